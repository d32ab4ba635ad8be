/*
 * Shows an interview page in a WebView, with a logo overlay during loading and a reload control on
 * failure. After the view is created, onViewCreated calls onStop2, which shows the loading
 * overlay, wires the reload clicks and the scroll callback, then runs initWebView once to set
 * WebView settings and clients. The clients share the loadFailed flag: page start clears it, and
 * errors set it so the progress and finish callbacks leave the overlay visible. The host activity,
 * cast to InfoInterviewActivity, receives the page height, the visible height and the furthest
 * scroll position.
 */
package com.zendeza.zhuyitai.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.nineoldandroids.animation.ObjectAnimator;

import butterknife.BindView;

import com.rey.material.widget.ProgressView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.eventbus.ShowBottomBarEvent;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.UrlHandler;
import com.zendeza.zhuyitai.ui.InfoInterviewActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.info.NestedWebView;
import com.zendeza.zhuyitai.view.verticalslide.CustWebView;

import org.greenrobot.eventbus.EventBus;

public class InterviewH5Fragment extends BaseFragment {

    @BindView(R.id.web_view)
    CustWebView webView;
    @BindView(R.id.tip_loading)
    PFLightTextView tipLoading;
    @BindView(R.id.reload)
    PFLightTextView reLoad;
    @BindView(R.id.screen_reload)
    PFLightTextView screenReload;
    @BindView(R.id.layout_logo)
    FrameLayout layoutLogo;

    private boolean webViewInitialized = false;

    @BindView(R.id.progress)
    ProgressView progressView;
    @BindView(R.id.layout_web)
    FrameLayout layoutWeb;
    private String url;
    /**
     * Running sum of scroll deltas reported by the scroll callback, so it tracks the current
     * vertical offset.
     */
    private int scrollY;

    /**
     * Highest scrollY seen so far; it only ever grows and is what the host activity receives as
     * currentPage.
     */
    private int maxScrollY;

    /**
     * Natural height of the page content as measured in onPageFinished.
     */
    private int contentHeight;

    /**
     * Set by any error callback and cleared in onPageStarted, so a failed load keeps its error
     * overlay even when progress reaches 100.
     */
    private boolean loadFailed = false;

    /**
     * With the first flag false, only the logo layout is hidden. With it true, the logo layout is
     * shown and the second flag picks the set: true shows tipLoading and reLoad and hides
     * screenReload, and false does the reverse. The null check makes calls after the views are
     * unbound, such as from late WebView callbacks, do nothing.
     */
    private void updateLoadingState(boolean shouldShowLoading, boolean shouldHideReload) {
        if (layoutLogo == null
                || tipLoading == null
                || reLoad == null
                || screenReload == null) {
            return;
        }

        if (shouldShowLoading) {
            layoutLogo.setVisibility(View.VISIBLE);
            if (shouldHideReload) {
                tipLoading.setVisibility(View.VISIBLE);
                reLoad.setVisibility(View.VISIBLE);
                screenReload.setVisibility(View.GONE);
            } else {
                tipLoading.setVisibility(View.GONE);
                reLoad.setVisibility(View.GONE);
                screenReload.setVisibility(View.VISIBLE);
            }
        } else {
            layoutLogo.setVisibility(View.GONE);
        }
    }

    /**
     * Always stores the url, but loads it only if the WebView is already bound.
     */
    public void loadUrl(String url) {
        this.url = url;
        LogUtils.logLong("interview  h5  " + url);
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * The webViewInitialized guard makes repeat calls do nothing, so settings and clients are
     * attached only once per fragment instance.
     */
    public void initWebView() {
        if (webView == null || webViewInitialized) {
            return; // 如果 WebView 已经被初始化，则直接返回
        }
        webViewInitialized = true;

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport plus overview mode makes wide pages fit the screen width at first, and
        // zoom stays allowed with the on-screen zoom buttons hidden.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http subresources instead of
            // blocking them all.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                if (InterviewH5Fragment.this.webView != null) {
                    // Calls the page's AppHeaderToggle JavaScript function each time a title
                    // arrives.
                    InterviewH5Fragment.this.webView.loadUrl("javascript:AppHeaderToggle()");
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressView == null) {
                    return;
                }
                // At 100 the bar is filled and faded out over 600 ms.
                if (newProgress == 100) {
                    progressView.setProgress(1f);
                    ObjectAnimator alpha = ObjectAnimator.ofFloat(progressView, "alpha", 1f, 0f);
                    alpha.setDuration(600L);
                    alpha.start();
                    // 只有在页面没有错误时才隐藏加载指示器
                    if (!loadFailed) {
                        updateLoadingState(false, false);
                        LogUtils.logLong("finished");
                    }
                } else {
                    if (progressView.getVisibility() != View.VISIBLE) {
                        progressView.setVisibility(View.VISIBLE);
                    }
                    // Maps the 0 to 100 WebView progress to the bar's 0 to 1 range; for example 73
                    // becomes 0.73.
                    progressView.setProgress((float) (newProgress / 100.0));
                    progressView.start();
                    // Past 50 percent a 5 second fallback is posted, and one is posted on every
                    // such callback. Each run forces the bar full and hides the overlay only if
                    // progress is still below 1, so pages that stall near the end still get the
                    // overlay removed.
                    if (newProgress > 50) {
                        progressView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (progressView != null && progressView.getProgress() < 1f) {
                                    progressView.setProgress(1f);
                                    ObjectAnimator alpha = ObjectAnimator.ofFloat(progressView, "alpha", 1f, 0f);
                                    alpha.setDuration(600L);
                                    alpha.start();
                                    updateLoadingState(false, false);
                                }
                            }
                        }, 5000L);
                    }
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Newer WebViews call this overload; it forwards the url string so both paths use
                // UrlHandler.
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // If UrlHandler returns true, the WebView does not load the url itself.
                return UrlHandler.handleUrl(getActivity(), url);
            }

            @Override
            public void onPageFinished(WebView webView1, String url) {
                if (!loadFailed) {
                    updateLoadingState(false, false);
                    LogUtils.logLong("finished");
                }
                if (webView != null) {
                    // Both measure specs are 0, which is UNSPECIFIED mode, so the measured height
                    // is the full content height rather than the on-screen height.
                    webView.measure(0, 0);
                    contentHeight = webView.getMeasuredHeight(); // page高度
                    LogUtils.logLong("直接 measure高度：" + contentHeight);
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        // Requires the host to be an InfoInterviewActivity; any other host would
                        // fail this cast.
                        InfoInterviewActivity interviewActivity = (InfoInterviewActivity) activity;
                        interviewActivity.pageOffset = webView.getHeight();
                        interviewActivity.totalPages = contentHeight;
                    }
                }
            }

            @Override
            public void onPageStarted(WebView webView1, String s, Bitmap bitmap) {
                super.onPageStarted(webView1, s, bitmap);
                // Clearing the flag here lets a reload after a failure hide the overlay again once
                // it finishes.
                loadFailed = false;
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Shows the logo overlay with screenReload only.
                loadFailed = true;
                updateLoadingState(true, false);
                LogUtils.logLong("onReceivedError  " + error.toString());
            }

            @Override
            public void onReceivedError(WebView webView1, int i, String description, String s1) {
                super.onReceivedError(webView1, i, description, s1);
                loadFailed = true;
                updateLoadingState(true, false);
                LogUtils.logLong("onReceivedError---" + description);
            }

            @Override
            public void onReceivedHttpError(WebView webView1, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(webView1, request, errorResponse);
                loadFailed = true;
                // Unlike the other error callbacks, this one hides the logo overlay, while
                // loadFailed still stops the progress and finish callbacks from hiding it again.
                updateLoadingState(false, false);
                LogUtils.logLong("onReceivedHttpError  " + errorResponse.toString());
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are not handled in the WebView; the url is handed to a browser chosen
                // by the user.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                getActivity().startActivity(Intent.createChooser(intent, "请选择浏览器"));
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_interview_h5;
    }

    @Override
    public void onStop2() {
        updateLoadingState(true, true);
        ReloadClickListener listener = new ReloadClickListener();
        reLoad.setOnClickListener(listener);
        layoutLogo.setOnClickListener(listener);
        webView.setScrollCallback(new NestedWebView.ScrollCallback() {
            @Override
            public void onScrolled(int dx, int dy) {
                // Example: deltas 30, then -20, then 15 give scrollY 30, 10, 25, and maxScrollY
                // stays 30.
                scrollY = scrollY + dy;
                if (scrollY > maxScrollY) {
                    maxScrollY = scrollY;
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        InfoInterviewActivity interviewActivity = (InfoInterviewActivity) activity;
                        interviewActivity.currentPage = maxScrollY;
                    }
                }
                // Moves of 10 pixels or less are ignored; scrolling down hides the bottom bar and
                // scrolling up shows it.
                if (Math.abs(dy) > 10) {
                    if (dy > 0) {
                        EventBus.getDefault().post(new ShowBottomBarEvent(false));
                    } else {
                        EventBus.getDefault().post(new ShowBottomBarEvent(true));
                    }
                }
            }
        });
        initWebView();
    }

    /**
     * Clicking the reload text or the logo layout reloads the current page and shows the loading
     * overlay with the tip text.
     */
    private class ReloadClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (webView != null) {
                webView.reload();
            }
            updateLoadingState(true, true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its parent before destroy so it is detached when destroyed.
        if (webView != null) {
            if (layoutWeb != null) {
                layoutWeb.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers pauses layout, parsing and JavaScript timers for all WebViews in the
        // process, not only this one; onResume resumes them.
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
        onStop2();
    }
}
