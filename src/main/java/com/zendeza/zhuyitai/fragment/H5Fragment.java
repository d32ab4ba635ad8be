/*
 * Hosts one web page inside a fragment and routes link taps out to other screens. onViewCreated
 * reads the URL and flags from the arguments and appends the browser-type query parameter. It then
 * calls onStop2, which sets the margin, starts loading through initWebView and reports scroll
 * depth as ShowActTop events tagged with this fragment's position. initWebView sets up the page
 * settings, the progress bar, link routing and the download hand-off, and the loaded flag makes it
 * run once. GoTop events received between onCreate and onDestroy scroll the page back to the top
 * when their position matches.
 */
package com.zendeza.zhuyitai.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.nineoldandroids.animation.ObjectAnimator;

import butterknife.BindView;

import com.rey.material.widget.ProgressView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.ActiveDetail;
import com.zendeza.zhuyitai.bean.eventbus.GoTop;
import com.zendeza.zhuyitai.bean.eventbus.ShowActTop;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.util.AppInfoUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.UrlHandler;
import com.zendeza.zhuyitai.ui.ActiveTicketListActivity;
import com.zendeza.zhuyitai.ui.H5Activity;
import com.zendeza.zhuyitai.view.info.NestedWebView;
import com.zendeza.zhuyitai.view.verticalslide.CustWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class H5Fragment extends BaseFragment {

    /**
     * Parcelable passed in the arguments; when it is non-null and no home tab name is given, taps
     * on links open either the ticket list or a new H5Activity.
     */
    private ActiveDetail.BodyEntity.ActiveEntity activeData;
    /**
     * A non-empty homeTabName means the page sits above a tab bar: it adds a bottom margin, and
     * every unhandled link opens in a new H5Activity.
     */
    private String homeTabName, userToken, url;
    /**
     * Index taken from the arguments; GoTop events with any other position are ignored, and
     * ShowActTop events carry it so listeners know which page scrolled.
     */
    private int position;
    /**
     * Running sum of vertical scroll deltas reported by the web view; only onScrolled changes it.
     */
    private int scrollOffset;
    private String title;

    @BindView(R.id.loading)
    LinearLayout loading;

    @BindView(R.id.layout_web)
    FrameLayout layoutWeb;

    @BindView(R.id.cust_webview)
    CustWebView webView;

    @BindView(R.id.progress)
    ProgressView progressView;

    /**
     * Set by the first initWebView call that finds a web view; later calls only overwrite the url
     * field and return without reconfiguring or reloading.
     */
    private boolean loaded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_h5;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onStop2() {
        super.onStop2();

        // 56 dp of bottom margin is added only for home tabs, so the page is not drawn under the
        // tab bar.
        if (!TextUtils.isEmpty(homeTabName)){
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) webView.getLayoutParams();
            params.bottomMargin = DisplayUtils.dp2px(getContext(), 56.0F);
        }

        // By this point url already carries the ZYTBrowserType parameter added in onViewCreated.
        initWebView(url);

        webView.setScrollCallback(new NestedWebView.ScrollCallback() {
            @Override
            public void onScrolled(int dx, int dy) {
                // dy is negative when scrolling back up, so the offset shrinks and can drop below
                // the threshold again.
                scrollOffset += dy;

                // The threshold is twice the screen height; on a 1920-pixel-tall screen the flag
                // turns true once the offset reaches 3840. An event is posted on every scroll
                // callback, not only when the flag changes.
                if (scrollOffset >= DisplayUtils.getScreenHeight(getContext()) * 2){
                    EventBus.getDefault().post(new ShowActTop(true, position));
                }else {
                    EventBus.getDefault().post(new ShowActTop(false, position));
                }
            }
        });
    }

    @Override
    public boolean isLazyLoadEnabled() {
        // If the page has history, this steps back one page and returns true without consulting
        // the base class; otherwise the base class decides.
        if (webView != null && webView.canGoBack()){
            webView.goBack();
            return true;
        }
        return super.isLazyLoadEnabled();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration is paired with the unregister in onDestroy; without it the GoTop subscriber
        // never receives events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        // The view is detached from its parent before destroy(), then nulled so the null checks in
        // the GoTop handler and isLazyLoadEnabled skip it afterwards.
        if (webView != null){
            if (layoutWeb != null){
                layoutWeb.removeView(webView);
            }

            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Subscribe
    public void onMessageEvent(GoTop event){
        // GoTop is delivered to every registered H5Fragment, so the position check limits the
        // scroll to the intended page.
        if (event.position == position){
            if (webView != null){
                webView.scrollTo(0, 0);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // WebView.pauseTimers is process-wide, so it also pauses JavaScript timers of any other
        // WebView in the app until resumeTimers runs.
        webView.pauseTimers();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        webView.resumeTimers();
        webView.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Falls back to "暂无" when no token has been stored.
        userToken = PrefsUtils.getConfigString(getContext(), "user_token", "暂无");

        Bundle arguments = getArguments();
        // The arguments Bundle and its h5_url entry are required: a null URL would fail at the
        // contains check below.
        url = arguments.getString("h5_url");
        homeTabName = arguments.getString("home_tab_name");
        activeData = arguments.getParcelable("active_data");

        LogUtils.logLong("h5 "+ url);

        // Picks the separator by whether a query already exists: "a.html?id=3" becomes
        // "a.html?id=3&ZYTBrowserType=app", and "a.html" becomes "a.html?ZYTBrowserType=app".
        if (url.contains("?")){
            url += "&ZYTBrowserType=app";
        }else {
            url += "?ZYTBrowserType=app";
        }

        // Any non-empty h5_not_drag value disables dragging; its actual content is never read.
        if (!TextUtils.isEmpty(arguments.getString("h5_not_drag"))){
            webView.setAllowDrag(false);
        }

        position = arguments.getInt("position");

        if (TextUtils.isEmpty(url) && loading != null){
            loading.setVisibility(View.GONE);
        }

        // Called here directly to finish setup once the arguments have been parsed.
        onStop2();
    }

    public void initWebView(String url) {
        // The field is updated before the guard, so even a call that returns early records the
        // URL.
        this.url = url;

        // Returns early when the view is not bound yet or the page was already set up, so settings
        // and the first load happen once.
        if (webView == null || loaded){
            return;
        }

        loaded = true;

        WebSettings webSettings = webView.getSettings();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 支持 JavaScript 脚本，否则网页上 JavaScript 效果就不会执行
        webSettings.setJavaScriptEnabled(true);

        // 开启 DOM 存储功能，为 JavaScript 提供 Web Storage API。
        webSettings.setDomStorageEnabled(true);
        // 设置支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // 设置 UserAgent，让网站知道你的身份。
        String userAgent = webSettings.getUserAgentString() + " zhuyitai";
        userAgent += AppInfoUtils.getAppVersion(getContext());

        LogUtils.logLong(userAgent);

        webSettings.setUserAgentString(userAgent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                LogUtils.logLong("----- "+  newProgress);
                // Progress callbacks can still arrive after unbind has cleared the view fields.
                if (progressView == null) {
                    return;
                }

                // When loading completes, the bar is set full and its alpha is faded from 1 to 0
                // over 600 ms; visibility itself is left unchanged.
                if (newProgress == 100) {
                    progressView.setProgress(1);

                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(progressView,
                            "alpha", 1f, 0f);
                    objectAnimator.setDuration(600);
                    objectAnimator.start();
                } else {
                    if (progressView.getVisibility() != View.VISIBLE) {
                        progressView.setVisibility(View.VISIBLE);
                    }

                    // Converts the 0–100 scale to a 0–1 fraction, e.g. 40 becomes 0.4.
                    progressView.setProgress((float) (newProgress / 100.0));
                    progressView.start();

                    // Past 50 percent, a 3-second timer forces the bar to full and fades it if no
                    // later callback has done so. Each callback above 50 posts its own timer.
                    if (newProgress > 50){
                        progressView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (progressView == null){
                                    return;
                                }

                                // Skips the fade when the 100 percent callback has already
                                // completed the bar.
                                if (progressView.getProgress() < 1){
                                    progressView.setProgress(1);

                                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(progressView,
                                            "alpha", 1f, 0f);
                                    objectAnimator.setDuration(600);
                                    objectAnimator.start();
                                }
                            }
                        }, 3000);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // 隐藏页面中的操作按钮栏
                view.loadUrl("javascript:function hide() {document.getElementsByClassName('actionButtonWrap')[0].style.display = 'none';}");
                view.loadUrl("javascript:hide();");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // The loading overlay is hidden as soon as any page starts, not when it finishes.
                if (loading != null){
                    loading.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // UrlHandler gets the first chance at every link; when it returns true, that value
                // is returned as is and the page does not navigate.
                boolean overrided = UrlHandler.handleUrl(getActivity(), url);

                if (!overrided){
                    // Home tabs never navigate in place: each unhandled link opens a new
                    // H5Activity with sharing enabled, and the current page stays unchanged.
                    if (!TextUtils.isEmpty(homeTabName)){
                        Intent intent = new Intent(getActivity(), H5Activity.class);
                        intent.putExtra("h5_url", url);
                        intent.putExtra("has_share", "share");
                        startActivity(intent);
                        return true;
                    }else if (activeData != null){
                        // Links with this prefix open the ticket list for the active item, but
                        // only if checkLogin passes; otherwise the tap does nothing visible.
                        if (url.contains("weixin://dl/business/?t=")){
                            if (UserUtils.checkLogin(getActivity())){
                                Intent intent = new Intent(getActivity(), ActiveTicketListActivity.class);
                                intent.putExtra("active_data", activeData);
                                startActivity(intent);
                            }
                        }else {
                            Intent intent = new Intent(getActivity(), H5Activity.class);
                            intent.putExtra("h5_url", url);
                            intent.putExtra("has_share", "share");
                            startActivity(intent);
                        }
                        // Returns true on both branches, so the web view never follows links
                        // itself on an active detail page.
                        return true;
                    }
                }

                // Reached only when UrlHandler declined and neither homeTabName nor activeData
                // applies; false lets the web view load the link itself.
                return overrided;
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are not handled in-app: the URL is offered to an external app through
                // a chooser.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                getActivity().startActivity(Intent.createChooser(intent,"请选择浏览器"));
            }
        });

        webView.loadUrl(this.url);
    }
}
