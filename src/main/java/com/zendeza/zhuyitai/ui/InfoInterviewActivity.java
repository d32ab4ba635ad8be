/*
 * Shows one interview article as a cover-image fragment above a web fragment, inside a vertical
 * drag layout, with like, share and more-menu controls. onCreate reads the intent, onHide wires
 * the views and adds both fragments, and onShow requests the article by id. The response goes
 * through parseInfo into applyInfo, which fills the fragments and controls from the shared
 * infoBody. If the user logs in while the screen is in the background, onResume refetches through
 * requestInfo and rebuilds the menu. EventBus events keep like counts, collect state and
 * bottom-bar visibility in step, and onStart/onStop time the visit and report reading time and
 * coverage.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.view.ViewPropertyAnimator;

import butterknife.BindView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.rey.material.widget.ProgressView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.InfoLink;
import com.zendeza.zhuyitai.bean.eventbus.InfoCollectEvent;
import com.zendeza.zhuyitai.bean.eventbus.InfoUpdateEvent;
import com.zendeza.zhuyitai.bean.eventbus.ShowBottomBarEvent;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.common.NickNameDialogs;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.StatusBarUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.fragment.InterviewH5Fragment;
import com.zendeza.zhuyitai.fragment.InterviewImageFragment;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.info.InfoMenuPopupWindow;
import com.zendeza.zhuyitai.view.verticalslide.DragLayout;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Uses the context, activity, inflater and decorView fields inherited from BaseActivity.
 */
public class InfoInterviewActivity extends BaseActivity {

    @BindView(R.id.action_menu_view)
    ActionMenuView actionMenuView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.color_line)
    ImageView colorLine;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.drag_layout)
    DragLayout dragLayout;
    @BindView(R.id.button_share)
    ImageView buttonShare;
    @BindView(R.id.button_like)
    ImageView buttonLike;
    @BindView(R.id.layout_bottom)
    RelativeLayout layoutBottom;
    @BindView(R.id.text_add_one)
    PFLightTextView textAddOne;
    @BindView(R.id.layout_no_wifi)
    FrameLayout layoutNoWifi;
    @BindView(R.id.loading_view)
    ProgressView loadingView;
    @BindView(R.id.layout_loading)
    FrameLayout layoutLoading;
    @BindView(R.id.layout_delete)
    FrameLayout layoutDelete;
    @BindView(R.id.image_down)
    ImageView imageDown;

    /**
     * Comes from the intent, falls back to a fixed default, and is replaced by the article's
     * category name; it is passed to the menu popup.
     */
    private String toolbarTitle;
    private String infoId;
    /**
     * A non-empty value enables the back entry in the menu popup and allows the first-run guide
     * overlay.
     */
    private String menuBack;
    private String infoUrl;
    /**
     * infoUrl with the ZYTBrowserType=app query parameter appended; the web fragment loads this.
     */
    private String browserUrl;
    /**
     * Login token captured in onCreate; the sentinel "暂无" means no login, and onResume compares
     * against it.
     */
    private String userToken;
    private InfoLink.BodyEntity infoBody;
    private InfoMenuPopupWindow sharePopup;
    /**
     * 49dp converted to pixels; the bottom bar is translated down by this amount to hide it.
     */
    private int bottomOffset;
    private ViewPropertyAnimator bottomAnimator;
    /**
     * Local like counter, raised on each like tap, overwritten by InfoUpdateEvent and posted back
     * in onBackPressed.
     */
    private int userLikeNum;
    private int expertLikeNum;
    /**
     * Set once the drag layout reaches the lower page and never reset; it gates the coverage
     * figure in reportBrowseStats.
     */
    private boolean isNextPage;
    /**
     * These three are public and never assigned in this class; reportBrowseStats reads them to
     * compute reading coverage.
     */
    public int totalPages;
    public int currentPage;
    public double pageOffset;
    /**
     * Wall-clock times from onStart and onStop; their difference is the reported browse time.
     */
    private long startTime;
    private long stopTime;
    /**
     * Makes setupShareMenu run once per load; onResume clears it after a login so requestInfo
     * rebuilds the menu.
     */
    private boolean dataLoaded = false;
    private InterviewImageFragment imageFragment;
    private InterviewH5Fragment h5Fragment;
    private AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
    /**
     * Built lazily on the first like tap and restarted on every later tap.
     */
    private AnimatorSet likeAnimation;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_link_interview;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bottomOffset = DisplayUtils.dp2px(this, 49.0F);
        // Registered before any request starts and unregistered in onDestroy, so the @Subscribe
        // handlers only run during that span.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        infoId = intent.getStringExtra("infoId");
        menuBack = intent.getStringExtra("menu_back");
        toolbarTitle = intent.getStringExtra("toolbar_title");
        if (TextUtils.isEmpty(toolbarTitle)) {
            toolbarTitle = "资讯";
        }
        // onHide must come first: it creates the fragments that applyInfo later fills once the
        // request from onShow returns.
        onHide();
        onShow();
        // The first onResume after this compares the same token, so it does not trigger a second
        // fetch.
        userToken = PrefsUtils.getConfigString(activity, "user_token", "暂无");
    }

    @Override
    public void onHide() {
        if (layoutNoWifi != null) {
            layoutNoWifi.setVisibility(View.GONE);
        }
        if (layoutLoading != null) {
            layoutLoading.setVisibility(View.VISIBLE);
        }
        // Tapping the no-network panel swaps back to the loading panel and retries the request.
        layoutNoWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layoutNoWifi != null) {
                    layoutNoWifi.setVisibility(View.GONE);
                }
                if (layoutLoading != null) {
                    layoutLoading.setVisibility(View.VISIBLE);
                }
                onShow();
            }
        });
        addFragments();
        imageDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dragLayout.dismissTop();
            }
        });
        // The touch listener returns false, so the click listener still fires; dismissTop can
        // therefore run more than once for a single tap.
        imageDown.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                dragLayout.dismissTop();
                return false;
            }
        });
        //是否显示下滑箭头
        dragLayout.setNextPageListener(new DragLayout.PageListener() {
            @Override
            public void onPrevious() {
                imageDown.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext() {
                imageDown.setVisibility(View.GONE);
                isNextPage = true;
            }
        });
    }

    /**
     * Creates fresh fragment instances each call and adds them to the two containers in one
     * transaction. commitAllowingStateLoss lets the commit go through even after state is saved,
     * and any failure is only printed.
     */
    public void addFragments() {
        imageFragment = new InterviewImageFragment();
        h5Fragment = new InterviewH5Fragment();
        try {
            getSupportFragmentManager().beginTransaction().add(R.id.first_fragment, imageFragment)
                    .add(R.id.second_fragment, h5Fragment).commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求资讯详情
     */
    @Override
    public void onShow() {
        // A network type of 0 is treated as offline: the no-network panel replaces the loading
        // panel and no request is sent.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            if (layoutNoWifi != null){
                layoutNoWifi.setVisibility(View.VISIBLE);
            }
            if (layoutLoading != null) {
                layoutLoading.setVisibility(View.GONE);
            }
            return;
        }
        String userId = PrefsUtils.getConfigString(this, "user_id", null);
        // Posts userId and infoId with a 5-second connect timeout; a missing stored user id is
        // sent as null here.
        DeviceUtils.buildPostParams()
                .url("http://app2.newsapp.example/app/info/getURLInfoById.action")
                .tag(this.toString())
                .addParams("userId", userId)
                .addParams("infoId", infoId)
                .build()
                .connTimeOut(5000)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (layoutNoWifi != null) {
                            layoutNoWifi.setVisibility(View.VISIBLE);
                        }
                        if (layoutLoading != null) {
                            layoutLoading.setVisibility(View.GONE);
                        }
                        super.onError(call, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong("infoH5:" + response);
                        if (layoutNoWifi != null) {
                            layoutNoWifi.setVisibility(View.GONE);
                        }
                        if (layoutLoading != null) {
                            layoutLoading.setVisibility(View.GONE);
                        }
                        // The guide overlay is attempted whether or not parsing succeeded.
                        parseInfo(response);
                        showGuideOverlay();
                    }
                });
    }

    /**
     * Does nothing when the JSON fails to parse or has no body. A body is stored in infoBody even
     * when head reports failure, but only a successful head leads to applyInfo.
     */
    private void parseInfo(String infoJsonData) {
        InfoLink infoLink = JsonUtils.fromJson(infoJsonData, InfoLink.class);
        if (infoLink != null) {
            InfoLink.BodyEntity body = infoLink.body;
            if (body != null) {
                infoBody = body;
                InfoLink.HeadEntity head = infoLink.head;
                if (head.success) {
                    applyInfo();
                } else {
                    ToastUtils.showToast(head.msg);
                }
            }
        }
    }

    private void applyInfo() {
        //标题
        if (!TextUtils.isEmpty(infoBody.classify_name)) {
            if (!infoBody.classify_name.equals(toolbarTitle)) {
                toolbarTitle = infoBody.classify_name;
            }
        }
        //链接
        String infoUrl1 = infoBody.info_url;
        if (!TextUtils.isEmpty(infoUrl1)) {
            if (infoUrl1.startsWith("http")) {
                infoUrl = infoUrl1;
            } else {
                infoUrl = "http://" + infoUrl1;
            }
            if (infoUrl1.contains("?")) {
                browserUrl = infoUrl + "&" + "ZYTBrowserType=app";
            } else {
                browserUrl = infoUrl + "?" + "ZYTBrowserType=app";
            }
        }
        // The article counts as removed when is_delete is "1" or is_putaway is anything but "1",
        // including null; the fragments are then left empty.
        if ("1".equals(infoBody.is_delete) || !"1".equals(infoBody.is_putaway)) {
            //文章被删除或下架
            layoutDelete.setVisibility(View.VISIBLE);
            return;
        }
        layoutDelete.setVisibility(View.GONE);
        // Counters start from the server values and are then changed locally by taps and events.
        userLikeNum = infoBody.user_like_num;
        expertLikeNum = infoBody.expert_like_num;
        setupLikeButton();
        layoutBottom.setOnClickListener(null);
        if (!dataLoaded) {
            // The share title is the article title plus a fixed suffix; dataLoaded stops later
            // responses from rebuilding the menu.
            setupShareMenu(infoUrl, infoBody.share_link, infoBody.info_title + "-样本网资讯", infoBody.info_abstract, infoBody.collect_id);
            dataLoaded = true;
        }
        //各种分享
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank abstract becomes a single space before it reaches the share board.
                String abstractText = " ";
                if (!TextUtils.isEmpty(infoBody.info_abstract)){
                    abstractText = infoBody.info_abstract;
                }
                AppActionUtils.showShareBoard(InfoInterviewActivity.this, infoBody.share_link, "人物专访", infoBody.info_title + "-样本网资讯", abstractText);
            }
        });
        imageFragment.setImageUrl(infoBody.cover_pic);
        h5Fragment.loadUrl(browserUrl);
    }

    /**
     * The post defers positioning until layout has run, so getX and getWidth are real. For
     * example, a button at x=600 with width 90 puts the "+1" text at 630, since 90/3 is 30 in
     * integer division.
     */
    private void setupLikeButton() {
        layoutBottom.post(new Runnable() {
            @Override
            public void run() {
                float x = buttonLike.getX() + buttonLike.getWidth() / 3;
                textAddOne.setX(x);
            }
        });
        buttonLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only logged-in users without a nickname are stopped and asked for one; users who
                // are not logged in skip this check.
                if (!"暂无".equals(PrefsUtils.getConfigString(context, "user_token", "暂无"))) {
                    if (!UserUtils.hasNickName(InfoInterviewActivity.this)) {
                        NickNameDialogs.showSetNameDialog(InfoInterviewActivity.this, null);
                        return;
                    }
                }
                if (CommonUtils.getNetworkType(context) == 0) {
                    ToastUtils.showToast("网络不可用，请检查您的网络设置");
                    return;
                }
                if (null == likeAnimation) {
                    likeAnimation = new AnimatorSet();
                    AppActionUtils.animateViews(likeAnimation, buttonLike, textAddOne, null);
                }
                likeAnimation.start();
                //点赞
                AppActionUtils.likeInfo(context, infoId);
                userLikeNum++;
                //专家用户同时计入专家点赞数
                if (!TextUtils.isEmpty(PrefsUtils.getConfigString(context, "expert_id", ""))) {
                    expertLikeNum++;
                }
            }
        });
    }

    /**
     * 分享右上角的弹出菜单
     */
    private void setupShareMenu(String infoUrl, String manageUrl, String title, String abstractText, String collectId) {
        actionMenuView.setVisibility(View.VISIBLE);
        actionMenuView.getMenu().clear();
        if (TextUtils.isEmpty(abstractText)) {
            abstractText = " ";
        }
        MenuItem item = actionMenuView.getMenu().add(0, R.id.action_more, 0, "更多");
        item.setIcon(R.drawable.dian);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        boolean isShowMenuBack = !TextUtils.isEmpty(menuBack);
        String href = infoUrl;
        String shareUrl = manageUrl;
        String shareTitle = title;
        String shareText = abstractText;
        if (sharePopup == null) {
            sharePopup = new InfoMenuPopupWindow(this, toolbarTitle, infoId, href, shareUrl, shareTitle, shareText, collectId, isShowMenuBack, false);
        }
        MenuItem menuItem = actionMenuView.getMenu().getItem(0);
        if (menuItem != null) {
            // The click handler rebuilds the popup only if it is null, then anchors it to the
            // action menu view.
            menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem1) {
                    boolean isShowMenuBack1 = !TextUtils.isEmpty(menuBack);
                    if (sharePopup == null) {
                        sharePopup = new InfoMenuPopupWindow(InfoInterviewActivity.this, toolbarTitle, infoId, infoUrl, manageUrl, shareTitle, shareText, collectId, isShowMenuBack1, false);
                    }
                    sharePopup.showPopupWindow(actionMenuView);
                    return true;
                }
            });
        }
    }

    /**
     * Returning false keeps the activity options menu hidden; the menu lives in actionMenuView
     * instead.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    /**
     * One animator is reused: a running animation is cancelled and retargeted from the bar's
     * current position. show=true moves the bar to translation 0, and false moves it down by
     * bottomOffset over 200 ms.
     */
    private void animateBottomBar(boolean show) {
        if (bottomAnimator == null) {
            bottomAnimator = ViewPropertyAnimator
                    .animate(layoutBottom)
                    .setDuration(200)
                    .setInterpolator(interpolator);
        } else {
            bottomAnimator.cancel();
        }
        bottomAnimator
                .translationY(show ? 0 : bottomOffset)
                .start();
    }

    /**
     * Runs only when menuBack is set and the first-install flag is still true. Clearing the flag
     * after adding the overlay means it appears at most once per install.
     */
    private void showGuideOverlay() {
        final boolean isFirstInstall = PrefsUtils.getFirstBoolean(context, "is_first_install", true);
        if (!TextUtils.isEmpty(menuBack) && isFirstInstall) {
            final RelativeLayout guideLayout = (RelativeLayout) inflater.inflate(R.layout.image_guide, (ViewGroup) decorView, false);
            // Top padding equal to the status bar height keeps the image clear of the status bar.
            guideLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(context), 0, 0);
            StatusBarUtils.setStatusBarColor2(this, 0xFF4C4C4C);
            SimpleDraweeView imageGuide = (SimpleDraweeView) guideLayout.findViewById(R.id.image_guide);
            //加载图片的设置
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                    .build();
            hierarchy.setFadeDuration(0);
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
            // FOCUS_CROP with focus (0.5, 0) keeps the horizontal centre and the top edge of the
            // image when it is cropped.
            hierarchy.setActualImageFocusPoint(new PointF(0.5f, 0.f));
            if (imageGuide != null) {
                imageGuide.setHierarchy(hierarchy);
                ImageLoader.loadResImage(R.drawable.guide, imageGuide);
                imageGuide.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping hides the overlay, which stays attached to the decor view, and
                        // sets a different status bar color.
                        guideLayout.setVisibility(View.GONE);
                        StatusBarUtils.setStatusBarColor2(activity, 0xFFBDBDBD);
                    }
                });
            }
            ((ViewGroup) decorView).addView(guideLayout);
            PrefsUtils.putFirstBoolean(context, "is_first_install", false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so share callbacks complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Sends the current like counts to other subscribers; this activity also receives its own
        // event and reassigns the same values.
        EventBus.getDefault().post(new InfoUpdateEvent(infoId, userLikeNum, expertLikeNum, 0));
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Overwrites both counters from any InfoUpdateEvent, without checking which article it refers
     * to.
     */
    @Subscribe
    public void onMessageEvent(InfoUpdateEvent event) {
        userLikeNum = event.likeNumber;
        expertLikeNum = event.proLikeNumber;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any first result other than PERMISSION_GRANTED means storage was denied.
        if (requestCode == 201 && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            DialogUtils.showSimpleDialog(activity, "提示", "您未同意授予应用读写存储的权限，这可能会导致分享功能出现问题", "确定");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String currentToken = PrefsUtils.getConfigString(activity, "user_token", "暂无");
        // Refetches only on the change from not logged in to logged in; a logout or an unchanged
        // token does nothing.
        if ("暂无".equals(userToken) && !"暂无".equals(currentToken)) {
            userToken = currentToken;
            dataLoaded = false;
            requestInfo();
        }
    }

    /**
     * Re-requests the article after a login to rebuild the share menu with the new state. Unlike
     * onShow it touches no loading or error panels, sends an empty user id when none is stored,
     * and does not call applyInfo.
     */
    private void requestInfo() {
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        String userId = PrefsUtils.getConfigString(this, "user_id", "");
        DeviceUtils.buildPostParams()
                .url("http://app2.newsapp.example/app/info/getURLInfoById.action")
                .tag(this.toString())
                .addParams("userId", userId)
                .addParams("infoId", infoId)
                .build()
                .connTimeOut(5000)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        InfoLink infoLink = JsonUtils.fromJson(response, InfoLink.class);
                        if (infoLink != null) {
                            InfoLink.BodyEntity body = infoLink.body;
                            if (body != null) {
                                infoBody = body;
                                InfoLink.HeadEntity head = infoLink.head;
                                if (head.success) {
                                    setupShareMenu(infoUrl, infoBody.share_link, infoBody.info_title + "-样本网资讯", infoBody.info_abstract, infoBody.collect_id);
                                    dataLoaded = true;
                                } else {
                                    ToastUtils.showToast(head.msg);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopTime = System.currentTimeMillis();
        // Reports browse stats before sending the analytics event with the article id and whether
        // the lower page was reached.
        reportBrowseStats();
        HashMap<String, String> map = new HashMap<>();
        map.put("infoId", infoId);
        map.put("isNext", String.valueOf(isNextPage));
        MobclickAgent.onEvent(context, "062", map);
    }

    /**
     * 上报访问的时间和覆盖率
     */
    private void reportBrowseStats() {
        // Milliseconds are truncated to whole seconds: 65400 ms gives 65.
        long browseTime = (stopTime - startTime) / 1000;
        long browseRate = 0;
        // Coverage stays 0 unless the lower page was reached and totalPages is non-zero, which
        // also avoids dividing by zero. For example, currentPage 1, pageOffset 0.5 and totalPages
        // 4 give 1.5/4*100 = 37.5, rounded to 38.
        if (isNextPage && totalPages != 0) {
            browseRate = Math.round((currentPage + pageOffset) / totalPages * 100);
        }
        LogUtils.logLong("浏览时间：" + browseTime + "，浏览百分比：" + browseRate);
        // The stats path appends the seconds and percentage as segments after a fixed prefix taken
        // from the first 28 characters of the base address.
        String tongJiUrl = "http://app2.newsapp.example/app/".substring(0, 28) + "tongji/" + browseTime + "/" + browseRate;
        DeviceUtils.buildRefererPostParams(infoId)
                .url(tongJiUrl)
                .tag("tongJi")
                .build()
                .connTimeOut(5000)
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {

                    }
                });
    }

    @Override
    protected void onNavigationClick() {
        // The toolbar back arrow goes through onBackPressed, so the like counts are posted there
        // too.
        onBackPressed();
    }

    /**
     * 更新 PopupWindow 中收藏的状态
     */
    @Subscribe
    public void onMessageEvent(InfoCollectEvent event) {
        // Ignores events for other articles and events that arrive before any article has loaded.
        if (infoBody == null || !infoBody.info_id.equals(event.infoId)) {
            return;
        }
        String collectId = event.collectId;
        infoBody.collect_id = collectId;
        if (sharePopup != null) {
            sharePopup.setCollectId(collectId);
        }
    }

    /**
     * 隐藏或显示底部栏
     */
    @Subscribe
    public void onMessageEvent(ShowBottomBarEvent event) {
        animateBottomBar(event.isShow);
    }
}
