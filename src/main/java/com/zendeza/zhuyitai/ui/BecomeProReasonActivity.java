/*
 * Loads the reason the current user's expert application was not approved and shows it in
 * textReason. onCreate runs onHide, which prepares the loading and no-network overlays, and then
 * onShow, which posts the request. Only a successful response sets reasonLoaded. The update button
 * starts BecomeProfessorActivity, and if the reason has not loaded yet it also retries the
 * request.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.NoPassReason;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import okhttp3.Call;

/**
 * @describe : 成为专家审核未通过原因的界面
 */
public class BecomeProReasonActivity extends BaseActivity {

    @BindView(R.id.text_reason) PFLightTextView textReason;
    /**
     * Becomes true only after a successful response has filled textReason, and is never reset.
     */
    private boolean reasonLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onHide must run first: it calls showLoading and showNoNetwork before onShow switches
        // their visibility.
        onHide();
        onShow();
    }


    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_become_reason;
    }


    @Override
    public void onShow() {
        // A network type of 0 counts as offline: the request is skipped and the no-network overlay
        // is shown.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }

        String token = PrefsUtils.getConfigString(context, "user_token", "暂无");
        String userId = PrefsUtils.getConfigString(context, "user_id", "");
        String url = "http://app.example/app/userExpert/findNoPassReason.action";
        // The request is tagged with this.toString(). The connection timeout is 5000 ms.
        DeviceUtils.buildPostParams().url(url)
                .tag(this.toString())
                .addParams("userId", userId)
                .addParams("token", token)
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                    }


                    @Override
                    public void onResponse(String response) {
                        setLoadingVisible(false);
                        // Processing stops whenever checkLoginAndRedirect returns false.
                        if (!checkLoginAndRedirect(response)) return;
                        NoPassReason noPassReason = JsonUtils.fromJson(response, NoPassReason.class);
                        // An incomplete response leaves the text unchanged and reasonLoaded false.
                        if (noPassReason == null || noPassReason.head == null || noPassReason.body == null) return;

                        if (!noPassReason.head.success) {
                            ToastUtils.showToast(noPassReason.head.msg);
                            return;
                        }

                        reasonLoaded = true;
                        textReason.setText(noPassReason.body.no_pass_reason);
                    }
                });
    }


    @Override
    protected void onNavigationClick() {
        onBackPressed();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }


    @Override
    public void onHide() {
        showLoading();
        showNoNetwork();
        setLoadingVisible(true);
        setNoNetworkVisible(false);
    }


    @OnClick(R.id.button_update)
    public void onClick() {
        // An unloaded reason triggers a toast and a new request. The next activity is started
        // either way.
        if (!reasonLoaded) {
            ToastUtils.showToast("正在加载信息");
            onShow();
        }
        startActivity(new Intent(activity, BecomeProfessorActivity.class));
    }
}
