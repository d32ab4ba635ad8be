/*
 * Collects a phone number, checks it locally, and then asks the server to look it up together with
 * sysId. Any reply code other than 500 opens CheckCodeActivity, which receives the phone, that
 * code as isRegister, and the sysId, nickName, headPic and sysType extras. Those four extras
 * arrive in this screen's own Intent and are passed on unchanged. The screen itself stays open;
 * CheckCodeActivity closes it after a successful registration.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import butterknife.BindView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.LogIn;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.RegexUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import okhttp3.Call;

/**
 * CheckPhoneActivity是输入手机号码界面
 * 用户手机号码输入后，先向平台查询该号码
 * 查询通过后跳转到 验证码界面
 */
public class CheckPhoneActivity extends BaseActivity {

    @BindView(R.id.edit_phone)
    MaterialEditText mEditPhone;
    @BindView(R.id.pft_next)
    PFLightTextView mPftNext;
    /**
     * These values are never read here except to be relayed, with sysId also sent in the lookup.
     */
    private String sysId;
    private String nickName;
    private String headPic;
    private String sysType;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_phone;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        sysId = intent.getStringExtra("sysId");
        nickName = intent.getStringExtra("nickName");
        headPic = intent.getStringExtra("headPic");
        sysType = intent.getStringExtra("sysType");
        mPftNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Invalid input shows a toast inside validateInput and sends no request.
                if (!validateInput()) return;

                checkPhoneRegistered();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the options menu be shown; nothing is inflated in this class.
        return true;
    }


    /**
     * validate user input
     *
     * @return boolean
     */
    private boolean validateInput() {
        String phone = mEditPhone.getText().toString();
        // The leading plus check runs first, so an input such as +8612345678901 gets the
        // country-code message rather than the length message.
        if (phone.startsWith("+")) {
            ToastUtils.showToast("抱歉，请不要输入国际电话区号，请您直接填写中国大陆手机号码");
            return false;
        }
        // Exactly 11 characters are required before the pattern check in RegexUtils runs.
        if (mEditPhone.getText().toString().length() != 11) {
            ToastUtils.showToast("请先输入11位手机号码");
            return false;
        } else if (!RegexUtils.isPhoneNumber(mEditPhone.getText().toString())) {
            ToastUtils.showToast("请输入正确的联系方式");
            return false;
        }
        return true;
    }

    /**
     * check phone is registered
     */
    private void checkPhoneRegistered() {
        int networkType = CommonUtils.getNetworkType(context);
        if (networkType == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        // Tagged with this activity's toString; the phone is read from the field again here.
        DeviceUtils.buildPostParams()
                .url("https://api.example/app/platform/findUserByTelphone.action")
                .tag(this.toString())
                .addParams("phone", mEditPhone.getText().toString())
                .addParams("sysId", sysId)
                .build()
                .connTimeOut(5000)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);

                    }

                    @Override
                    public void onSuccess(String response) {

                        LogIn logInResult = JsonUtils.fromJson(response, LogIn.class);
                        if (logInResult != null && logInResult.head != null) {
                            // A false success flag ends handling with the server message, whatever
                            // the code.
                            if (!logInResult.head.success) {
                                ToastUtils.showToast(logInResult.head.msg);
                                return;
                            }

                            // Only code 500 stops here; every other code, including 200, moves on
                            // to the code screen.
                            if (logInResult.head.code == 500) {
                                ToastUtils.showToast(logInResult.head.msg);

                            } else {
                                // 跳转到验证码界面
                                Intent intent = new Intent(activity, CheckCodeActivity.class);
                                intent.putExtra("phone", mEditPhone.getText().toString());
                                // The raw reply code becomes isRegister, which CheckCodeActivity
                                // compares with 200 to choose between direct registration and
                                // setting a password.
                                intent.putExtra("isRegister", logInResult.head.code);
                                intent.putExtra("sysType", sysType);
                                intent.putExtra("sysId", sysId);
                                intent.putExtra("nickName", nickName);
                                intent.putExtra("headPic", headPic);
                                startActivity(intent);

                            }

                        } else {
                            ToastUtils.showToast("服务器繁忙，请重试");
                        }

                    }
                });
    }
}
