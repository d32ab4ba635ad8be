/*
 * Shows a membership intro page in a WebView with a buy bar beneath it. onCreate first calls
 * onHide, which prepares the loading and no-network views, hides the buy bar, wires the buy button
 * and sets up the WebView once. It then calls onShow, which posts the stored user id to a
 * membership-check endpoint. Its JSON reply supplies the page URL, whether the user is already a
 * member, and the price. Saved cookies are copied into the WebView before the page loads, and the
 * button label and price come from the same reply. Returning after a login, or receiving a
 * LoginEvent, refreshes the page.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;

import com.nineoldandroids.animation.ObjectAnimator;

import butterknife.BindView;

import com.rey.material.widget.ProgressView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.MemberInfo;
import com.zendeza.zhuyitai.bean.eventbus.LoginEvent;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.common.NickNameDialogs;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.util.AppInfoUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.StatusBarUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.util.UrlHandler;
import com.zendeza.zhuyitai.view.PFLightTextView;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MemberIntroActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.progress)
    ProgressView progressView;
    @BindView(R.id.text_price)
    PFLightTextView textPrice;
    @BindView(R.id.confirm)
    PFLightTextView confirm;
    @BindView(R.id.layout_buy)
    LinearLayout layoutBuy;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.text_already)
    PFLightTextView textAlready;

    /**
     * URL taken from the last successful reply, reused by onMessageEvent to resync cookies; it
     * stays null until a reply arrives, and syncCookie then returns early.
     */
    private String h5Url;
    //标识返回本页时是否要请求数据
    private boolean becomeMemberPending;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps any options menu from being shown.
        return false;
    }

    @Override
    protected void onNavigationClick() {
        // Goes straight to the superclass back handling, so the toolbar arrow closes the screen
        // even when the WebView has history, unlike the back key handled in onBackPressed below.
        super.onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_intro;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    //防止重复初始化 WebView
    private boolean webViewInitialized = false;

    /**
     * The flag makes repeat calls no-ops so clients and listeners are attached once; if the view
     * is not bound yet it returns without setting the flag, so a later call can still initialize.
     */
    public void initWebView() {
        if (webView == null || webViewInitialized) {
            return;
        }
        webViewInitialized = true;
        WebSettings settings = webView.getSettings();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        //设置可以支持缩放
        settings.setSupportZoom(true);
        //设置内置的缩放控件
        settings.setBuiltInZoomControls(true);
        //隐藏原生的缩放控件
        settings.setDisplayZoomControls(false);
        //修改 UA 添加后缀
        String userAgent = settings.getUserAgentString() + " companyapp";
        // The result is the default agent, a space, the fixed suffix and then the app version with
        // no separator, which pages can read from the User-Agent header.
        userAgent = userAgent + AppInfoUtils.getAppVersion(context);
        LogUtils.logLong(userAgent);
        settings.setUserAgentString(userAgent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                if (progressView == null) {
                    return;
                }
                // At 100 the bar is set full and faded from alpha 1 to 0 over 600 ms; its
                // visibility stays VISIBLE, so only alpha hides it.
                if (newProgress == 100) {
                    progressView.setProgress(1.0f);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(progressView, "alpha", 1.0f, 0.0f);
                    animator.setDuration(600);
                    animator.start();
                } else {
                    if (progressView.getVisibility() != View.VISIBLE) {
                        progressView.setVisibility(View.VISIBLE);
                    }
                    // Maps the 0 to 100 progress onto the view's 0.0 to 1.0 range, e.g. 42 becomes
                    // 0.42.
                    progressView.setProgress((float) (newProgress / 100.0));
                    progressView.start();
                    // Every callback above 50 posts its own 3 s fallback, so several may be
                    // pending; the getProgress check turns those that run after the bar reached
                    // 1.0 into no-ops.
                    if (newProgress > 50) {
                        //防止进度条 100% 之前消失的情况
                        progressView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (progressView != null && progressView.getProgress() < 1.0f) {
                                    progressView.setProgress(1.0f);
                                    ObjectAnimator animator = ObjectAnimator.ofFloat(progressView, "alpha", 1.0f, 0.0f);
                                    animator.setDuration(600);
                                    animator.start();
                                }
                            }
                        }, 3000);
                    }
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                //页面加载完成后调用页面中的 appHidePage 方法
                String js = "javascript:appHidePage()";
                // A javascript: URL evaluates the call in the current page; this runs after every
                // finished page, including ones navigated to inside this WebView.
                webView.loadUrl(js);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                // The activity's loading overlay is hidden as soon as any page starts, leaving the
                // thin progress bar to show load state.
                setLoadingVisible(false);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                LogUtils.logLong("------SSL错误-------");
                // cancel aborts the load on any certificate error; there is no path that proceeds.
                handler.cancel();//证书验证失败时取消加载
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // UrlHandler gets first chance; if it takes the URL, nothing more happens.
                // Otherwise the two member-center paths load in place by returning false. Every
                // other URL opens in H5Activity with an empty title, and returning true stops this
                // WebView from navigating.
                if (!UrlHandler.handleUrl(activity, url)) {
                    //这两个地址不进行拦截
                    if (url.contains("/member/center") || url.contains("/member/myCenter")) {
                        return false;
                    }
                    //其余情况跳转到 H5 页面
                    Intent intent = new Intent(activity, H5Activity.class);
                    intent.putExtra("h5_url", url);
                    intent.putExtra("toolbar_title", "");
                    activity.startActivity(intent);
                }
                return true;
            }
        });

        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
                // Downloads are handed to an outside app through a chooser; the mime type, content
                // length and other arguments are ignored.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(Intent.createChooser(intent, "请选择浏览器"));
            }
        });

        // Long-pressing an image offers a save dialog for the image URL and consumes the press;
        // other hit types return false so default handling goes on.
        webView.setOnLongClickListener(v -> {
            WebView.HitTestResult result = webView.getHitTestResult();
            if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                LogUtils.logLong("webview 图片:" + result.getExtra());
                NickNameDialogs.showSavePictureDialog(activity, result.getExtra());
                return true;
            }
            return false;
        });
    }


    /**
     * 同步一下cookie
     */
    public void syncCookie(String url) {
        // Copies the whole cookie string saved under "cookie" into the WebView store for the URL.
        // An empty URL or no saved cookies returns early and leaves existing cookies untouched.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String cookies = PrefsUtils.getConfigString(context, "cookie", "");
        if (TextUtils.isEmpty(cookies)) {
            return;
        }
        // Before Lollipop, CookieSyncManager must exist before CookieManager is used, and sync is
        // used instead of flush.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(context);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        // All existing cookies are removed first, so after this only the saved string is set for
        // the URL.
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();

        cookieManager.setCookie(url, cookies);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
        // Read back only for logging what the WebView will send.
        String newCookie = cookieManager.getCookie(url);
        LogUtils.logLong("WebView 设置的cookie：" + newCookie);
    }

    @Override
    public void onShow() {
        // The user id defaults to empty when none is stored. The request uses a 5 s connect
        // timeout and is tagged so onDestroy can cancel it.
        String mUserId = PrefsUtils.getConfigString(context, "user_id", "");
        DeviceUtils.buildPostParams().url("http://app2.company.example/app/knowledgeMemberOrder/ifMember.action").addParams("userId", mUserId)
                .tag(this.toString()).build().connTimeOut(5 * 1000).execute(new StringCallback() {
            @Override
            public void onResponse(String response) {
                LogUtils.logLong(response);
                // Loading is hidden on every reply; the error path below does the same.
                setLoadingVisible(false);
                MemberInfo bean = JsonUtils.fromJson(response, MemberInfo.class);
                // Head and body must both parse; otherwise, like a false head.success, the
                // no-network view shows and the buy bar stays hidden.
                if (bean != null && bean.head != null && bean.body != null) {
                    if (!bean.head.success) {
                        ToastUtils.showToast("网络异常，请稍后再试");
                        setNoNetworkVisible(true);
                        return;
                    }
                    h5Url = bean.body.H5Url;
                    // Cookies are synced before loadUrl so the first page request already carries
                    // them.
                    syncCookie(h5Url);
                    webView.loadUrl(bean.body.H5Url);
                    if (bean.body.isMember) {
                        confirm.setText("立即续费");
                    } else {
                        confirm.setText("立即购买");
                    }
                    textPrice.setText("¥ " + CommonUtils.formatTwoDecimalsFromString(bean.body.price));
                    // The divider and buy bar only appear after a successful reply, since onHide
                    // hides them.
                    line.setVisibility(View.VISIBLE);
                    layoutBuy.setVisibility(View.VISIBLE);
                } else {
                    LogUtils.logLong("bean 转换错误");
                    setNoNetworkVisible(true);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showToast("网络异常");
                setLoadingVisible(false);
                setNoNetworkVisible(true);
            }
        });
    }

    @Override
    public void onHide() {
        showNoNetwork();
        showLoading();
        line.setVisibility(View.GONE);
        layoutBuy.setVisibility(View.GONE);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 去购买页或登录页，返回后刷新页面
                becomeMemberPending = true;
                if (UserUtils.checkLogin(activity)) {
                    MemberIntroActivity.this.startActivity(new Intent(MemberIntroActivity.this.activity, BecomeMemberActivity.class));
                }
            }
        });

        initWebView();
    }

    @Override
    public void onBackPressed() {
        // The back key walks WebView history first and only closes the screen when there is none.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is in place while the base class creates the
        // screen.
        statusBarTint = false;
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor2(this, 0xFF0A103F);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_white);
        }
        // Registered before onShow so LoginEvents are delivered while the screen exists; the
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        onHide();
        onShow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels any request still tagged with this instance's toString, the same tag onShow
        // uses.
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    /**
     * 接收到分发到事件
     *
     * @param event 登录事件
     */
    @Subscribe
    public void onMessageEvent(LoginEvent event) {
        // Only acts once the view is bound; with h5Url still null the cookie sync is skipped but
        // the reload still runs.
        if (webView != null) {
            syncCookie(h5Url);
            webView.reload();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers is global to all WebViews in the process, so it is paired with resumeTimers
        // in onResume.
        webView.pauseTimers();
        webView.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Request code 203 saves a fixed image when storage access is granted; 201 only warns on
        // denial; any other code goes to the superclass.
        switch (requestCode) {
            case 203:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ImageLoader.saveImage("http://file.company.example/app/qr_code.png");
                } else {
                    // 未赋予权限
                    ToastUtils.showToast("抱歉，您未授予应用读取存储空间的权限，无法保存照片");
                }
                break;
            case 201:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    DialogUtils.showSimpleDialog(activity, "提示", "您未同意授予应用读写存储的权限，这可能会导致分享功能出现问题", "确定");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.resumeTimers();
        webView.onResume();
        // A missing token reads as the "暂无" default, so comparing against it tells whether the
        // user is logged in.
        String mToken = PrefsUtils.getConfigString(activity, "user_token", "暂无");

        //从购买页或登录页返回且已登录时刷新页面
        if (becomeMemberPending && !"暂无".equals(mToken)) {
            becomeMemberPending = false;
            setLoadingVisible(true);
            onShow();
        }
    }

}
