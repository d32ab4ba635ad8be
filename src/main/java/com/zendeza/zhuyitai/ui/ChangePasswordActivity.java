/*
 * Lets the signed-in user change the password. onClick checks that the old and new passwords are 6
 * to 16 characters long, that the new one has no Chinese characters and that a network is present,
 * then posts both passwords with the stored user id and token. The server's message is always
 * shown, and the screen closes only when the reply head reports success. Requests carry this
 * activity's toString() as tag and are cancelled in onStop.
 */
package com.zendeza.zhuyitai.ui;

import android.os.Bundle;
import android.view.Menu;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.MeInfo;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.RegexUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import okhttp3.Call;

/**
 * 修改密码界面
 */
public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.layout_old_password)
    TextInputLayout layoutOldPassword;
    @BindView(R.id.layout_new_password)
    TextInputLayout layoutNewPassword;
    @BindView(R.id.edit_old_password)
    ShowHidePasswordEditText editOldPassword;
    @BindView(R.id.edit_new_password)
    ShowHidePasswordEditText editNewPassword;
    @BindView(R.id.text_ok)
    PFLightTextView textOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels in onStop rather than onDestroy, so leaving the screen mid-request also drops
        // the reply and its toast.
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    //判断密码长度在6~16之间
    private boolean isPasswordLengthValid(EditText editText) {
        // Length is counted in Java chars: "abc123" has 6 and passes, while a 17-character entry
        // fails.
        String password = editText.getText().toString();
        return password.length() >= 6 && password.length() <= 16;
    }

    @OnClick(R.id.text_ok)
    public void onClick() {
        // Checks stop at the first failure, so each tap shows one toast, and the Chinese-character
        // rule applies only to the new password.
        if (!isPasswordLengthValid(editOldPassword)) {
            ToastUtils.showToast("原密码的长度应为6~16位");
            return;
        }
        if (!isPasswordLengthValid(editNewPassword)) {
            ToastUtils.showToast("新密码的长度应为6~16位");
            return;
        }
        if (!RegexUtils.hasNoChinese(editNewPassword.getText().toString())) {
            ToastUtils.showToast("密码中不能包含中文字符");
            return;
        }
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        String user_id = PrefsUtils.getConfigString(context, "user_id", "");
        String token = PrefsUtils.getConfigString(context, "user_token", "暂无");
        ToastUtils.showToast("正在修改..");
        DeviceUtils.buildPostParams()
                .url("http://app2.service.example/app/user/updatePwd.action").tag(toString())
                .addParams("userId", user_id)
                .addParams("token", token)
                .addParams("oldPwd", editOldPassword.getText().toString())
                .addParams("newPwd", editNewPassword.getText().toString())
                .build()
                .connTimeOut(5000)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        MeInfo meInfo = JsonUtils.fromJson(response, MeInfo.class);
                        // An unparseable reply or one with no head shows the busy toast and leaves
                        // the screen open.
                        if (meInfo == null || meInfo.head == null) {
                            ToastUtils.showToast("服务器繁忙，请重试");
                            return;
                        }
                        // The server message is shown on both success and failure; only success
                        // closes the screen.
                        ToastUtils.showToast(meInfo.head.msg);
                        if (meInfo.head.success) finish();
                    }
                });
    }
}
