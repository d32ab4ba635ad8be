/*
 * Shows one information item with its comment list, keeps the bottom bar, back-to-top button and
 * share menu in step with scrolling, and reports how long the item was viewed. onCreate reads the
 * intent extras and calls onHide, which wires up the views; after the first layout pass, onRefresh
 * calls onShow. onShow fetches the detail JSON and passes it to bindDetail, which fills infoBody,
 * builds or updates commentAdapter, and then starts the ad and recommendation requests that feed
 * the same adapter. EventBus events update the collect id and the set of viewed images. onStart
 * and onStop time the visit for reportStats unless an image event arrived in between.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nineoldandroids.animation.AnimatorSet;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.melnykov.fab.FloatingActionButton;
import com.umeng.socialize.UMShareAPI;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.InfoCommentRecyclerAdapter;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.AdsInComment;
import com.zendeza.zhuyitai.bean.InfoDetail;
import com.zendeza.zhuyitai.bean.InfoRecommend;
import com.zendeza.zhuyitai.bean.SendComment;
import com.zendeza.zhuyitai.bean.eventbus.InfoCollectEvent;
import com.zendeza.zhuyitai.bean.eventbus.InfoDetailImageEvent;
import com.zendeza.zhuyitai.bean.eventbus.InfoUpdateEvent;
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
import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.StatusBarUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.info.InfoMenuPopupWindow;
import com.zendeza.zhuyitai.view.info.CommentPopup;

import java.util.ArrayList;
import java.util.HashSet;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Every HTTP request here is tagged with toString(), so onDestroy can cancel all of them at once.
 * The only exception is the stats request, which is tagged "tongJi".
 */
public class InfoDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler_view)       RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)       SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.appbar)              AppBarLayout appBar;
    @BindView(R.id.action_menu_view)    ActionMenuView actionMenuView;
    @BindView(R.id.layout_loading)      FrameLayout layoutLoading;
    @BindView(R.id.layout_delete)       FrameLayout layoutDelete;
    @BindView(R.id.layout_no_wifi)      FrameLayout layoutNoWifi;
    @BindView(R.id.fab)                 FloatingActionButton fab;
    @BindView(R.id.layout_bottom)       RelativeLayout layoutBottom;
    @BindView(R.id.text_add_one)        TextView textAddOne;
    @BindView(R.id.open_comment)        TextView openComment;       //  底部栏的评论区域
    @BindView(R.id.button_like)         ImageView buttonLike;
    @BindView(R.id.button_share)        ImageView buttonShare;

    /**
     * Read once from the intent extra "infoId" in onCreate. It is used by the detail,
     * recommendation, like and stats requests and by the InfoUpdateEvent posted on back.
     */
    private String infoId;
    /**
     * Passed through unchanged to the InfoCommentRecyclerAdapter constructor.
     */
    private String infoDetailClass;
    private String toolbarTitle;
    /**
     * Set in onCreate to 49dp converted to pixels. A hidden bar is translated down by exactly this
     * amount.
     */
    private int bottomBarHeight;                         // 底部自定义栏隐藏/显示动画的交互动画位移高度
    /**
     * Running sum of vertical scroll deltas during drags and flings. It drives the back-to-top
     * button and is reset to 0 by onRefresh and by the button's own click.
     */
    private int scrollOffset;
    private boolean pendingFlag = false;
    /**
     * Last ad response that was applied. An identical later response is not pushed to the adapter
     * again.
     */
    private String lastCommentJson;
    private CommentPopup commentPopup;
    private String lastRecommendJson;
    /**
     * Login token captured in onCreate, with "暂无" meaning logged out. onResume compares it with
     * the current token to detect a login made elsewhere.
     */
    private String userToken;
    /**
     * Local like counters seeded from infoBody in bindDetail and bumped on each like tap.
     * onBackPressed reports the adapter's counts instead, so these are not what gets posted.
     */
    private int userLikeNum;
    private int expertLikeNum;
    private AnimatorSet likeAnimator;                        // 点赞动画
    private InfoMenuPopupWindow moreMenu;
    private boolean shareSetUp = false;
    /**
     * Parsed body of the last detail response. bindDetail assigns it before checking head.success,
     * so it can hold a failed response's body.
     */
    private InfoDetail.BodyEntity infoBody;
    /**
     * Read from the "is_in_stack" extra and only handed to the adapter.
     */
    private boolean isInStack;
    /**
     * Read from the "menu_back" extra. When it is non-empty, the share menu is built with share3d
     * set and the first-install guide is allowed.
     */
    private String menuBack;
    /**
     * Created once by the first successful bindDetail and afterwards only updated. The ad and
     * recommendation callbacks drop their data while it is still null.
     */
    private InfoCommentRecyclerAdapter commentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_detail;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    /**
     * Fetches the ad shown inside the comment list. Network errors are ignored, and a response is
     * applied only when it parses with head.success true and differs from lastCommentJson.
     */
    private void loadAdComments() {
        DeviceUtils.buildPostParams()
                .url("http://ad.newsapp.example/app/adver/getAppCommentDetailAdInfo.action")
                .tag(toString())
                .build()
                .connTimeOut(5000L)
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        AdsInComment ads = JsonUtils.fromJson(response, AdsInComment.class);
                        if (ads != null && ads.head != null && ads.body != null && ads.head.success) {
                            // The JSON is stored even when the adapter is still null, so an
                            // identical response arriving after the adapter exists would not be
                            // applied.
                            if (commentAdapter != null && !response.equals(lastCommentJson)) {
                                commentAdapter.setAd(ads.body);
                            }
                            lastCommentJson = response;
                        }
                    }
                });
    }

    /**
     * Fetches related items for the recommendation area of the list. It is called from bindDetail
     * after the adapter exists, and duplicate responses are skipped by comparison with
     * lastRecommendJson.
     */
    private void loadRecommend() {
        // The location parameter is "b" only when classify_value is "1"; every other case,
        // including a null infoBody, sends "a".
        String location = "a";
        if (infoBody != null && "1".equals(infoBody.classify_value)) {
            location = "b";
        }
        DeviceUtils.buildPostParams()
                .url("http://app2.newsapp.example/app/recommentdInfo/getRelatedInfo.action")
                .addParams("infoId", infoId)
                .addParams("location", location)
                .tag(toString())
                .build()
                .connTimeOut(5000L)
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        InfoRecommend rec = JsonUtils.fromJson(response, InfoRecommend.class);
                        if (rec != null && rec.head != null && rec.body != null && rec.head.success) {
                            if (commentAdapter != null && !response.equals(lastRecommendJson)) {
                                commentAdapter.setRecommend(rec);
                            }
                            lastRecommendJson = response;
                        }
                    }
                });
    }

    /**
     * Runs on every successful bindDetail, so each refresh creates a new CommentPopup and rebinds
     * the bottom comment entry. When is_comment is not 1, the entry is bound with no popup and
     * false.
     */
    private void setupComment() {
        if (infoBody.is_comment == 1) {
            // 设置可发送弹窗
            commentPopup = new CommentPopup(this);
            AppActionUtils.bindCommentEntry(commentPopup, true, this, openComment);
            commentPopup.setSendListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rejects text that is empty after trimming. For example, three spaces are
                    // refused here with a prompt to enter a comment.
                    if (commentPopup.getCommentText().trim().length() == 0) {
                        ToastUtils.showToast("请输入评论内容");
                        return;
                    }
                    // The 300 limit is checked on the untrimmed text, so surrounding spaces count.
                    // A 301-character comment is refused here.
                    if (commentPopup.getCommentText().length() <= 0
                            || commentPopup.getCommentText().length() > 300) {
                        ToastUtils.showToast("评论字数必须在1~300个字符之间");
                        return;
                    }
                    // The popup is dismissed before the request, and a wait dialog covers the
                    // send. Both callbacks dismiss that dialog before delegating to
                    // LoginCheckCallback.
                    commentPopup.dismiss();
                    final MaterialDialog dialog = DialogUtils.showTitledWaitDialog(context, "正在提交评论");
                    // The info id comes from infoBody, not the intent's infoId. The fourth and
                    // fifth arguments are always "0" and 0 here.
                    AppActionUtils.sendComment(
                            context,
                            infoBody.info_id,
                            commentPopup.getCommentText(),
                            "0",
                            0,
                            new LoginCheckCallback() {
                                @Override
                                public void onError(Call call, Exception e) {
                                    dialog.dismiss();
                                    super.onError(call, e);
                                }

                                @Override
                                public void onResponse(String response) {
                                    dialog.dismiss();
                                    super.onResponse(response);
                                    // On head.success the new comment is appended to the adapter
                                    // and the input is cleared. On failure the typed text stays in
                                    // the edit box so it can be resent, and the server's message
                                    // is toasted either way.
                                    SendComment send = JsonUtils.fromJson(response, SendComment.class);
                                    if (send != null && send.head != null) {
                                        ToastUtils.showToast(send.head.msg);
                                        if (send.head.success) {
                                            // 添加评论
                                            commentAdapter.addComment(send);
                                            commentPopup.getCommentEdit().setText("");
                                        }
                                    } else {
                                        ToastUtils.showToast("服务器繁忙，请重试");
                                    }
                                }
                            }
                    );
                }
            });
        } else {
            AppActionUtils.bindCommentEntry(null, false, this, openComment);
        }
    }

    /**
     * Sets up a vertical list and one scroll listener that drives both the back-to-top button and
     * the bottom bar.
     */
    private void setupRecycler() {
        LinearLayoutManager lm = new LinearLayoutManager(context);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(lm);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);

        // The listener keeps its own copy of the scroll state, so scrollOffset is only changed by
        // user drags and flings. Programmatic jumps such as scrollToPosition(0) happen while the
        // state is idle and are ignored.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING
                        || scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // 滑动两屏显示回到顶部按钮
                    scrollOffset += dy;
                    // The button appears once the accumulated offset reaches two screen heights.
                    // On a 1920 px screen that is 3840 px scrolled down, and scrolling back below
                    // it hides the button again.
                    if (scrollOffset >= DisplayUtils.getScreenHeight(context) * 2) {
                        fab.show();
                    } else {
                        fab.hide();
                    }
                    // 底部栏动画
                    if (Math.abs(dy) > 10) {
                        // Only moves larger than 10 px change the bar: dy = -15 (scrolling up)
                        // shows it, dy = 15 hides it, and dy = 8 leaves it as it is.
                        if (dy < 0) {
                            setBottomBarVisible(true);
                        } else {
                            setBottomBarVisible(false);
                        }
                    }
                }
            }
        });
    }

    private void setupRefresh() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * Parses the detail JSON and configures the title, share data, delete overlay, like counts,
     * comment entry and list adapter, in that order. It then triggers the ad and recommendation
     * loads. A null parse or null body only logs.
     */
    private void bindDetail(final String json) {
        InfoDetail detail = JsonUtils.fromJson(json, InfoDetail.class);
        if (detail != null && detail.body != null) {
            infoBody = detail.body;
            if (!detail.head.success) {
                ToastUtils.showToast(detail.head.msg);
                return;
            }
            // Toolbar上的标题
            if (!TextUtils.isEmpty(infoBody.classify_name)) {
                // Only toolbarTitle is updated here. Since setupShareMenu builds moreMenu once, a
                // later title change does not reach an existing menu.
                if (!infoBody.classify_name.equals(toolbarTitle)) {
                    toolbarTitle = infoBody.classify_name;
                }
            }
            // 面向用户版链接信息
            if (!TextUtils.isEmpty(infoBody.share_link)) {
                if (!infoBody.share_link.contains("http://") && !infoBody.share_link.contains("https://")) {
                    infoBody.share_link = "http://" + infoBody.share_link;
                }
            }
            // Guarantees a non-null list, so the clear() below and the adapter can use it without
            // null checks.
            if (infoBody.comments == null) {
                infoBody.comments = new ArrayList<>();
            }
            // 分享封面图和简介
            String shareImageUrl = "";
            // The share description defaults to the title and is overridden by the branches below.
            String shareDesc = infoBody.info_title;
            // For news_type "6", the description comes from news_desc when desc_flag is "1",
            // otherwise from the first 4x3 image's description. The cover is the 1x1 image path,
            // and an empty description becomes a single space.
            if ("6".equals(infoBody.news_type)) {
                if ("1".equals(infoBody.desc_flag)) {
                    shareDesc = infoBody.news_desc;
                } else {
                    shareDesc = infoBody.img4x3.get(0).img_desc;
                }
                if (TextUtils.isEmpty(shareDesc)) {
                    shareDesc = " ";
                }
                if (infoBody.img1x1 != null && !TextUtils.isEmpty(infoBody.img1x1.filePath)) {
                    shareImageUrl = infoBody.img1x1.filePath;
                }
            } else {
                // For other types, type_id "2" turns the description into a "view comments of
                // <title>" sentence. A non-empty info_abstract then replaces whatever was chosen.
                if ("2".equals(infoBody.type_id)) {
                    shareDesc = "查看" + infoBody.info_title + "的评论内容";
                }
                if (!TextUtils.isEmpty(infoBody.info_abstract)) {
                    shareDesc = infoBody.info_abstract;
                }
            }
            // 分享面板设置
            if (!shareSetUp) {
                // Runs at most once until onResume clears shareSetUp after a login, so later
                // refreshes reuse the first share data.
                setupShareMenu(infoBody.share_link, shareImageUrl, infoBody.info_title + "-健康汇资讯",
                        shareDesc, infoBody.collect_id);
                shareSetUp = true;
            }
            // 删除
            if ("1".equals(infoBody.is_delete) || !"1".equals(infoBody.is_putaway)) {
                // 资讯已下架
                layoutDelete.setVisibility(View.VISIBLE);
                // A deleted item, or one whose is_putaway is anything but "1", shows the delete
                // overlay and returns. The adapter, comment entry and ad/recommendation loads are
                // then skipped for this response.
                LogUtils.logLong("delete "
                        + infoBody.is_delete
                        + " put away "
                        + infoBody.is_putaway);
                return;
            }
            layoutDelete.setVisibility(View.GONE);
            // 点赞数
            userLikeNum = infoBody.user_like_num;
            // Both counters are reseeded from the server on every successful bind, which discards
            // any local increments.
            expertLikeNum = infoBody.expert_like_num;
            // The listener captures these final copies, while link and title are read from
            // infoBody when it is clicked.
            final String finalShareImageUrl = shareImageUrl;
            final String finalShareDesc = shareDesc;
            // 分享
            buttonShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppActionUtils.showShareBoard(
                            InfoDetailActivity.this,
                            infoBody.share_link,
                            finalShareImageUrl,
                            infoBody.info_title + "-健康汇资讯",
                            finalShareDesc
                    );
                }
            });
            // 评论
            setupComment();
            // When comments are disabled, the list is emptied and the count set to 0 before the
            // adapter sees the body.
            if (infoBody.is_comment == 0) {
                infoBody.comments.clear();
                infoBody.comment_num = 0;
            }
            // The first bind creates and attaches the adapter, and later refreshes hand it the new
            // body through updateInfo.
            if (commentAdapter == null) {
                commentAdapter = new InfoCommentRecyclerAdapter(this, infoBody, isInStack, infoDetailClass);
                mRecyclerView.setAdapter(commentAdapter);
            } else {
                commentAdapter.updateInfo(infoBody);
            }
            // 加载广告
            loadAdComments();
            // 加载推荐
            loadRecommend();
        } else {
            LogUtils.logLong("接口返回空，或者json to bean 转换错误");
        }
    }

    /**
     * Rebuilds the toolbar action menu as a single always-visible "more" item that opens
     * InfoMenuPopupWindow. The window is created once, and afterwards only its collect id is
     * updated.
     */
    private void setupShareMenu(String shareLink,
                                String shareImageUrl,
                                String shareTitle,
                                String shareDesc,
                                String collectId) {
        actionMenuView.setVisibility(View.VISIBLE);
        // Clearing first keeps repeated calls, such as after a login reset, from stacking several
        // "more" items.
        actionMenuView.getMenu().clear();
        if (TextUtils.isEmpty(shareDesc)) {
            shareDesc = " ";
        }
        MenuItem more = actionMenuView.getMenu().add(0, R.id.action_more, 0, "更多");
        more.setIcon(R.drawable.dian);
        more.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // shareLink is passed twice to the popup window. Title, link, image and description are
        // frozen into the first window that is created.
        if (moreMenu == null) {
            boolean share3d = !TextUtils.isEmpty(menuBack);
            moreMenu = new InfoMenuPopupWindow(
                    this,
                    toolbarTitle,
                    infoId,
                    shareLink,
                    shareLink,
                    shareImageUrl,
                    shareTitle,
                    shareDesc,
                    collectId,
                    share3d
            );
        } else {
            moreMenu.setCollectId(collectId);
        }
        // Index 0 is the "more" item added just above, since the menu was cleared first.
        MenuItem item = actionMenuView.getMenu().getItem(0);
        if (item != null) {
            final String finalDesc = shareDesc;
            item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    // Rebuilds the window only if it is still null when tapped; otherwise the
                    // existing window is shown anchored to the action menu view.
                    boolean share3d = !TextUtils.isEmpty(menuBack);
                    if (moreMenu == null) {
                        moreMenu = new InfoMenuPopupWindow(
                                InfoDetailActivity.this,
                                toolbarTitle,
                                infoId,
                                shareLink,
                                shareLink,
                                shareImageUrl,
                                shareTitle,
                                finalDesc,
                                collectId,
                                share3d
                        );
                    }
                    moreMenu.showPopupWindow(actionMenuView);
                    return true;
                }
            });
        }
    }

    /**
     * Overlays a full-screen guide image on the decor view once per install, and only when
     * menuBack is set. The preference flag is cleared as soon as the guide is added, so it never
     * shows again even if it is not tapped.
     */
    private void showGuide() {
        boolean isFirst = PrefsUtils.getFirstBoolean(context, "is_first_install", true);
        if (!TextUtils.isEmpty(menuBack) && isFirst) {
            final RelativeLayout guide = (RelativeLayout) inflater.inflate(R.layout.image_guide, (ViewGroup) decorView, false);
            // Top padding equal to the status bar height keeps the image below the status bar. The
            // bar is darkened while the guide is up and set to another color when the guide is
            // tapped away.
            guide.setPadding(0, StatusBarUtils.getStatusBarHeight(context), 0, 0);
            StatusBarUtils.setStatusBarColor2(this, 0xFF4C4C4C);
            SimpleDraweeView image = (SimpleDraweeView) guide.findViewById(R.id.image_guide);
            GenericDraweeHierarchy h = new GenericDraweeHierarchyBuilder(getResources()).build();
            h.setFadeDuration(0);
            h.setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
            // With FOCUS_CROP and focus point (0.5, 0), cropping keeps the top centre of the
            // image. A fade duration of 0 makes it appear at once.
            h.setActualImageFocusPoint(new PointF(0.5f, 0));
            if (image != null) {
                image.setHierarchy(h);
                ImageLoader.loadResImage(R.drawable.guide, image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        guide.setVisibility(View.GONE);
                        StatusBarUtils.setStatusBarColor2(activity, 0xFFBDBDBD);
                    }
                });
            }
            ((ViewGroup) decorView).addView(guide);
            PrefsUtils.putFirstBoolean(context, "is_first_install", false);
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // Network type 0 is treated as offline: the refresh spinner stops, the no-network overlay
        // shows, and no request is sent.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            if (mRefreshLayout != null) {
                mRefreshLayout.setRefreshing(false);
            }
            if (layoutNoWifi != null) {
                layoutNoWifi.setVisibility(View.VISIBLE);
            }
            if (layoutLoading != null) {
                layoutLoading.setVisibility(View.GONE);
            }
            return;
        }
        // The user id comes from stored config and is empty when absent. The same request serves
        // both the detail and its comments.
        String userId = PrefsUtils.getConfigString(this, "user_id", "");
        DeviceUtils.buildPostParams()
                .url("http://app2.newsapp.example/app/info/getInfoCommentById.action")
                .addParams("userId", userId)
                .addParams("infoId", infoId)
                .tag(toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    // On failure the no-network overlay doubles as the retry screen, since onHide
                    // makes a tap on it call onShow again.
                    @Override
                    public void onError(Call call, Exception e) {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setRefreshing(false);
                        }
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
                        LogUtils.logLong("图文详情、评论：" + response);
                        if (layoutNoWifi != null) {
                            layoutNoWifi.setVisibility(View.GONE);
                        }
                        if (layoutLoading != null) {
                            layoutLoading.setVisibility(View.GONE);
                        }
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setRefreshing(false);
                        }
                        // Binding comes first so the guide, if shown, is added on top of the
                        // populated screen. showGuide runs after every successful response, but
                        // its preference flag limits it to once.
                        bindDetail(response);
                        showGuide();
                    }
                });
    }

    @Override
    public void onHide() {
        // Despite its name, this is the one-time view setup called from onCreate. It shows the
        // loading overlay and installs the listeners for retry, refresh, scrolling, the
        // back-to-top button and the like button.
        if (layoutNoWifi != null) {
            layoutNoWifi.setVisibility(View.GONE);
        }
        if (layoutLoading != null) {
            layoutLoading.setVisibility(View.VISIBLE);
        }
        // The retry tap swaps the no-network overlay for the loading overlay and re-runs onShow.
        layoutNoWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 尝试重新加载数据
                if (layoutNoWifi != null) {
                    layoutNoWifi.setVisibility(View.GONE);
                }
                if (layoutLoading != null) {
                    layoutLoading.setVisibility(View.VISIBLE);
                }
                onShow();
            }
        });
        setupRefresh();
        setupRecycler();
        fab.attachToRecyclerView(mRecyclerView);
        // Hides the button without animation so it is not visible before any scroll.
        fab.hide(false);
        // Jumps to the top, re-expands the app bar and resets scrollOffset, so the two-screen
        // count starts again from zero.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerView.scrollToPosition(0);
                fab.hide();
                if (appBar != null) {
                    appBar.setExpanded(true, true);
                }
                scrollOffset = 0;
            }
        });
        buttonLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user (token not "暂无") without a nickname is sent to the nickname
                // dialog and the like is not sent. A logged-out user passes this check.
                if (!"暂无".equals(PrefsUtils.getConfigString(context, "user_token", "暂无"))
                        && !UserUtils.hasNickName(InfoDetailActivity.this)) {
                    NickNameDialogs.showSetNameDialog(InfoDetailActivity.this, null);
                    return;
                }
                if (CommonUtils.getNetworkType(context) == 0) {
                    ToastUtils.showToast("网络不可用，请检查您的网络设置");
                    return;
                }
                // The like animation is built once on the first tap and restarted on every later
                // tap.
                if (likeAnimator == null) {
                    likeAnimator = new AnimatorSet();
                    AppActionUtils.animateViews(likeAnimator, buttonLike, textAddOne, null);
                }
                likeAnimator.start();
                AppActionUtils.likeInfo(context, infoId);

                // Counters go up locally without waiting for the like request. The expert counter
                // moves only when an expert_id is stored.
                userLikeNum ++;
                if (!TextUtils.isEmpty(PrefsUtils.getConfigString(context, "expert_id", ""))) {
                    expertLikeNum ++;
                }
                if (commentAdapter != null) {
                    // The adapter keeps its own like count, and that count is what onBackPressed
                    // reports.
                    commentAdapter.incrementUserLike();
                }
            }
        });
    }

    /**
     * Image positions reported by InfoDetailImageEvent. The set ignores duplicates, so its size is
     * the number of distinct images viewed and feeds reportStats.
     */
    public HashSet<String> viewedPositions = new HashSet<>();
    /**
     * Set whenever an image event arrives and cleared in onStart. While it is set, onStop does not
     * report stats.
     */
    public boolean statsSkipped = false;

    @Subscribe
    public void onMessageEvent(InfoDetailImageEvent event) {
        if (viewedPositions != null) {
            viewedPositions.add(event.position);
        }
        // Any image event, even a repeat one, suppresses the stats report for the current
        // start/stop cycle.
        statsSkipped = true;
    }

    @Subscribe
    public void onMessageEvent(InfoCollectEvent event) {
        // Applies a collect change only to the item shown here and forwards the new id to the more
        // menu, if it exists.
        if (infoBody != null && infoBody.info_id.equals(event.infoId)) {
            infoBody.collect_id = event.collectId;
            if (moreMenu != null) {
                moreMenu.setCollectId(infoBody.collect_id);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the UMeng share SDK so it can complete share flows that return
        // through this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (commentAdapter != null) {
            // Posted before super.onBackPressed so subscribers get the adapter's like and comment
            // counts for this infoId. Nothing is posted if no successful bind created the adapter.
            EventBus.getDefault().post(new InfoUpdateEvent(
                    infoId,
                    commentAdapter.getUserLikeNum(),
                    commentAdapter.getExpertLikeNum(),
                    commentAdapter.getCommentNum()));
        }
        super.onBackPressed();
    }

    /**
     * Public entry point that re-runs the detail request without resetting scrollOffset.
     */
    public void refresh() {
        onShow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers stay active
        // for the activity's whole lifetime.
        EventBus.getDefault().register(this);
        bottomBarHeight = DisplayUtils.dp2px(this, 49.0F);
        toolbarTitle = getIntent().getStringExtra("toolbar_title");
        infoId = getIntent().getStringExtra("infoId");
        infoDetailClass = getIntent().getStringExtra("info_detail_class");
        LogUtils.logLong("资讯ID：" + infoId);
        isInStack = getIntent().getBooleanExtra("is_in_stack", false);
        menuBack = getIntent().getStringExtra("menu_back");
        // The views must be wired before the first request, because onShow and bindDetail rely on
        // the overlays, list and buttons being set up.
        onHide();
        // Deferred until the first layout pass so buttonLike has real coordinates. The listener
        // removes itself on first call so this runs only once.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(true);
                }
                // Places the "+1" label a quarter of the button's width to the right of the
                // button's left edge. For x = 600 and width = 96, it is set to 624.
                float transX = buttonLike.getX() + buttonLike.getWidth()/4;
                textAddOne.setX(transX);
                onRefresh();
            }
        });
        // Captured after the first request starts. onResume compares against this value to spot a
        // login made on another screen.
        userToken = PrefsUtils.getConfigString(activity, "user_token", "暂无");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending detail, ad, recommendation and comment-free requests tagged with
        // toString(). The stats request uses its own tag and is not cancelled here.
        com.zhy.http.okhttp.OkHttpUtils.getInstance().cancelTag(toString());
        EventBus.getDefault().unregister(this);
        // 释放资源
        UMShareAPI.get(this).release();
    }

    @Override
    public void onRefresh() {
        onShow();
        // Pull-to-refresh reloads the detail and restarts the back-to-top distance count.
        scrollOffset = 0;
    }

    private AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

    /**
     * Slides the bottom bar to translationY 0 or to bottomBarHeight over 200 ms. The flag check
     * starts an animation only when the visibility actually changes.
     */
    private void setBottomBarVisible(boolean visible) {
        if (bottomBarVisible != visible) {
            bottomBarVisible = visible;
            int y = visible ? 0 : bottomBarHeight;
            com.nineoldandroids.view.ViewPropertyAnimator.animate(layoutBottom).setInterpolator(interpolator).setDuration(200L).translationY(y);
        }
    }

    /**
     * Starts true, matching the bar's initial translationY of 0.
     */
    private boolean bottomBarVisible = true;

    /**
     * Wall-clock times of the latest onStart and onStop, in milliseconds. Their difference becomes
     * the dwell time in reportStats.
     */
    private long startTime;
    private long stopTime;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
       // Returning false means no options menu is shown; the "more" entry lives in actionMenuView
       // instead.
       return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 未登录时离开、回来时已登录，则刷新界面
        String token = PrefsUtils.getConfigString(activity, "user_token", "暂无");
        // Triggers only on the move from logged out to logged in. It scrolls to the top, expands
        // the app bar and clears shareSetUp so the share menu is rebuilt with the new response.
        if ("暂无".equals(userToken) && !"暂无".equals(token)) {
            userToken = token;
            if (mRefreshLayout != null) {
                mRefreshLayout.setRefreshing(true);
            }
            if (mRecyclerView != null) {
                mRecyclerView.scrollToPosition(0);
            }
            if (fab != null && fab.isVisible()) {
                fab.hide();
            }
            if (appBar != null) {
                appBar.setExpanded(true, true);
            }
            shareSetUp = false;
            onRefresh();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions,
                                           final int[] grantResults) {
        // Only request code 201 is handled, and only the first grant result is checked. A denial
        // shows a notice that sharing may not work.
        if (requestCode == 201) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                DialogUtils.showSimpleDialog(activity, "提示",
                        "您未同意授予应用读写存储的权限，这可能会导致分享功能出现问题", "确定");
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start resets the timer and re-enables reporting for the next stop.
        startTime = System.currentTimeMillis();
        statsSkipped = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stats are sent on every stop with no image event since the last start. Returning from an
        // image screen therefore skips one report.
        if (!statsSkipped) {
            stopTime = System.currentTimeMillis();
            reportStats();
        }
    }

    // 上报停留时长、图片总数与已查看图片数
    private void reportStats() {
        // Dwell time in whole seconds, with integer division dropping the remainder: 45,900 ms
        // becomes 45.
        long life = (stopTime - startTime) / 1000L;
        int num = 0;
        // Images are counted only for type_id "1". String.split drops trailing empty pieces, so
        // "a;b;c" gives 3 and "a;b;" gives 2.
        if (infoBody != null && !TextUtils.isEmpty(infoBody.images_small) && "1".equals(infoBody.type_id)) {
            String images[] = infoBody.images_small.split(";");
            num = images.length;
        }
        String baseUrl = "http://app2.newsapp.example/app/";
        // Takes the first 28 characters of the base address and appends tongji/ followed by
        // seconds, 100, the image count and the viewed count. For example, 45 s with 3 images and
        // 2 viewed ends in "tongji/45/100/3/2".
        String url = baseUrl.substring(0, 28)
                + "tongji/"
                + life
                + "/"
                + 100
                + "/"
                + num
                + "/"
                + viewedPositions.size();
        LogUtils.logLong("总张数：" + num
                + ", 查看了的：" + viewedPositions.size());
        // Fire-and-forget report: both callbacks are empty, so failures are silently dropped.
        DeviceUtils.buildRefererPostParams(infoId)
                .url(url)
                .tag("tongJi")
                .build()
                .connTimeOut(5000L)
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }
                    @Override
                    public void onResponse(String response) {
                    }
                });
    }
}
