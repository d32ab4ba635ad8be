/*
 * Shows the detail page for one standard entry, identified by the "infoId" extra, and runs its
 * bottom bar of like, comment and share controls. onCreate reads the extras and the stored token,
 * and onHide prepares the list and loading state before onShow posts the detail request.
 * showDetail parses the reply, builds the adapter and hands off to bindDetail, which wires the
 * comment, like, share and more-menu controls from the shared detailBody. onResume notices a login
 * made while the page was away and refetches through loadDetail. EventBus events keep like counts,
 * the collect id and bottom-bar visibility in step with other screens.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.view.ViewPropertyAnimator;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.rey.material.widget.ProgressView;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.StandardDetailRecyclerAdapter;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.SendComment;
import com.zendeza.zhuyitai.bean.StandardDetail;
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
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.fragment.InterviewH5Fragment;
import com.zendeza.zhuyitai.fragment.InterviewImageFragment;
import com.zendeza.zhuyitai.view.info.CommentPopup;
import com.zendeza.zhuyitai.view.DetailMenuPopup;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StandardDetailActivity extends BaseActivity {

    /**
     * Page counters read by reportBrowseStats to turn scroll progress into a percentage of
     * totalPages.
     */
    public int totalPages;
    public int scrollPages;
    public double extraScroll;

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.action_menu_view)
    ActionMenuView actionMenuView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_view)
    ProgressView loadingView;
    @BindView(R.id.button_like)
    ImageView buttonLike;
    @BindView(R.id.text_add_one)
    TextView textAddOne;
    @BindView(R.id.layout_bottom)
    RelativeLayout layoutBottom;
    @BindView(R.id.color_line)
    ImageView colorLine;
    @BindView(R.id.open_comment)
    TextView openComment;
    @BindView(R.id.layout_comment)
    RelativeLayout layoutComment;
    @BindView(R.id.text_comment_count)
    TextView textCommentCount;
    @BindView(R.id.button_comment)
    ImageView buttonComment;
    @BindView(R.id.button_share)
    ImageView buttonShare;
    @BindView(R.id.layout_loading)
    FrameLayout layoutLoading;
    @BindView(R.id.image_login)
    ImageView imageLogin;
    @BindView(R.id.layout_remind_login)
    LinearLayout layoutRemindLogin;
    @BindView(R.id.layout_no_wifi)
    FrameLayout layoutNoWifi;
    @BindView(R.id.layout_continue)
    RelativeLayout layoutContinue;
    @BindView(R.id.layout_delete)
    FrameLayout layoutDelete;

    /**
     * Set once setupShareMenu has run for the current login state, so bindDetail does not build
     * the menu a second time after loadDetail has done it.
     */
    private boolean shareReady = false;
    /**
     * Created on the first like tap and reused for later taps.
     */
    private AnimatorSet likeAnimator;

    private ViewPropertyAnimator bottomBarAnimator;
    /**
     * Distance in pixels the bottom bar slides down when hidden, set from 49dp in onCreate.
     */
    private int bottomBarHeight;
    private AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

    private String menuBackTag;
    /**
     * Holds "暂无" when no token is stored; that value is compared throughout to mean the user is
     * not logged in.
     */
    private String userToken;
    private String infoId;
    /**
     * Local like counts, seeded from the detail body and updated by taps and by InfoUpdateEvent.
     */
    private int likeNum;
    private int proLikeNum;
    private int commentNum;

    /**
     * Set in onStart and onStop; their difference is the browse time reported by
     * reportBrowseStats.
     */
    private long startTime;
    private long stopTime;

    private String toolbarTitle;

    private DetailMenuPopup moreMenu;
    private CommentPopup commentDialog;

    private StandardDetailRecyclerAdapter adapter;
    /**
     * Body of the latest detail reply; every bottom-bar handler reads its fields when it runs, not
     * when it is bound.
     */
    private StandardDetail.BodyBean detailBody;

    private InterviewImageFragment imageFragment;
    private InterviewH5Fragment h5Fragment;

    private boolean pageStatsEnabled;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_standard_detail;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Converted once here so showBottomBar can translate by a fixed pixel amount, e.g. 147px
        // on a 3x density screen.
        bottomBarHeight = DisplayUtils.dp2px(this, 49);

        // Paired with the unregister in onDestroy; the three @Subscribe handlers stay live until
        // then.
        EventBus.getDefault().register(this);

        infoId = getIntent().getStringExtra("infoId");
        menuBackTag = getIntent().getStringExtra("menu_back");
        toolbarTitle = getIntent().getStringExtra("toolbar_title");
        if (TextUtils.isEmpty(toolbarTitle)){
            toolbarTitle = "标准库";
        }

        // Captured once; onResume compares it with the stored value to detect a login made on
        // another screen.
        userToken = PrefsUtils.getConfigString(activity, "user_token", "暂无");

        // onHide must run first: it sets up the RecyclerView and shows the loading layout that
        // onShow later hides.
        onHide();
        onShow();
    }

    @Override
    public void onShow() {
        // A network type of 0 is treated as no connection, so the retry layout is shown and no
        // request is made.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            if (layoutNoWifi != null) layoutNoWifi.setVisibility(View.VISIBLE);
            if (layoutLoading != null) layoutLoading.setVisibility(View.GONE);
            return;
        }

        String currentUserId = PrefsUtils.getConfigString(this, "user_id", "");
        // Posts the current user id and infoId with a 5 second connect timeout, tagged with this
        // activity's string form.
        DeviceUtils.buildPostParams().url("http://app2.service.example/app/standard/standardDetail.action").tag(this.toString())
                .addParams("userId", currentUserId).addParams("infoId", infoId).build().connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On failure the retry layout replaces the spinner; tapping it calls
                        // onShow again.
                        if (layoutNoWifi != null) layoutNoWifi.setVisibility(View.VISIBLE);
                        if (layoutLoading != null) layoutLoading.setVisibility(View.GONE);
                        super.onError(call, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong(" 标准库: "+response);
                        if (layoutNoWifi != null) layoutNoWifi.setVisibility(View.GONE);
                        if (layoutLoading != null) layoutLoading.setVisibility(View.GONE);
                        // Both overlays are hidden before parsing, so a reply that fails to parse
                        // leaves an empty list on screen.
                        showDetail(response);
                    }
                });
    }

    @Override
    public void onHide() {
        // Adds a new scroll listener each time it runs; here it runs once, from onCreate.
        initRecyclerView();

        if (layoutNoWifi != null) layoutNoWifi.setVisibility(View.GONE);
        if (layoutLoading != null) layoutLoading.setVisibility(View.VISIBLE);

        layoutNoWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (layoutNoWifi != null) layoutNoWifi.setVisibility(View.GONE);
                if (layoutLoading != null) layoutLoading.setVisibility(View.VISIBLE);
                onShow();
            }
        });

        // A missing token shows a banner that opens LogInActivity; onResume hides it again after a
        // successful login.
        if ("暂无".equals(userToken)) {
            layoutRemindLogin.setVisibility(View.VISIBLE);
            layoutRemindLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, LogInActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            layoutRemindLogin.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so share flows started from this page can report back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the toolbar's options menu hidden; the "更多" item lives in
        // actionMenuView instead.
        return false;
    }

    @Override
    protected void onNavigationClick() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the share SDK's hold on this activity before the EventBus subscription is
        // dropped.
        UMShareAPI.get(this).release();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Keeps the like counts in step when another screen changes them.
     */
    @Subscribe
    public void onMessageEvent(InfoUpdateEvent event) {
        likeNum = event.likeNumber;
        proLikeNum = event.proLikeNumber;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 201 is handled, and only the first result is checked; an empty result
        // array shows nothing.
        if (requestCode == 201) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) { // 获取权限失败
                DialogUtils.showSimpleDialog(activity, "提示", "您未同意授予应用读写存储的权限，" +
                        "这可能会导致分享功能出现问题", "确定");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A change from "暂无" to a real token means the user logged in while away, so the detail is
        // refetched for that user and the list is told to expand.
        String scanToken = PrefsUtils.getConfigString(activity, "user_token", "暂无");
        if ("暂无".equals(userToken) && !"暂无".equals(scanToken)) {
            userToken = scanToken;
            // Cleared so loadDetail rebuilds the share menu; moreMenu itself is only created when
            // null, so an existing popup keeps the arguments it was first built with.
            shareReady = false;
            loadDetail();
            layoutRemindLogin.setVisibility(View.GONE);
            if (adapter != null){
                adapter.setExpanded(true);
            }
        }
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
    }

    /**
     * Same request as onShow, but it refreshes only detailBody and the share menu; the adapter and
     * bottom bar are left as they are.
     */
    private void loadDetail() {
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }

        String currentUserId = PrefsUtils.getConfigString(this, "user_id", "");
        DeviceUtils.buildPostParams().url("http://app2.service.example/app/standard/standardDetail.action").tag(this.toString())
                .addParams("userId", currentUserId).addParams("infoId", infoId).build().connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e1) {
                        super.onError(call, e1);
                    }

                    @Override
                    public void onResponse(String response) {
                        StandardDetail detail = JsonUtils.fromJson(response, StandardDetail.class);
                        if (detail != null) {
                            StandardDetail.BodyBean body = detail.body;
                            if (body != null) {
                                // detailBody is replaced before head.success is checked, so a
                                // reply with success false still swaps in its body.
                                detailBody = body;

                                if (!detail.head.success) {
                                    ToastUtils.showToast(detail.head.msg);
                                    return;
                                }

                                setupShareMenu(detailBody.info_url, detailBody.share_link, detailBody.info_title,
                                        detailBody.info_abstract, detailBody.collect_id, detailBody.create_user);
                                shareReady = true;
                            }
                        }
                    }
                });
    }

    /**
     * Comments are enabled only when is_comment is 1; any other value binds the entry point with
     * no popup.
     */
    private void setupComment() {
        if (detailBody.is_comment == 1) {
            commentDialog = new CommentPopup(StandardDetailActivity.this);
            AppActionUtils.bindCommentEntry(commentDialog, true, this, openComment);

            commentDialog.setSendListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Whitespace-only text is rejected first, so the length range check below
                    // effectively tests only the 300-character limit on the untrimmed text.
                    if (commentDialog.getCommentText().trim().length() == 0) {
                        ToastUtils.showToast("请输入评论内容");
                        return;
                    }

                    if(commentDialog.getCommentText().length() > 0
                            &&commentDialog.getCommentText().length() <= 300){
                        // The popup is closed before the network check, and its text is cleared
                        // only after the server accepts the comment, so a failed send keeps what
                        // was typed.
                        commentDialog.dismiss();

                        if (CommonUtils.getNetworkType(context) == 0) {
                            ToastUtils.showToast("网络不可用，请检查您的网络设置");
                            return;
                        }

                        final MaterialDialog dialog = DialogUtils.showTitledWaitDialog(context, "正在提交评论");
                        AppActionUtils.sendComment(context, detailBody.info_id,
                                commentDialog.getCommentText(), "0", 0, new LoginCheckCallback() {
                                    @Override
                                    public void onError(Call call, Exception e1) {
                                        dialog.dismiss();
                                        super.onError(call, e1);
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        dialog.dismiss();
                                        // Lets LoginCheckCallback handle the reply first; a reply
                                        // that cannot be parsed, or has no head, ends at the
                                        // "server busy" toast.
                                        super.onResponse(response);
                                        SendComment sendComment = JsonUtils.fromJson(response, SendComment.class);
                                        if (sendComment != null) {

                                            if (sendComment.head != null) {
                                                ToastUtils.showToast(sendComment.head.msg);
                                                if (!sendComment.head.success) return;
                                                commentDialog.getCommentEdit().setText("");
                                                // Counts up locally instead of refetching; above 999
                                                // the badge reads "999+", and unlike bindDetail this
                                                // path leaves the badge margin unchanged.
                                                detailBody.comment_num++;
                                                commentNum = detailBody.comment_num;
                                                if (commentNum > 999) {
                                                    textCommentCount.setVisibility(View.VISIBLE);
                                                    textCommentCount.setText("999+");
                                                } else if (commentNum <= 999 && commentNum > 0) {
                                                    textCommentCount.setVisibility(View.VISIBLE);
                                                    textCommentCount.setText(String.valueOf(commentNum));
                                                } else {
                                                    textCommentCount.setVisibility(View.GONE);
                                                }

                                                return;
                                            }
                                        }

                                        ToastUtils.showToast("服务器繁忙，请重试");
                                    }
                                });
                    }else {
                        ToastUtils.showToast("评论字数必须在1~300个字符之间");
                    }
                }
            });

        } else {
            AppActionUtils.bindCommentEntry(null, false, this, openComment);
        }
    }

    /**
     * Shows content only when is_delete is not "1" and is_putaway is "1"; otherwise the
     * deleted-notice layout covers the page.
     */
    private void bindDetail() {

        if (!"1".equals(detailBody.is_delete) && "1".equals(detailBody.is_putaway)) {
            layoutDelete.setVisibility(View.GONE);

            likeNum = detailBody.user_like_num;
            commentNum = detailBody.comment_num;

            // With comments disabled the count is forced to 0, so the badge is hidden whatever the
            // server sent.
            if (detailBody.is_comment == 0) {
                commentNum = 0;
            }

            // The badge margin narrows as the number widens: over 999 gets 10dp, 100 to 999 gets
            // 12dp, 10 to 99 gets 16dp, and 1 to 9 keeps the layout's own margin. For example, 250
            // shows "250" with a 12dp margin.
            RelativeLayout.LayoutParams commentParams = (RelativeLayout.LayoutParams) textCommentCount.getLayoutParams();
            if (commentNum > 999) {
                textCommentCount.setVisibility(View.VISIBLE);
                textCommentCount.setText("999+");
                commentParams.leftMargin = DisplayUtils.dp2px(context, 10);
            } else if (commentNum <= 999 && commentNum > 0) {
                textCommentCount.setVisibility(View.VISIBLE);
                textCommentCount.setText(String.valueOf(commentNum));
                if (commentNum >= 100) {
                    commentParams.leftMargin = DisplayUtils.dp2px(context, 12);
                } else if (commentNum >= 10) {
                    commentParams.leftMargin = DisplayUtils.dp2px(context, 16);
                }
            } else {
                textCommentCount.setVisibility(View.GONE);
            }

            setupComment();
            setupLikeButton();
            // Clears any click listener on the bar container so taps on its background do nothing.
            layoutBottom.setOnClickListener(null);
            layoutComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the comment list screen for this entry, labelled as a standard.
                    Intent intent = new Intent(context, InfoDetailActivity.class);
                    intent.putExtra("toolbar_title", "评论");
                    intent.putExtra("infoId", detailBody.info_id);
                    intent.putExtra("info_detail_class", "标准");
                    startActivity(intent);
                }
            });

            // Skipped when loadDetail has already built the menu for the current login.
            if (!shareReady) {
                setupShareMenu(detailBody.info_url, detailBody.share_link, detailBody.info_title,
                        detailBody.info_abstract, detailBody.collect_id, detailBody.create_user);
                shareReady = true;
            }

            buttonShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A single space is sent as the share summary when the abstract is empty.
                    String summary = " ";
                    if (!TextUtils.isEmpty(detailBody.info_abstract)) {
                        summary = detailBody.info_abstract;
                    }
                    AppActionUtils.showShareBoard(StandardDetailActivity.this, detailBody.share_link, "",
                            detailBody.info_title, summary);
                }
            });
        } else {
            layoutDelete.setVisibility(View.VISIBLE);
        }
    }

    private void initRecyclerView() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Tracks the latest state so onScrolled reacts only while the list is being dragged or
            // is settling, not to scroll callbacks that arrive while it is idle.
            private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The bar auto-hides only for logged-in users; without a token it stays where it
                // is.
                if ((scrollState == RecyclerView.SCROLL_STATE_DRAGGING ||
                        scrollState == RecyclerView.SCROLL_STATE_SETTLING)
                        && recyclerView.getLayoutManager() instanceof LinearLayoutManager &&
                        !"暂无".equals(userToken)) {
                    // 向下滚动时隐藏底栏，向上滚动时显示
                    if (dy > 0) {
                        // dy greater than 0 means the content is moving up, so the bar hides; a dy
                        // of 0 or less shows it.
                        showBottomBar(false);
                    } else {
                        showBottomBar(true);
                    }
                }
            }
        });
    }

    /**
     * Reads detail.head without a null check, so the reply must carry a head whenever it has a
     * body.
     */
    private void showDetail(String response) {
        StandardDetail detail = JsonUtils.fromJson(response, StandardDetail.class);
        if (detail != null) {
            StandardDetail.BodyBean body = detail.body;
            if (body != null) {
                detailBody = body;

                if (!detail.head.success) {
                    ToastUtils.showToast(detail.head.msg);
                    return;
                }

                // The adapter is told whether the user is logged in; onResume later calls
                // setExpanded(true) on it after a login.
                adapter = new StandardDetailRecyclerAdapter(this, body, !"暂无".equals(userToken));
                mRecyclerView.setAdapter(adapter);

                bindDetail();
            }
        }
    }

    private void setupLikeButton() {
        // Posted so it runs after layout, when the like button's position and width are known.
        layoutBottom.post(new Runnable() {
            @Override
            public void run() {
                // Integer division happens before the cast, e.g. a width of 100 gives an offset of
                // 33.
                float addOneX = buttonLike.getX() + (float) (buttonLike.getWidth() / 3);
                textAddOne.setX(addOneX);
            }
        });

        buttonLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String token = PrefsUtils.getConfigString(context, "user_token", "暂无");
                // A logged-in user without a nickname must set one first; a user who is not logged
                // in goes straight on to the like.
                if (!"暂无".equals(token) && !UserUtils.hasNickName(StandardDetailActivity.this)) {
                    NickNameDialogs.showSetNameDialog(StandardDetailActivity.this,
                            null);
                    return;
                }

                if (CommonUtils.getNetworkType(context) == 0) {
                    ToastUtils.showToast("网络不可用，请检查您的网络设置");
                    return;
                }

                if (likeAnimator == null) {
                    likeAnimator = new AnimatorSet();
                    AppActionUtils.animateViews(likeAnimator, buttonLike,
                            textAddOne, null);
                }
                likeAnimator.start();

                // The local count goes up right after the request is sent, without waiting for the
                // server's reply.
                AppActionUtils.likeInfo(context, infoId);
                likeNum++;
            }
        });
    }

    private void setupShareMenu(final String infoUrl, final String shareLink, final String title,
                                String summary, final String collectId, final String createUser) {
        actionMenuView.setVisibility(View.VISIBLE);
        // Cleared first so repeated calls do not stack items; this makes the "更多" item the one at
        // index 0 read below.
        actionMenuView.getMenu().clear();

        if (TextUtils.isEmpty(summary)) {
            summary = " ";
        }

        final String infoAbstractLocal = summary;
        MenuItem more = actionMenuView.getMenu().add(Menu.NONE, R.id.action_more,
                Menu.NONE, "更多");
        more.setIcon(R.drawable.dian);
        more.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        if (moreMenu == null) {
            // The popup's back option is enabled when the "menu_back" extra was supplied.
            boolean menuBack = !TextUtils.isEmpty(menuBackTag);
            moreMenu = new DetailMenuPopup(activity, infoId, infoUrl, shareLink, "", title,
                    infoAbstractLocal, collectId, menuBack, createUser, false);
        }

        MenuItem item = actionMenuView.getMenu().getItem(0);

        if (item != null) {
            item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    boolean menuBack = !TextUtils.isEmpty(menuBackTag);
                    // Rebuilds the popup if it is missing, so a tap always has a menu to show.
                    if (moreMenu == null) {
                        moreMenu = new DetailMenuPopup(activity, infoId, infoUrl, shareLink,
                                "", title, infoAbstractLocal, collectId, menuBack,
                                createUser, false);
                    }

                    moreMenu.showAtAnchor(actionMenuView);
                    return true;
                }
            });
        }
    }

    @Subscribe
    public void onMessageEvent(InfoCollectEvent event) {
        // Acts only on events for the entry on screen; detailBody.info_id must be non-null once a
        // body is loaded.
        if (detailBody != null && detailBody.info_id.equals(event.infoId)) {
            String collectId = event.collectId;
            detailBody.collect_id = collectId;

            if (moreMenu != null) {
                moreMenu.setCollectId(collectId);
            }
        }
    }

    private void showBottomBar(boolean visible) {
        // The animator is created once with a 200ms eased duration; later calls cancel any slide
        // in progress before setting the new target.
        if (bottomBarAnimator == null) {
            bottomBarAnimator = ViewPropertyAnimator.animate(layoutBottom)
                    .setDuration(200L).setInterpolator(interpolator);
        } else {
            bottomBarAnimator.cancel();
        }
        // 0 returns the bar to its laid-out place, and bottomBarHeight pushes it down out of view.
        bottomBarAnimator.translationY(visible ? 0.0F : bottomBarHeight).start();
    }

    /**
     * Lets other components show or hide the bar through EventBus.
     */
    @Subscribe
    public void onMessageEvent(final ShowBottomBarEvent event) {
        showBottomBar(event.isShow);
    }

    private void reportBrowseStats() {
        // Whole seconds between onStart and onStop, e.g. 65400ms gives 65.
        long browseTime = (stopTime - startTime) / 1000L;

        long scrollPercent = 0L;
        if (pageStatsEnabled) {
            if (totalPages == 0) {
                scrollPercent = 0L;
            } else {
                // extraScroll makes this double division; for example 3 pages plus 0.5 out of 7
                // gives 50. The totalPages check above keeps it from dividing by zero, and with
                // page stats disabled the percentage stays 0.
                scrollPercent = Math.round((this.scrollPages + extraScroll) / totalPages * 100);
            }
        }
        LogUtils.logLong("浏览时间：" + browseTime + "，浏览百分比：" + scrollPercent);

        // 构造url
        String targetUrl = "http://app2.service.example/app/".substring(0, 28) + "tongji/" + browseTime + "/" + scrollPercent;

        DeviceUtils.buildRefererPostParams(infoId).url(targetUrl)
                .tag("tongJi").build().connTimeOut(5000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                    }
                });
    }
}
