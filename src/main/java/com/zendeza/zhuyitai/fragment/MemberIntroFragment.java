/*
 * Shows the membership page: it asks the server whether the stored user is a member, loads the
 * returned H5 page into a WebView, and fills a buy bar with a label and a price. onViewCreated
 * first runs onStop2, which resets the views, wires the buy button and sets up the WebView once,
 * and then runs onStart2, which sends the request. The same request runs again on resume and when
 * the fragment becomes visible, but only when a user token is stored and the buy button was not
 * just tapped. Links tapped in the page go to UrlHandler, stay in place for member-center pages,
 * or open in H5Activity.
 */
package com.zendeza.zhuyitai.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.rey.material.widget.ProgressView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.MemberInfo;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.AppInfoUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.util.UrlHandler;
import com.zendeza.zhuyitai.ui.BecomeMemberActivity;
import com.zendeza.zhuyitai.ui.H5Activity;
import com.zendeza.zhuyitai.view.PFLightTextView;

import okhttp3.Call;

/**
 * 会员主页面Fragment:
 */
public class MemberIntroFragment extends BaseFragment {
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
     * Set by initWebView so that the WebView settings and clients are applied only once per
     * fragment instance.
     */
    private boolean webInitialized = false;
    private boolean userVisible = false;
    /**
     * True right after a logged-in user taps buy and BecomeMemberActivity opens. While it is set,
     * onResume and setUserVisibleHint skip reloading member status.
     */
    private boolean buyClicked;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_member_intro;
    }

    @Override
    public void onStart2() {
        // 先获取会员状态:
        String userId= PrefsUtils.getConfigString(getContext(),"user_id","");

        // Posts the stored user id, which is empty if none is saved, with a 5000 ms connect
        // timeout. The request is tagged with this fragment's toString() so that onDestroy can
        // cancel it by the same tag.
        DeviceUtils
                .buildPostParams()
                .url("http://app2.lanshan.example/app/knowledgeMemberOrder/ifMember.action")
                .addParams("userId", userId)
                .tag(toString())
                .build()
                .connTimeOut(5000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showToast("网络异常");
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                    }

                    @Override
                    public void onResponse(String json) {
                        LogUtils.logLong(json);
                        setLoadingVisible(false);
                        MemberInfo bean = JsonUtils.fromJson(json, MemberInfo.class);
                        // A reply that fails to parse or lacks head or body is treated like a
                        // network failure. The no-network view is shown and the buy bar stays
                        // hidden.
                        if (null == bean || null == bean.head || null == bean.body) {
                            String toastTxt = "bean 转换错误";
                            LogUtils.logLong(toastTxt);

                            setNoNetworkVisible(true);
                            return;
                        }
                        if (!bean.head.success) {
                            ToastUtils.showToast("网络异常，请稍后再试");
                            setNoNetworkVisible(true);
                            return;
                        }
                        // Only a complete, successful reply loads the H5 page and shows the line
                        // and buy bar that onStop2 hid.
                        webView.loadUrl(bean.body.H5Url);
                        // isMember picks only the button label, renew for members and buy
                        // otherwise. The click action is the same in both cases.
                        if (bean.body.isMember) {
                            confirm.setText("立即续费");
                        } else {
                            confirm.setText("立即购买");
                        }

                        textPrice.setText("¥ " + CommonUtils.formatTwoDecimalsFromString(bean.body.price));
                        line.setVisibility(View.VISIBLE);
                        layoutBuy.setVisibility(View.VISIBLE);
                    }
                });

    }


    @Override
    public void onStop2() {
        // Puts the views into their waiting state. Because this runs before onStart2 in
        // onViewCreated, the buy bar stays hidden until a successful reply shows it.
        showNoNetwork();
        showLoading();
        // 先隐藏没有网络界面
        setNoNetworkVisible(false);
        // 其它控件隐藏
        line.setVisibility(View.GONE);
        layoutBuy.setVisibility(View.GONE);
        // 设置控件的点击:
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 登录检测
                if (UserUtils.checkLogin(getActivity())) {
                    // Marks the tap so that returning from BecomeMemberActivity does not reload
                    // member status. When checkLogin fails, the flag is cleared instead.
                    buyClicked = true;
                    startActivity(new Intent(getActivity(), BecomeMemberActivity.class));
                } else {
                    buyClicked = false;
                }
            }
        });
        // 初始化webView
        initWebView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any membership request still in flight, matched by the toString() tag that
        // onStart2 used.
        OkHttpUtils.getInstance().cancelTag(toString());
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers pauses JavaScript timers for every WebView in the process, not just this
        // one. onResume resumes them.
        webView.pauseTimers();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.resumeTimers();
        webView.onResume();
        String userToken = PrefsUtils.getConfigString(getContext(), "user_token", "暂无");
        // Reloads on resume only when a token is stored, where the default 暂无 means none, and
        // buyClicked is false. For example, with a stored token and no recent tap, loading shows
        // and onStart2 runs again. The flag is then cleared, so a tap suppresses at most one
        // reload.
        if (!buyClicked && !"暂无".equals(userToken)) {
            setLoadingVisible(true);
            onStart2();
        }
        buyClicked = false;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters here: onStop2 must hide the buy bar, bind the click listener and set up
        // the WebView before onStart2's reply can load a page and show the bar.
        onStop2();
        onStart2();
    }

    public void initWebView() {
        // Skips all setup when the view is not bound or setup has already run, so the clients and
        // the user-agent suffix are never applied twice.
        if (null != webView && !webInitialized) {
            webInitialized = true;

            WebSettings webSettings = webView.getSettings();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //适配targetSDKVersion 21及以上版本
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            //支持javascript
            webSettings.setJavaScriptEnabled(true);
            // 开启 DOM storage API 功能
            webSettings.setDomStorageEnabled(true);
            // 设置可以支持缩放
            webSettings.setSupportZoom(true);
            // 设置内置的缩放控件。若为false，则该WebView不可缩放
            webSettings.setBuiltInZoomControls(true);
            // 隐藏原生的缩放控件
            webSettings.setDisplayZoomControls(false);
            // Appends a fixed token and then the app version string directly to the default user
            // agent. The result is used for every page this WebView loads.
            String ua = webSettings.getUserAgentString() + " lanshan";
            String appVersion = AppInfoUtils.getAppVersion(getContext());

            ua += appVersion;
            LogUtils.logLong(ua);
            webSettings.setUserAgentString(ua);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (progressView != null) {
                        // At 100 the bar is filled and faded from alpha 1 to 0 over 600 ms. Below
                        // 100 it is made visible and set to a fraction, for example 75 becomes
                        // 0.75.
                        if (newProgress == 100) {
                            // 隐藏进度动画
                            progressView.setProgress(1.0f);
                            com.nineoldandroids.animation.ObjectAnimator anim = com.nineoldandroids.animation.ObjectAnimator.ofFloat(progressView, "alpha", 1.0f, 0.0f);
                            anim.setDuration(600);
                            anim.start();
                        } else {
                            if (progressView.getVisibility() != View.VISIBLE) {
                                progressView.setVisibility(View.VISIBLE);
                            }
                            progressView.setProgress((float) (newProgress / 100.0));
                            progressView.start();
                            // Above 50 a fallback is posted: if the bar is still below 1.0 after
                            // 3000 ms, it is filled and faded as at 100. Each callback above 50
                            // posts its own fallback.
                            if (newProgress > 50) {
                                progressView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (progressView != null && progressView.getProgress() < 1.0f) {
                                            progressView.setProgress(1.0f);
                                            com.nineoldandroids.animation.ObjectAnimator anim = com.nineoldandroids.animation.ObjectAnimator.ofFloat(progressView, "alpha", 1.0f, 0.0f);
                                            anim.setDuration(600);
                                            anim.start();
                                        }
                                    }
                                }, 3000);
                            }
                        }
                    }
                }
            });
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // After every finished page, calls a JavaScript function named appHidePage,
                    // which has an effect only if the page defines it.
                    webView.loadUrl("javascript:appHidePage()");
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Hides the fragment's loading view as soon as a page starts, and the progress
                    // bar covers the rest of the load.
                    setLoadingVisible(false);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    LogUtils.logLong("------SSL错误-------");
                    // Pages with certificate errors never load, because the handler cancels the
                    // request.
                    handler.cancel();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returns true, so the WebView does not load the URL, when UrlHandler consumes
                    // it or when it opens in H5Activity with an empty title. Only unhandled
                    // member-center URLs return false and load in place.
                    if (!UrlHandler.handleUrl(getActivity(), url)) {
                        if (url.contains("/member/center") || url.contains("/member/myCenter")) {
                            // 停留在当前页面
                            return false;
                        } else {
                            Intent intent = new Intent(getActivity(), H5Activity.class);
                            intent.putExtra("h5_url", url);
                            intent.putExtra("toolbar_title", "");
                            startActivity(intent);
                        }
                    }
                    return true;
                }


            });
            //设置下载监听
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    // Downloads are not fetched here. The URL is handed to a chooser of apps that
                    // can view it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(Intent.createChooser(intent, "请选择浏览器"));
                }
            });

        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Hints that arrive before the base class sets created are dropped, so the first load
        // relies on onViewCreated.
        if (!created) {
            return;
        }

        userVisible = isVisibleToUser;
        if (userVisible) {
            String userToken = PrefsUtils.getConfigString(getContext(), "user_token", "暂无");
            // Uses the same reload rule as onResume, but buyClicked is not cleared here.
            if (!buyClicked && !"暂无".equals(userToken)) {
                setLoadingVisible(true);
                onStart2();
            }

        }
    }

}
