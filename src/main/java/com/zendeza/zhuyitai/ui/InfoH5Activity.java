/*
 * Shows one news item as a web page with a bottom bar for like, comment and share, and reports how
 * long and how far the reader read it. onCreate reads the intent extras, onHide prepares the
 * loading overlay and listeners, and onShow fetches the item's details. The response runs through
 * parseInfo into bindInfo, which fills the bottom bar, builds the share menu and finally calls
 * initWebView to load browserUrl. Scroll callbacks, page-finish heights indexed by pageIndex, and
 * startTime/endTime feed reportBrowseStats. EventBus subscribers keep counts, collect id and
 * cookies in step with other screens.
 */
package com.zendeza.zhuyitai.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;

import butterknife.BindView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.rey.material.widget.ProgressView;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.InfoLink;
import com.zendeza.zhuyitai.bean.eventbus.InfoCollectEvent;
import com.zendeza.zhuyitai.bean.eventbus.InfoUpdateEvent;
import com.zendeza.zhuyitai.bean.eventbus.LoginEvent;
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
import com.zendeza.zhuyitai.util.RegexUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.StatusBarUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.util.UrlHandler;
import com.zendeza.zhuyitai.util.AppInfoUtils;
import com.zendeza.zhuyitai.view.CommentListPopup;
import com.zendeza.zhuyitai.view.info.NestedWebView;
import com.zendeza.zhuyitai.view.info.InfoMenuPopupWindow;
import com.zendeza.zhuyitai.view.info.CommentPopup;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InfoH5Activity extends BaseActivity {

    @BindView(R.id.layout_web)
    ViewGroup layoutWeb;
    @BindView(R.id.text_add_one)
    TextView textAddOne;
    @BindView(R.id.button_share)
    ImageView buttonShare;
    @BindView(R.id.button_like)
    ImageView buttonLike;
    @BindView(R.id.layout_delete)
    FrameLayout layoutDelete;
    @BindView(R.id.web_view)
    NestedWebView webView;
    @BindView(R.id.layout_loading)
    FrameLayout layoutLoading;
    @BindView(R.id.progress)
    ProgressView progressView;
    @BindView(R.id.open_comment)
    TextView openComment;
    @BindView(R.id.layout_comment)
    RelativeLayout layoutComment;
    @BindView(R.id.button_comment)
    ImageView buttonComment;
    @BindView(R.id.text_comment_count)
    TextView textCommentCount;
    @BindView(R.id.layout_bottom)
    RelativeLayout layoutBottom;
    @BindView(R.id.tip_loading)
    TextView tipLoading;
    @BindView(R.id.reload)
    TextView reLoad;
    @BindView(R.id.screen_reload)
    TextView screenReload;
    @BindView(R.id.layout_logo)
    FrameLayout layoutLogo;
    @BindView(R.id.action_menu_view)
    ActionMenuView actionMenuView;
    @BindView(R.id.layout_no_wifi)
    FrameLayout layoutNoWifi;

    private CommentPopup commentView;
    private InfoMenuPopupWindow shareMenu;
    private CommentListPopup commentPopup;
    private AnimatorSet likeAnimator;
    /**
     * Item id sent with detail requests and stats reports; replaced by the id parsed from the URL
     * when in-page navigation starts a new news page.
     */
    private String infoId;
    /**
     * Token captured in onCreate, where 暂无 means no stored token; onResume compares against it to
     * detect a sign-in.
     */
    private String userToken;
    private String currentLink;
    /**
     * currentLink plus the ZYTBrowserType=app query parameter; this is the URL actually loaded and
     * the one cookies are set for.
     */
    private String browserUrl;
    private String toolbarTitle;
    /**
     * A non-empty menu_back extra enables the back option in the share popup and is required for
     * the first-install guide.
     */
    private String menuBack;
    private InfoLink.BodyEntity infoBody;
    /**
     * Set by the WebViewClient error callbacks and cleared at each page start; while true,
     * reaching 100% progress does not hide the overlay.
     */
    boolean loadError = false;
    /**
     * Makes initWebView configure and load only once, even if bindInfo runs again.
     */
    private boolean webInitialized = false;
    /**
     * Guards the share-menu setup in bindInfo; onResume clears it on sign-in, and onBackPressed
     * only posts InfoUpdateEvent when it is true.
     */
    private boolean shareInitialized = false;
    /**
     * Like count kept locally: raised by the like button, overwritten by InfoUpdateEvent, and
     * posted back when the screen closes.
     */
    private int likeNumber;
    private int expertLikeNumber;
    private int commentNumber;
    private boolean isInStack;

    private AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
    private ViewPropertyAnimator bottomAnimator;
    /**
     * Pixel distance (49dp) that the bottom bar slides down to hide.
     */
    private int bottomBarOffset;

    /**
     * Rendered content height for each navigation depth, indexed by pageIndex; written in
     * onPageFinished and used by reportBrowseStats as the denominator.
     */
    private ArrayList<Integer> pageHeights = new ArrayList<>();
    /**
     * Depth in the WebView's own history: raised when a link is left to the WebView and lowered on
     * back.
     */
    private int pageIndex = 0;
    /**
     * Whether the page now loading is a news URL, so the next page start knows to report stats for
     * it.
     */
    private boolean isJumpNews;

    /**
     * Takes seconds as (endTime - startTime)/1000 and the read percentage as (visible height +
     * deepest scroll)/recorded content height. For example, a 1000px view, maxScrollY 2000 and a
     * recorded 6000 give 0.5, reported as 50. It returns early when no height is recorded for
     * pageIndex, when either value is 0, or when infoId is empty.
     */
    private void reportBrowseStats() {
        long browseTime = (endTime - startTime) / 1000;
        int pageContentHeight = webView.getHeight();
        int totalHeight;
        if (pageIndex < pageHeights.size() && pageIndex >= 0) {
            totalHeight = pageHeights.get(pageIndex);
            if (totalHeight == 0) {
                return;
            }
        } else {
            return;
        }

        // The double cast avoids integer division, which would round every partial read down to 0.
        double scale = (pageContentHeight + maxScrollY) / (double) totalHeight;
        long browseRate = Math.round(scale * 100);
        LogUtils.logLong("浏览时间：" + browseTime + "，浏览百分比：" + browseRate + "  infoId " + infoId);
        // Clamped because the viewport plus scroll can exceed the height recorded at page finish,
        // for example when content grows after loading.
        if (browseRate> 100) {
            browseRate = 100;
        }
        if (browseTime == 0 || browseRate == 0) {
            return;
        }
        // Keeping the first 28 characters ends the string at the host's trailing slash and drops
        // the app/ segment, so the stats path hangs off the host root.
        String baseUrl = "http://app2.medinfo.example/app/".substring(0, 28);
        String tongjiUrl = baseUrl + "tongji/" + browseTime + "/" + browseRate;
        if (TextUtils.isEmpty(infoId)){
            return;
        }
        // Fire-and-forget report: both the response and any error are ignored.
        DeviceUtils.buildRefererPostParams(infoId)
                .url(tongjiUrl)
                .tag("tongJi")
                .build()
                .connTimeOut(5000)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        // 上报浏览资讯的浏览时长和比例

                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }
                });
    }

    /**
     * Running sum of the scroll deltas from NestedWebView; maxScrollY keeps the largest value
     * reached and is reset when a new news page starts.
     */
    private int scrollY;
    private int maxScrollY;
    /**
     * startTime is set in onStart and after each news-to-news jump; endTime is set in onStop and
     * just before a jump is reported.
     */
    private long startTime;
    private long endTime;

    /**
     * Refetches the details after sign-in only to refresh the share menu, for example its collect
     * id. Unlike onShow it does not call bindInfo, so counts, listeners and the WebView are left
     * as they are.
     */
    private void requestInfoDetail() {
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        String userId = PrefsUtils.getConfigString(InfoH5Activity.this, "user_id", "");
        DeviceUtils.buildPostParams()
                .url("http://app2.medinfo.example/app/info/getURLInfoById.action")
                .tag(toString())
                .addParams("userId", userId)
                .addParams("infoId", infoId)
                .build().connTimeOut(5000)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        InfoLink infoLink = JsonUtils.fromJson(response, InfoLink.class);
                        // A response that does not parse, or has no body, is dropped without
                        // feedback.
                        if (infoLink == null || infoLink.body == null) {
                            return;
                        }
                        if (!infoLink.head.success) {
                            ToastUtils.showToast(infoLink.head.msg);
                            return;
                        }
                        InfoH5Activity.this.infoBody = infoLink.body;

                        // Share text rules: the title by default, a "view the comments of"
                        // phrasing for type_id 2, and any non-empty abstract overrides both.
                        String shareContent = infoBody.info_title;
                        if ("2".equals(infoBody.type_id)) {
                            shareContent = "查看" + infoBody.info_title + "的评论内容";
                        }
                        if (!TextUtils.isEmpty(infoBody.info_abstract)) {
                            shareContent = infoBody.info_abstract;
                        }
                        // shareMenu already exists at this point, so setupShareMenu only updates
                        // its collect id.
                        setupShareMenu(currentLink, infoBody.share_link, infoBody.info_title + "-康建网资讯", shareContent, infoBody.collect_id);

                    }
                });
    }

    /**
     * Wires openComment to one lazily created CommentListPopup. The count, report URL and comment
     * flag are captured when this runs, and the popup is reused, so later count changes do not
     * reach it.
     */
    private void setupCommentButton() {
        final int commentNum = infoBody.comment_num;
        final String reportUrl = infoBody.reportCommentUrl;
        final int isComment = infoBody.is_comment;

        openComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (commentPopup == null) {
                    commentPopup = new CommentListPopup(activity, infoId, commentNum, reportUrl, openComment, isComment);
                }
                commentPopup.show();
            }
        });

    }

    /**
     * Turns infoBody into UI state, in order: title, URLs, deleted check, counts and badge, like
     * button, share menu, comment popups, then the WebView. Share setup must follow the title step
     * because the popup constructor takes toolbarTitle.
     */
    private void bindInfo() {
        // 更新标题
        if (!TextUtils.isEmpty(infoBody.classify_name)
                && !(infoBody.classify_name).equals(toolbarTitle)) {
            toolbarTitle = infoBody.classify_name;
        }
        String infoUrl = infoBody.info_url;
        if (!TextUtils.isEmpty(infoUrl)) {
            if (infoUrl.startsWith("http")) {
                currentLink = infoUrl;
            } else {
                currentLink = "http://" + infoUrl;
            }
            if (infoUrl.contains("?")) {
                browserUrl = currentLink + "&ZYTBrowserType=app";
            } else {
                browserUrl = currentLink + "?ZYTBrowserType=app";
            }
        }
        // A deleted item, or one not put away as "1", shows the deleted overlay and stops here: no
        // bottom-bar listeners, share menu or page load follow, though browserUrl is already set.
        if ("1".equals(infoBody.is_delete)) {
            layoutDelete.setVisibility(View.VISIBLE);
            return;
        }
        if (!("1".equals(infoBody.is_putaway))) {
            layoutDelete.setVisibility(View.VISIBLE);
            return;
        }
        layoutDelete.setVisibility(View.GONE);
        likeNumber = infoBody.user_like_num;
        expertLikeNumber = infoBody.expert_like_num;
        commentNumber = infoBody.comment_num;
        // With comments disabled (is_comment 0), the badge is hidden regardless of comment_num.
        if (infoBody.is_comment == 0) {
            commentNumber = 0;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textCommentCount.getLayoutParams();
        // The badge shows up to 999, then "999+". The left margin shrinks as the text widens: 10dp
        // for 999+, 12dp for three digits, 16dp for two; one digit keeps the layout's margin.
        if (commentNumber > 999) {
            textCommentCount.setVisibility(View.VISIBLE);
            textCommentCount.setText("999+");
            params.leftMargin = DisplayUtils.dp2px(context, 10);
        } else if (commentNumber <= 999 && commentNumber > 0) {
            textCommentCount.setVisibility(View.VISIBLE);
            textCommentCount.setText(String.valueOf(commentNumber));
            if (commentNumber >= 100) {
                params.leftMargin = DisplayUtils.dp2px(context, 12);
            } else if (commentNumber >= 10) {
                params.leftMargin = DisplayUtils.dp2px(context, 16);
            }
        } else {
            textCommentCount.setVisibility(View.GONE);
        }

        setupLikeButton();
        // Removes any click listener from the bar itself, so taps go only to its child buttons.
        layoutBottom.setOnClickListener(null);

        String shareContent = infoBody.info_title;
        if ("2".equals(infoBody.type_id)) {
            shareContent = "查看" + infoBody.info_title + "的评论内容";
        }
        if (!TextUtils.isEmpty(infoBody.info_abstract)) {
            shareContent = infoBody.info_abstract;
        }
        if (!shareInitialized) {
            setupShareMenu(currentLink, infoBody.share_link, infoBody.info_title + "-康建网资讯", shareContent, infoBody.collect_id);
            shareInitialized = true;
        }
        setupCommentButton();

        // A final copy lets the anonymous listener capture the chosen share text.
        final String finalShareContent = shareContent;
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppActionUtils.showShareBoard(InfoH5Activity.this, infoBody.share_link, "", infoBody.info_title + "-康建网资讯", finalShareContent);
            }
        });
        // Shares the commentPopup field with openComment, so whichever is clicked first creates
        // the popup both then reuse.
        final int comment_num = infoBody.comment_num;
        final String reportUrl = infoBody.reportCommentUrl;
        final int isComment = infoBody.is_comment;
        layoutComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (commentPopup == null) {
                    commentPopup = new CommentListPopup(activity, infoId, comment_num, reportUrl, openComment, isComment);
                }
                commentPopup.show();
            }
        });

        // Runs last so browserUrl is already set; later calls return at once because of
        // webInitialized.
        initWebView();
    }

    /**
     * Parses a detail response and, only when it has a body and a successful head, stores it and
     * binds it; otherwise it shows the server message or does nothing.
     */
    private void parseInfo(String infoData) {
        InfoLink infoLink = JsonUtils.fromJson(infoData, InfoLink.class);
        if (infoLink == null || infoLink.body == null) {
            return;
        }
        if (!infoLink.head.success) {
            ToastUtils.showToast(infoLink.head.msg);
            return;
        }
        infoBody = infoLink.body;
        bindInfo();
    }

    /**
     * The posted runnable runs after layout, so buttonLike has its position and size; the "+1"
     * text is placed a third of the way across the button, for example x 300 and width 60 give
     * 320.
     */
    private void setupLikeButton() {
        layoutBottom.post(new Runnable() {
            @Override
            public void run() {
                float buttonCenterX = buttonLike.getX() + buttonLike.getWidth() / 3;
                textAddOne.setX(buttonCenterX);
            }
        });
        buttonLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user with a stored token but no nickname gets the nickname dialog instead of
                // liking; users without a token (暂无) go straight on.
                if (!"暂无".equals(PrefsUtils.getConfigString(context, "user_token", "暂无"))
                        && !UserUtils.hasNickName(InfoH5Activity.this)) {
                    NickNameDialogs.showSetNameDialog(InfoH5Activity.this, null);
                    return;
                }
                if (CommonUtils.getNetworkType(context) == 0) {
                    ToastUtils.showToast("网络不可用，请检查您的网络设置");
                    return;
                }
                // The animator set is built once and restarted on each tap.
                if (likeAnimator == null) {
                    likeAnimator = new AnimatorSet();
                    AppActionUtils.animateViews(likeAnimator, buttonLike, textAddOne, null);
                }
                likeAnimator.start();
                // The counts rise locally without waiting for the server; the expert count also
                // rises when an expert_id is stored.
                AppActionUtils.likeInfo(context, infoId);
                likeNumber++;
                // 专家用户
                if (!TextUtils.isEmpty(PrefsUtils.getConfigString(context, "expert_id", ""))) {
                    expertLikeNumber++;
                }
            }
        });
    }

    /**
     * Rebuilds the toolbar's ActionMenuView with a single always-shown "more" item that opens
     * InfoMenuPopupWindow. The popup is created once with the arguments of the first call; later
     * calls only update collectId, so the first call's title, links and text remain. Blank share
     * content becomes a single space.
     */
    private void setupShareMenu(String currentLink, String shareUrl, String infoDesc,
                                String shareContent, String collectId) {
        actionMenuView.setVisibility(View.VISIBLE);
        actionMenuView.getMenu().clear();
        String content = TextUtils.isEmpty(shareContent) ? " " : shareContent;
        MenuItem moreItem = actionMenuView.getMenu().add(0, R.id.action_more, 0, "更多");
        moreItem.setIcon(R.drawable.dian);
        moreItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        boolean showBack = !TextUtils.isEmpty(menuBack);
        if (shareMenu == null) {
            shareMenu = new InfoMenuPopupWindow(this, toolbarTitle, infoId,
                    currentLink, shareUrl, "", infoDesc, content, collectId, showBack);
        }else{
            shareMenu.setCollectId(collectId);
        }
        // Index 0 is the item just added, since the menu was cleared above.
        final MenuItem moreMenuItem = actionMenuView.getMenu().getItem(0);
        if (moreMenuItem != null) {
            final String menuContent = content;
            moreMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    boolean needBack = !TextUtils.isEmpty(menuBack);
                    // Fallback creation from the captured arguments when no popup exists by click
                    // time.
                    if (shareMenu == null) {
                        shareMenu = new InfoMenuPopupWindow(InfoH5Activity.this, toolbarTitle,
                                infoId, currentLink, shareUrl, "", infoDesc,
                                menuContent, collectId,needBack);
                    }
                    shareMenu.showPopupWindow(actionMenuView);
                    return true;
                }
            });
        }
    }

    /**
     * showLogo false hides the overlay. showLogo true shows it, with showReload choosing between
     * the tip plus reload text (true) and the full-screen reload (false). Callers use (true, true)
     * before and on reload, (true, false) on a main error, and (false, false) when done.
     */
    private void showLoadingState(boolean showLogo, boolean showReload) {
        if (showLogo) {
            layoutLogo.setVisibility(View.VISIBLE);
            if (showReload) {
                tipLoading.setVisibility(View.VISIBLE);
                reLoad.setVisibility(View.VISIBLE);
                screenReload.setVisibility(View.GONE);
            } else {
                tipLoading.setVisibility(View.GONE);
                reLoad.setVisibility(View.GONE);
                screenReload.setVisibility(View.VISIBLE);
            }
        } else {
            // Null-checked because WebView callbacks can call this.
            if (layoutLogo != null)
                layoutLogo.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses one ViewPropertyAnimator and cancels it before setting a new target, so quick
     * reversals start from the bar's current position; 0 shows the bar and bottomBarOffset hides
     * it.
     */
    private void animateBottomBar(boolean shown) {
        if (bottomAnimator == null) {
            bottomAnimator = ViewPropertyAnimator.animate(layoutBottom).setDuration(200).setInterpolator(interpolator);
        } else {
            bottomAnimator.cancel();
        }
        bottomAnimator.translationY(shown ? 0 : bottomBarOffset).start();
    }

    /**
     * Shows a full-screen guide image over the decor view once per install, and only when
     * menu_back was given. The flag is written right after the view is added, so the guide never
     * shows again whether or not it is tapped. Tapping hides it and resets the status bar colour.
     */
    private void showFirstInstallGuide() {
        boolean firstInstall = PrefsUtils.getFirstBoolean(context, "is_first_install", true);
        if (!TextUtils.isEmpty(menuBack) && firstInstall) {
            RelativeLayout layout = (RelativeLayout) inflater
                    .inflate(R.layout.image_guide, (ViewGroup) decorView, false);
            layout.setPadding(0, StatusBarUtils.getStatusBarHeight(context), 0, 0);
            StatusBarUtils.setStatusBarColor2(InfoH5Activity.this, 0xff4c4c4c);
            SimpleDraweeView imageView = (SimpleDraweeView) layout.findViewById(R.id.image_guide);
            GenericDraweeHierarchyBuilder builder =
                    new GenericDraweeHierarchyBuilder(getResources());
            GenericDraweeHierarchy hierarchy = builder.build();
            hierarchy.setFadeDuration(0);
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
            // Focus point (0.5, 0) makes FOCUS_CROP keep the top centre of the image.
            hierarchy.setActualImageFocusPoint(new PointF(0.5f, 0));
            if (imageView != null) {
                imageView.setHierarchy(hierarchy);
                ImageLoader.loadResImage(R.drawable.guide, imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        layout.setVisibility(View.GONE);
                        StatusBarUtils.setStatusBarColor2(activity, 0xffbdbdbd);
                    }
                });
            }
            ((ViewGroup) decorView).addView(layout);
            PrefsUtils.putFirstBoolean(context, "is_first_install", false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_link_detail;
    }

    /**
     * Loads the item's details. Offline, it shows the no-wifi layout and stops. On success it
     * hides both overlays, then parseInfo leads to bindInfo and the page load, and then the
     * first-install guide. The no-wifi tap calls this again as a retry.
     */
    @Override
    public void onShow() {
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            if (layoutNoWifi != null)
                layoutNoWifi.setVisibility(View.VISIBLE);
            if (layoutLoading != null)
                layoutLoading.setVisibility(View.GONE);
            return;
        }
        String userId = PrefsUtils.getConfigString(InfoH5Activity.this, "user_id", "");
        DeviceUtils.buildPostParams()
                .url("http://app2.medinfo.example/app/info/getURLInfoById.action")
                .tag(toString())
                .addParams("userId", userId)
                .addParams("infoId", infoId)
                .build().connTimeOut(5000)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (layoutNoWifi != null)
                            layoutNoWifi.setVisibility(View.VISIBLE);
                        if (layoutLoading != null)
                            layoutLoading.setVisibility(View.GONE);
                        super.onError(call, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong("infoH5:" + response);
                        if (layoutNoWifi != null)
                            layoutNoWifi.setVisibility(View.GONE);
                        if (layoutLoading != null)
                            layoutLoading.setVisibility(View.GONE);
                        parseInfo(response);
                        showFirstInstallGuide();

                    }
                });
    }

    /**
     * Despite its name, prepares the initial screen: loading overlay shown, retry and reload
     * listeners set, and scroll tracking installed. onCreate calls it once, before onShow.
     */
    @Override
    public void onHide() {
        if (layoutNoWifi != null)
            layoutNoWifi.setVisibility(View.GONE);
        if (layoutLoading != null)
            layoutLoading.setVisibility(View.VISIBLE);

        // A tap on the no-wifi layout shows the loading overlay again and repeats the request.
        layoutNoWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layoutNoWifi != null)
                    layoutNoWifi.setVisibility(View.GONE);
                if (layoutLoading != null)
                    layoutLoading.setVisibility(View.VISIBLE);
                onShow();
            }
        });
        showLoadingState(true, true);
        ReloadClickListener mReloadListener = new ReloadClickListener();
        reLoad.setOnClickListener(mReloadListener);
        layoutLogo.setOnClickListener(mReloadListener);

        webView.setScrollCallback(new NestedWebView.ScrollCallback() {
            @Override
            public void onScrolled(int dx, int dy) {
                // Summing dy tracks the absolute offset as long as every delta is reported;
                // maxScrollY only grows until a news jump resets it.
                scrollY += dy;
                if (scrollY > maxScrollY){
                    maxScrollY = scrollY;
                    LogUtils.logLong(maxScrollY + "");
                }
                // Moves of 10px or less are ignored so jitter does not toggle the bar; scrolling
                // down hides it and scrolling up shows it.
                if (Math.abs(dy) > 10) {
                    if (dy > 0) {
                        animateBottomBar(false);
                    } else {
                        animateBottomBar(true);
                    }
                }

            }
        });
    }

    /**
     * Configures the WebView once, installs the clients and download listener, sets cookies, then
     * loads browserUrl, which bindInfo must already have set.
     */
    public void initWebView() {
        if (webView == null || webInitialized) return;
        webInitialized = true;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 设置适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // UA 中追加应用标识与应用信息
        String ua = settings.getUserAgentString();
        ua += " zhuyitai";
        ua += AppInfoUtils.getAppVersion(context);
        LogUtils.logLong(ua);
        settings.setUserAgentString(ua);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressView == null) {
                    return;
                }
                // At 100 the bar is filled and faded out over 600ms; the overlay is hidden only if
                // no error was flagged.
                if (newProgress == 100) {
                    progressView.setProgress(1f);
                    ObjectAnimator progressAnim = ObjectAnimator.ofFloat(progressView, "alpha", 1f, 0f);
                    progressAnim.setDuration(600);
                    progressAnim.start();
                    if (!loadError) {
                        showLoadingState(false, false);
                        LogUtils.logLong("finished");
                    }
                    return;
                }
                if (progressView.getVisibility() != View.VISIBLE) {
                    progressView.setVisibility(View.VISIBLE);
                }
                progressView.setProgress((float) (newProgress / 100.0));
                progressView.start();
                // Past 50%, a 5-second fallback forces completion so slow sub-resources do not
                // hold the overlay. Each later update posts another runnable, but the progress < 1
                // check makes the extra ones do nothing.
                if (newProgress > 50) {
                    progressView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (progressView != null && progressView.getProgress() < 1f) {
                                progressView.setProgress(1f);
                                ObjectAnimator progressAnim = ObjectAnimator.ofFloat(progressView, "alpha", 1f, 0f);
                                progressAnim.setDuration(600);
                                progressAnim.start();
                                showLoadingState(false, false);
                            }
                        }
                    }, 5000);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Calls the page's AppHeaderToggle function when a title arrives, and again in
                // onPageFinished; the page must define it.
                webView.loadUrl("javascript:AppHeaderToggle()");
            }
        });

        // 页面跳转交由 WebView 自行处理
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!loadError) {
                    showLoadingState(false, false);
                    LogUtils.logLong("finished");
                }
                // 调用页面的 AppHeaderToggle 方法
                if (webView != null) {
                    webView.loadUrl("javascript:AppHeaderToggle()");

                    // Content height is in CSS pixels, and multiplying by the scale gives screen
                    // pixels, the same units as getHeight and the scroll deltas; for example, 3000
                    // × 2.0 = 6000.
                    int pageContentHeight = (int) (webView.getContentHeight() * webView.getScale());
                    LogUtils.logLong("内容   高度：" + pageContentHeight);
                    LogUtils.logLong("pointer -------  " + pageIndex);
                    // add(index, value) inserts rather than replaces, shifting entries at or after
                    // pageIndex up one; the guard stops add from throwing when pageIndex is past
                    // the end.
                    if (pageIndex <= pageHeights.size()) {
                        pageHeights.add(pageIndex, pageContentHeight);
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new load clears the error flag and the initial loading layout.
                loadError = false;
                if (layoutLoading != null) {
                    layoutLoading.setVisibility(View.GONE);
                }
                LogUtils.logLong("page start ----------   " + pageIndex);
                if (pageHeights.size() > pageIndex && pageIndex >= 0) {
                    LogUtils.logLong("取出高度：" + pageHeights.get(pageIndex));
                }
                // 上传浏览时长
                if (isJumpNews) {
                    endTime = System.currentTimeMillis();
                    reportBrowseStats();
                    startTime = System.currentTimeMillis();
                    infoId = RegexUtils.getNewsId(url);
                    maxScrollY = 0;
                }
                isJumpNews = RegexUtils.isNewsUrl(url);
                LogUtils.logLong("isJumpNews:     " + RegexUtils.isNewsUrl(url));
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadError = true;
                // Legacy main-load error: the overlay is shown with the full-screen reload instead
                // of the tip.
                showLoadingState(true, false);
                LogUtils.logLong("onReceivedError---" + description);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // HTTP errors flag loadError but hide the overlay, so the server's error page
                // stays visible.
                loadError = true;
                showLoadingState(false, false);
                LogUtils.logLong("onReceivedHttpError  " + errorResponse.toString());
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                loadError = true;
                // Any failed resource flags loadError; only sub-resource failures hide the
                // overlay, and main-frame failures leave it as it is.
                if (!request.isForMainFrame()) {
                    showLoadingState(false, false);
                }
                LogUtils.logLong("onReceivedError  " + error.toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                isJumpNews = RegexUtils.isNewsUrl(url);
                // UrlHandler returns true when the app handles the URL itself; false leaves it to
                // the WebView, which then counts as one page deeper.
                boolean status = UrlHandler.handleUrl(InfoH5Activity.this, url);
                if (!status) {
                    pageIndex++;
                }
                return status;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                LogUtils.logLong("------SSL错误-------");
                // Any SSL error cancels that load.
                handler.cancel();
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                String url = webResourceRequest.getUrl().toString();
                // The API 21+ overload delegates to the string version, so both share the news
                // check and page counting.
                return shouldOverrideUrlLoading(webView, url);
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // 使用浏览器打开
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Downloads go to an outside app through a chooser instead of the WebView.
                activity.startActivity(Intent.createChooser(intent, "请选择浏览器"));
            }
        });
        // Cookies are set before loadUrl so the first request carries them.
        syncCookies(browserUrl);
        webView.loadUrl(browserUrl);

    }

    /**
     * 对支持 JS 的 WebView 置 Cookies
     *
     * @param siteURL
     */
    @SuppressWarnings("deprecation")
    public void syncCookies(final String siteURL) {
        // Writes the saved login cookie into the WebView cookie store for siteURL; it does nothing
        // without a URL or a saved cookie.
        if (TextUtils.isEmpty(siteURL)) {
            return;
        }
        String cookie = PrefsUtils.getConfigString(context, "cookie", "");
        if (TextUtils.isEmpty(cookie)) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Before API 21, CookieSyncManager must be created before the CookieManager is used
            // and synced.
            CookieSyncManager.createInstance(context);
        }
        final CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        // All existing cookies are cleared first, so the store holds only the saved cookie string
        // for this URL.
        cookieManager.removeSessionCookie();

        cookieManager.removeAllCookie();
        cookieManager.setCookie(siteURL, cookie);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Persists the change: flush on API 21+, CookieSyncManager.sync before that.
            cookieManager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so share flows that open another activity get their
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Order matters: the bar offset and EventBus registration come first, then the extras, then
     * onHide before onShow so the overlay and listeners exist when the request returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bottomBarOffset = DisplayUtils.dp2px(this, 49);
        EventBus.getDefault().register(this);

        currentLink = getIntent().getStringExtra("h5_url");
        infoId = getIntent().getStringExtra("infoId");
        isInStack = getIntent().getBooleanExtra("is_in_stack", false);
        menuBack = getIntent().getStringExtra("menu_back");
        toolbarTitle = getIntent().getStringExtra("toolbar_title");
        if (TextUtils.isEmpty(toolbarTitle)) {
            toolbarTitle = "资讯";
        }
        onHide();
        onShow();
        // The token is read after the request starts; onResume compares this value to spot a later
        // sign-in.
        userToken = PrefsUtils.getConfigString(activity, "user_token", "暂无");

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false shows no activity options menu; the menu lives in actionMenuView
        // instead.
        return false;
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent before destroy; EventBus unregistering pairs with
        // registration in onCreate.
        super.onDestroy();
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
        if (webView != null) {
            if (layoutWeb != null)
                layoutWeb.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    protected void onNavigationClick() {
        onBackPressed();
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history, lowering pageIndex to match. When leaving the
        // screen after the item was bound, it posts the current counts so other screens can
        // update.
        if (webView != null && webView.canGoBack()) {
            pageIndex--;
            webView.goBack();

            return;
        } else if (shareInitialized) {
            EventBus.getDefault().post(new InfoUpdateEvent(infoId, likeNumber, expertLikeNumber, commentNumber));
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers pauses timers for all WebViews in the process; onResume resumes them.
        webView.pauseTimers();
        webView.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For this request code, a denied storage permission brings up a warning that sharing may
        // not work.
        if (requestCode == 0x0c9) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                DialogUtils.showSimpleDialog(activity, "提示", "您未同意授予应用读写存储的权限，这可能会导致分享功能出现问题", "确定");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.resumeTimers();
        webView.onResume();
        // Only a change from 暂无 to a real token counts as a sign-in; it refetches details to
        // refresh the share menu. Signing out does nothing here.
        String newToken = PrefsUtils.getConfigString(activity, "user_token", "暂无");
        if ("暂无".equals(userToken) && !"暂无".equals(newToken)) {
            userToken = newToken;
            shareInitialized = false;
            requestInfoDetail();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart opens a timing window and onStop closes and reports it, so each visible stretch
        // is reported on its own.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        endTime = System.currentTimeMillis();
        reportBrowseStats();
    }

    /**
     * Reloads the current page and shows the overlay with its reload tip until progress or an
     * error hides it.
     */
    class ReloadClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (webView != null) {
                webView.reload();
            }
            showLoadingState(true, true);
        }
    }

    /**
     * Replaces the counts from the event and updates the badge text; the badge's visibility and
     * margin are left as they are.
     */
    @Subscribe
    public void onMessageEvent(InfoUpdateEvent event) {
        commentNumber = event.commentsNumber;
        if (commentNumber > 999) {
            textCommentCount.setText("999+");
        } else {
            textCommentCount.setText(String.valueOf(commentNumber));
        }
        likeNumber = event.likeNumber;
        expertLikeNumber = event.proLikeNumber;
    }

    @Subscribe
    public void onMessageEvent(InfoCollectEvent event) {
        // Applies only to the item shown here, and passes the new collect id on to the share popup
        // when one exists.
        if (infoBody != null && infoBody.info_id.equals(event.infoId)) {
            infoBody.collect_id = event.collectId;
            if (shareMenu != null) {
                shareMenu.setCollectId(infoBody.collect_id);
            }
        }
    }

    /**
     * After sign-in, the new saved cookie is written for browserUrl and the page reloads to pick
     * it up.
     */
    @Subscribe
    public void onMessageEvent(LoginEvent event) {
        if (webView != null) {
            syncCookies(browserUrl);
            webView.reload();
        }
    }

}
