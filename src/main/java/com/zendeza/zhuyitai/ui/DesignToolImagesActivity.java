/*
 * Shows one design-scheme image article: it fetches the article's details by id, then loads the
 * article's page in an embedded WebView with a hiding bottom bar, a like button, a comment panel
 * and a share menu. Control runs onCreate → onRefresh → onShow (network check and POST) →
 * handleDetailResponse → onHide, which builds browserUrl and calls setupComments, initWebView and
 * setupShareMenu. The WebView clients and setLogoVisible share the loadError flag to decide
 * whether the logo overlay is hidden after a load. EventBus events update the collect state or
 * re-sync cookies and reload after login. onStart and onStop record timestamps that
 * reportStatistics turns into a visit duration.
 */
package com.zendeza.zhuyitai.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewPropertyAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.rey.material.widget.ProgressView;
import com.umeng.socialize.UMShareAPI;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.DesignToolDetail;
import com.zendeza.zhuyitai.bean.SendComment;
import com.zendeza.zhuyitai.bean.eventbus.InfoCollectEvent;
import com.zendeza.zhuyitai.bean.eventbus.LoginEvent;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.common.NickNameDialogs;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.util.AppInfoUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.util.UrlHandler;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.info.CommentPopup;
import com.zendeza.zhuyitai.view.info.ImageDetailPopupWindow;
import com.zendeza.zhuyitai.view.info.NestedWebView;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DesignToolImagesActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.web_view)
    NestedWebView webView;

    @BindView(R.id.button_share)
    ImageView buttonShare;

    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;

    @BindView(R.id.button_comment)
    ImageView buttonComment;

    @BindView(R.id.button_like)
    ImageView buttonLike;

    @BindView(R.id.action_menu_view)
    ActionMenuView actionMenuView;

    @BindView(R.id.layout_loading)
    FrameLayout layoutLoading;

    @BindView(R.id.layout_logo)
    FrameLayout layoutLogo;

    @BindView(R.id.layout_no_wifi)
    FrameLayout layoutNoWifi;

    @BindView(R.id.layout_delete)
    FrameLayout layoutDelete;

    @BindView(R.id.progress)
    ProgressView progressView;

    @BindView(R.id.tip_loading)
    TextView tipLoading;

    @BindView(R.id.reload)
    TextView reLoad;

    @BindView(R.id.screen_reload)
    TextView screenReload;

    @BindView(R.id.text_add_comment)
    PFLightTextView textAddComment;
    @BindView(R.id.add_one)
    PFLightTextView addOne;
    /**
     * Built once by animateBottomBar and reused for every later show or hide of the bottom bar.
     */
    private ViewPropertyAnimator bottomAnimator;
    /**
     * Distance in pixels (50dp) the bottom bar moves down to hide, computed in onCreate before any
     * scroll callback can fire.
     */
    private int bottomHideOffset;
    private String infoId;
    private String menuBack;
    private ImageDetailPopupWindow shareMenu;
    private boolean shareMenuBuilt;
    /**
     * True when launched with is_in_stack; the comment button then finishes this screen instead of
     * opening a new detail screen.
     */
    private boolean isInStack;
    /**
     * Starts as an empty bean so clicks and events before the first response read null fields
     * instead of a null object; handleDetailResponse replaces it.
     */
    private DesignToolDetail.BodyBean detailBody = new DesignToolDetail.BodyBean();
    private String infoUrl;
    private String infoAbstract;
    /**
     * Created lazily on the first like and restarted on every later like.
     */
    private AnimatorSet likeHelper;
    private String userToken;
    /**
     * Wall-clock times in milliseconds set by onStart and onStop; reportStatistics divides their
     * difference by 1000.
     */
    private long startTime, stopTime;
    private int imageCount;
    /**
     * Starts at 1 and is the numerator of the read-percentage in reportStatistics.
     */
    private double maxProgress = 1;
    private CommentPopup commentPanel;
    /**
     * Article URL with the ZYTBrowserType=app parameter; set by onHide and used by initWebView and
     * the login handler for cookies and loading.
     */
    private String browserUrl;

    /**
     * All three bottom-bar buttons share one handler that switches on the view id.
     */
    @OnClick({R.id.button_share, R.id.button_comment, R.id.button_like})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_comment:
                // Finishing when already opened from a detail screen returns to that screen
                // instead of stacking another one.
                if (isInStack) {
                    finish();
                } else {
                    // 信息
                    Intent intent = new Intent(context, InfoDetailActivity.class);
                    intent.putExtra("toolbar_title", "其他");
                    // Passes is_in_stack=true so the opened screen is marked as stacked over this
                    // one.
                    intent.putExtra("is_in_stack", true);
                    intent.putExtra("infoId", detailBody.info_id);
                    intent.putExtra("info_detail_class", "方案");
                    startActivity(intent);
                }
                break;
            case R.id.button_like:
                // 如果登录后 未设置昵称，需要弹窗提示设置昵称呐
                if (!"暂无".equals(PrefsUtils.getConfigString(context, "user_token", "暂无"))
                        && !UserUtils.hasNickName(context)) {
                    NickNameDialogs.showSetNameDialog(activity, null);
                    return;
                }
                // Network type 0 is treated as offline, so no animation plays and no like request
                // is sent.
                if (CommonUtils.getNetworkType(context) == 0) {
                    ToastUtils.showToast("网络不可用，请检查您的网络设置");
                    return;
                }
                if (likeHelper == null) {
                    likeHelper = new AnimatorSet();
                    AppActionUtils.animateViews(likeHelper, buttonLike, addOne, null);
                }
                // The animation is started before the like request, so it plays whatever the
                // request's outcome.
                likeHelper.start();
                AppActionUtils.likeInfo(context, infoId);
                break;
            case R.id.button_share:
                // A single space, not an empty string, stands in when there is no abstract.
                String shareAuthor = " ";
                if (!TextUtils.isEmpty(infoAbstract)) {
                    shareAuthor = infoAbstract;
                }
                AppActionUtils.showShareBoard(activity, detailBody.share_link,
                        "", detailBody.info_title, shareAuthor);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the first request so collect and login events that arrive during
        // loading are received; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        bottomHideOffset = DisplayUtils.dp2px(this, 50.0f);
        setToolbarTitle("设计方案");

        // infoId is the key for the detail request, the like request and the share popup.
        infoId = getIntent().getStringExtra("infoId");
        // A non-empty menu_back turns on showFunction when the share popup is built.
        menuBack = getIntent().getStringExtra("menu_back");
        isInStack = getIntent().getBooleanExtra("is_in_stack", false);

        layoutNoWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        // Shows the logo overlay in its loading style (tip and reload link) until the WebView
        // reports completion.
        setLogoVisible(true, true);

        ReloadClickListener reloadClickListener = new ReloadClickListener();
        reLoad.setOnClickListener(reloadClickListener);
        layoutLogo.setOnClickListener(reloadClickListener);
        // Starts the detail request; the WebView is only configured once that request succeeds.
        onRefresh();
        userToken = PrefsUtils.getConfigString(activity, "user_token", "暂无");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_design_tool_detail;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onMessageEvent(InfoCollectEvent event) {
        // Only the event for this article updates the collect id, and the open share popup is kept
        // in step with it.
        if (detailBody != null && detailBody.info_id.equals(event.infoId)) {
            detailBody.collect_id = event.collectId;
            if (shareMenu != null) {
                shareMenu.setCollectId(event.collectId);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Shows the loading layout and hides the no-network layout before retrying the request;
        // tapping the no-network layout comes here.
        setLoadingVisible(true);
        setNoNetworkVisible(false);
        onShow();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 201:
                // An empty result array (a cancelled request) shows nothing; only an explicit
                // denial shows the warning dialog.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    DialogUtils.showSimpleDialog(activity, "提示", "您未同意授予应用读写存储的权限，这可能会导致分享功能出现问题", "确定");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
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

    @Override
    protected void onNavigationClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history, and leaves the screen only when no page is left to
        // go back to.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onMessageEvent(LoginEvent event) {
        if (webView != null) {
            syncCookies(browserUrl);
            webView.reload();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false shows no options menu; the menu lives in actionMenuView and is built by
        // setupShareMenu.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the UMeng share SDK so share callbacks for third-party apps are
        // delivered.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Parses the detail JSON and sends the screen to one of three states: failure (no-network
     * layout), deleted or withdrawn (delete layout), or shown (onHide).
     */
    private void handleDetailResponse(String response) {
        DesignToolDetail detail = JsonUtils.fromJson(response, DesignToolDetail.class);
        if (detail != null && detail.body != null) {
            // detailBody is replaced before the success check, so even a failed response's body
            // becomes the current detail.
            detailBody = detail.body;
            if (!detail.head.success) {
                ToastUtils.showToast(detail.head.msg);
                setNoNetworkVisible(true);
                setLoadingVisible(false);
                return;
            }
            // The article is hidden when is_delete is "1" or is_putaway is anything but "1",
            // including null; for example is_delete "0" with is_putaway "0" still shows the delete
            // layout.
            if ("1".equals(detail.body.is_delete)
                    || !"1".equals(detail.body.is_putaway)) {
                layoutDelete.setVisibility(View.VISIBLE);
                LogUtils.logLong("delete " + detail.body.is_delete + " put away " + detail.body.is_putaway);
                setNoNetworkVisible(false);
                setLoadingVisible(false);
            } else {
                layoutDelete.setVisibility(View.GONE);
                onHide();
            }
        } else {
            // On a null parse result or missing body only a log line is written, so the loading
            // layout stays visible.
            LogUtils.logLong("接口返回空，或者json to bean 转换错误");
        }
    }

    public void initWebView() {
        // The webViewInitialized flag makes this run once; later successful refreshes call it
        // again but neither reconfigure nor reload the page.
        if (webView != null && !webViewInitialized) {
            webViewInitialized = true;
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            // The app marker and app version are appended to the system user agent so the page can
            // tell it is inside the app.
            String userAgent = webSettings.getUserAgentString() + " zhuyitai";
            userAgent += AppInfoUtils.getAppVersion(context);
            LogUtils.logLong(userAgent);
            webSettings.setUserAgentString(userAgent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // The null check guards callbacks that arrive after the views are gone.
                    if (progressView != null) {
                        // At 100 the bar is filled and faded out over 600ms; the logo is hidden
                        // only if no error was recorded for this load.
                        if (newProgress == 100) {
                            progressView.setProgress(1);
                            ObjectAnimator animator =
                                    ObjectAnimator.ofFloat(progressView, "alpha", 1f, 0f);
                            animator.setDuration(600);
                            animator.start();
                            if (!loadError) {
                                setLogoVisible(false, false);
                                LogUtils.logLong("finished");
                            }
                        } else {
                            if (progressView.getVisibility() != View.VISIBLE) {
                                progressView.setVisibility(View.VISIBLE);
                            }
                            // WebView progress is 0–100 while ProgressView takes 0–1, so 73
                            // becomes 0.73.
                            progressView.setProgress((float) (newProgress / 100.0));
                            progressView.start();
                            // Every update above 50 posts its own 5-second fallback, so updates at
                            // 60, 70 and 80 queue three; each one does nothing if the bar already
                            // reached 1.
                            if (newProgress > 50) {
                                // 超过一半后，5 秒内未加载完成则强制结束进度条
                                progressView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (progressView != null && progressView.getProgress() < 1) {
                                            progressView.setProgress(1);
                                            ObjectAnimator animator =
                                                    ObjectAnimator.ofFloat(progressView, "alpha", 1f, 0f);
                                            animator.setDuration(600);
                                            animator.start();
                                            // The fallback hides the logo without checking
                                            // loadError.
                                            setLogoVisible(false, false);
                                        }
                                    }
                                }, 5000);
                            }
                        }
                    }
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    // Calls the page's AppHeaderToggle JavaScript function as soon as a title
                    // arrives, and again in onPageFinished.
                    webView.loadUrl("javascript:AppHeaderToggle()");
                }
            });

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    if (!loadError) {
                        setLogoVisible(false, false);
                        LogUtils.logLong("finished");
                    }

                    if (webView != null) {
                        webView.loadUrl("javascript:AppHeaderToggle()");
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Each new page load clears the error flag, so only errors of the current load
                    // keep the logo visible.
                    loadError = false;
                    if (layoutLoading != null) {
                        layoutLoading.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // Shows the logo with only the full-screen reload text, and loadError keeps
                    // progress 100 and onPageFinished from hiding it.
                    loadError = true;
                    setLogoVisible(true, false);
                    LogUtils.logLong("onReceivedError---" + description);
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                    loadError = true;
                    // An HTTP error status sets loadError yet hides the logo, so the error page
                    // itself stays visible.
                    setLogoVisible(false, false);
                    LogUtils.logLong("onReceivedHttpError" + "  " + errorResponse.toString());
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    LogUtils.logLong("------SSL错误-------");
                    // Cancelling the handler stops the load of any resource with a certificate
                    // error.
                    handler.cancel();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true means UrlHandler dealt with the URL and the WebView does not
                    // load it.
                    return UrlHandler.handleUrl(DesignToolImagesActivity.this, url);
                }

                @TargetApi(21)
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // The API 21 request overload delegates to the string overload so both
                    // versions route through UrlHandler.
                    return shouldOverrideUrlLoading(view, request.getUrl().toString());
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    // The framework's default forwards main-frame errors to the older
                    // onReceivedError overload, which shows the reload logo; sub-resource errors
                    // only hide the logo here.
                    super.onReceivedError(view, request, error);
                    loadError = true;
                    if (!request.isForMainFrame()) {
                        setLogoVisible(false, false);
                    }
                    LogUtils.logLong("onReceivedError" + "  " + error.toString());
                }
            });
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    // Downloads are not handled in the WebView; the URL is handed to a chooser so
                    // the user opens it in a browser app.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                }
            });

            // Cookies are written before the first load so the initial request carries the saved
            // login cookie.
            syncCookies(browserUrl);
            webView.loadUrl(browserUrl);
        }
    }

    public void syncCookies(String url) {
        // Does nothing when the URL or the saved cookie is empty, so existing WebView cookies are
        // then left untouched.
        if (!TextUtils.isEmpty(url)) {
            String cookie = PrefsUtils.getConfigString(context, "cookie", "");
            if (!TextUtils.isEmpty(cookie)) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    // Before Lollipop, CookieSyncManager must be created before its getInstance is
                    // used in the sync below.
                    CookieSyncManager.createInstance(context);
                }
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookieManager.removeSessionCookie();
                // All existing cookies are cleared first, so afterwards the WebView holds only the
                // saved cookie for this URL.
                cookieManager.removeAllCookie();
                cookieManager.setCookie(url, cookie);
                // Lollipop and later persist with flush(); older versions need the
                // CookieSyncManager sync.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    cookieManager.flush();
                } else {
                    CookieSyncManager.getInstance().sync();
                }
                LogUtils.logLong("WebView 设置的cookie：" + cookieManager.getCookie(url));
            }
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // When offline the request is skipped and the no-network layout replaces the loading one,
        // waiting for a tap that calls onRefresh.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setNoNetworkVisible(true);
            setLoadingVisible(false);
            return;
        }
        String userId = PrefsUtils.getConfigString(activity, "user_id", "");
        // Posts infoId and the stored user id (empty when not logged in) with a 5-second
        // connection timeout; the tag ties the request to this activity's string form.
        DeviceUtils.buildPostParams().url("http://web1.service.example/app/article/findImgDetail.action")
                .addParams("infoId", infoId)
                .addParams("userId", userId).tag(toString())
                .build()
                .connTimeOut(5000)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Request failures show the no-network layout before the base callback
                        // handles the error.
                        setNoNetworkVisible(true);
                        setLoadingVisible(false);
                        super.onError(call, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong("图片新闻：" + response);
                        handleDetailResponse(response);
                    }
                });
    }

    @Override
    public void onHide() {
        String url = detailBody.info_url;
        // 对url 做处理 拼接ZYTBrowserType=app
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http")) {
                infoUrl = url;
            } else {
                infoUrl = "http://" + url;
            }
            if (url.contains("?")) {
                browserUrl = infoUrl + "&ZYTBrowserType=app";
            } else {
                browserUrl = infoUrl + "?ZYTBrowserType=app";
            }
        }
        // The same delete and put-away rule as handleDetailResponse is checked again before the
        // page is set up.
        if (!"1".equals(detailBody.is_delete) && "1".equals(detailBody.is_putaway)) {
            layoutDelete.setVisibility(View.GONE);
            webView.setScrollCallback(new NestedWebView.ScrollCallback() {
                @Override
                public void onScrolled(int dx, int dy) {
                    // Scrolls of 10 pixels or less are ignored to avoid jitter; scrolling down (dy
                    // > 0) hides the bottom bar and scrolling up shows it.
                    if (Math.abs(dy) > 10) {
                        if (dy > 0) {
                            animateBottomBar(false);
                        } else {
                            animateBottomBar(true);
                        }
                    }
                }
            });
            // Comments are bound before the WebView load starts, so the comment entry reflects
            // is_comment right away.
            setupComments();
            initWebView();
            // share menu
            String shareAuthor = " ";
            infoAbstract = detailBody.info_abstract;
            // shareMenuBuilt keeps the menu from being rebuilt on later refreshes, so it keeps the
            // first response's link and title.
            if (!shareMenuBuilt) {
                if (!TextUtils.isEmpty(infoAbstract)) {
                    shareAuthor = infoAbstract;
                }
                setupShareMenu(detailBody.share_link, "",
                        detailBody.info_title, shareAuthor, detailBody.collect_id, detailBody.create_user);
                shareMenuBuilt = true;
            }
            setNoNetworkVisible(false);
            setLoadingVisible(false);
        } else {
            layoutDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        if (layoutLoading != null) {
            layoutLoading.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setNoNetworkVisible(boolean visible) {
        if (layoutNoWifi != null) {
            layoutNoWifi.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * With visible true, changeStyle picks the overlay style: the loading tip with the reload
     * link, or the full-screen reload text only; hiding needs no style.
     */
    private void setLogoVisible(boolean visible, boolean changeStyle) {
        if (visible) {
            // Unlike the hide branch, this branch assumes the bound views exist.
            layoutLogo.setVisibility(View.VISIBLE);
            if (changeStyle) {
                tipLoading.setVisibility(View.VISIBLE);
                reLoad.setVisibility(View.VISIBLE);
                screenReload.setVisibility(View.GONE);
            } else {
                tipLoading.setVisibility(View.GONE);
                reLoad.setVisibility(View.GONE);
                screenReload.setVisibility(View.VISIBLE);
            }
        } else {
            if (layoutLogo != null) {
                layoutLogo.setVisibility(View.GONE);
            }
        }
    }

    private AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

    /**
     * Reuses one animator and cancels any running animation first, so a quick change of direction
     * starts from the current position; 0 shows the bar and bottomHideOffset pushes it below the
     * edge.
     */
    private void animateBottomBar(boolean visible) {
        if (bottomAnimator == null) {
            bottomAnimator = ViewPropertyAnimator
                    .animate(layoutBottom)
                    .setDuration(200)
                    .setInterpolator(interpolator);
        } else {
            bottomAnimator.cancel();
        }
        bottomAnimator.translationY(visible ? 0 : bottomHideOffset).start();
    }

    private void setupShareMenu(String url, String content, String title, String info_author, String isCollect, String author) {
        actionMenuView.setVisibility(View.VISIBLE);
        // The menu is cleared first, so item 0 below is always the single "more" item added here.
        actionMenuView.getMenu().clear();
        String des = TextUtils.isEmpty(info_author) ? " "
                : info_author;
        MenuItem shareMenuItem = actionMenuView.getMenu().add(0, R.id.action_more, 0,
                "更多");
        shareMenuItem.setIcon(R.drawable.menu_white);
        shareMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // The popup is built only once; a popup from an earlier call keeps its original arguments.
        if (shareMenu == null) {
            boolean showFunction = !TextUtils.isEmpty(menuBack);
            shareMenu = new ImageDetailPopupWindow(activity, infoId, url,
                    url, content, title, des, isCollect, showFunction, author, false);
        }
        MenuItem menuItem = actionMenuView.getMenu().getItem(0);
        if (menuItem != null) {
            menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    boolean showFunction = !TextUtils.isEmpty(menuBack);
                    // Rebuilds the popup on click if it was never built, using the values captured
                    // when the listener was set.
                    if (shareMenu == null) {
                        shareMenu = new ImageDetailPopupWindow(activity, infoId, url,
                                url, content, title, des, isCollect, showFunction, author, false);
                    }
                    shareMenu.showPopupWindow(actionMenuView);
                    return true;
                }
            });
        }
    }

    private void reportStatistics() {
        // Duration in whole seconds, e.g. a start at 1000ms and a stop at 6500ms gives 5.
        long time = (stopTime - startTime) / 1000;
        // Share of images reached as a rounded percentage, e.g. maxProgress 3 of imageCount 4
        // gives 75.
        long percent = Math.round(maxProgress / imageCount * 100);
        LogUtils.logLong("百分比：" + percent + "max:" + maxProgress + ", count:" + imageCount + ", chushu:" + (maxProgress / imageCount));
        String base = "http://web1.service.example/app/".substring(0, 28);
        // Duration, percentage, image count and the truncated maxProgress become path segments of
        // the statistics URL.
        String statis = base + "tongji/" + time + "/" + percent + "/" + imageCount + "/" + (int) maxProgress;
        DeviceUtils.buildRefererPostParams(infoId).url(statis)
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

    /**
     * 基础属性
     */
    private boolean webViewInitialized = false;
    /**
     * Set by the WebView error callbacks and cleared in onPageStarted; read by the progress and
     * page-finished handlers before they hide the logo.
     */
    boolean loadError;

    /**
     * Shared by the reload link and the logo layout: it reloads the page and shows the overlay
     * again in loading style until the load ends.
     */
    class ReloadClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (webView != null) {
                webView.reload();
            }
            setLogoVisible(true, true);
        }
    }

    private void setupComments() {
        // Only is_comment "1" creates the comment panel; otherwise the entry is bound with no
        // panel and commenting turned off.
        if ("1".equals(detailBody.is_comment)) {
            commentPanel = new CommentPopup(this);
            AppActionUtils.bindCommentEntry(commentPanel, true, this,
                    textAddComment);
            commentPanel.setSendListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A text made only of spaces is rejected; the untrimmed length must be 1 to
                    // 300, so a 301-character text gets the length warning.
                    if (commentPanel.getCommentText().trim().length() == 0) {
                        ToastUtils.showToast("请输入评论内容");
                    } else if (commentPanel.getCommentText().length() > 0
                            && commentPanel.getCommentText().length() <= 300) {
                        // The panel is closed and a wait dialog shown, and the dialog is dismissed
                        // on both success and error.
                        commentPanel.dismiss();
                        final MaterialDialog dialog = DialogUtils.showTitledWaitDialog(context, "正在提交评论");
                        AppActionUtils.sendComment(context, detailBody.info_id, commentPanel.getCommentText(),
                                "0", 0, new LoginCheckCallback() {
                                    @Override
                                    public void onError(Call call, Exception e) {
                                        dialog.dismiss();
                                        super.onError(call, e);
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        dialog.dismiss();
                                        super.onResponse(response);
                                        SendComment sendComment = JsonUtils.fromJson(response, SendComment.class);
                                        if (sendComment != null && sendComment.head != null) {
                                            ToastUtils.showToast(sendComment.head.msg);

                                            if (sendComment.head.success) {
                                                // On success the input is cleared and the local
                                                // comment count is raised by one; the toast shows
                                                // the server's message whatever the outcome.
                                                commentPanel.getCommentEdit().setText("");
                                                detailBody.comment_num++;
                                            }
                                        } else {
                                            // A response that cannot be parsed or has no head
                                            // shows a generic busy message.
                                            ToastUtils.showToast("服务器繁忙，请重试");
                                        }
                                    }
                                });
                    } else {
                        ToastUtils.showToast("评论字数必须在1~300个字符之间");
                    }
                }
            });
        } else {
            AppActionUtils.bindCommentEntry(null, false, this, textAddComment);
        }
    }
}
