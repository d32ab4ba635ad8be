package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.refactor.library.SmoothCheckBox;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.base.BaseApplication;
import com.zendeza.zhuyitai.bean.LogIn;
import com.zendeza.zhuyitai.bean.eventbus.LoginEvent;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.common.OneClickLoginHelper;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.RegexUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Login. Opens the one-tap page first; its "other number" choice leads here in code mode, any
 * other failure in password mode. log_in_type 3 returns login_success to the caller.
 */
public class LogInActivity extends BaseActivity implements View.OnClickListener {
    private static final String LOGIN_URL = "https://app2.medsite.example/app/user/login.action";
    private static final String ONE_KEY_URL = "https://app2.medsite.example/app/user/oneKeyLogin.action";
    private static final String PLATFORM_URL = "https://app2.medsite.example/app/platform/platformLogin.action";

    LinearLayout layoutContainer;
    ScrollView scrollView;
    MaterialEditText editLogInPhone;
    MaterialEditText editPassword;
    ImageView seePassword;
    TextView buttonLogIn;
    TextView textRegister;
    TextView textForgetPassword;
    ImageView mIvWeixin;
    ImageView mIvWeibo;
    LinearLayout layoutPrivacy;
    SmoothCheckBox checkboxAgree;
    TextView textPrivacy;
    LinearLayout layoutOneKey;
    RelativeLayout layoutPassword;
    MaterialEditText editCode;
    PFLightTextView textGetCode;
    LinearLayout layoutCode;

    private int logInType;
    private boolean codeMode;
    private UMVerifyHelper verifyHelper;
    private OneClickLoginHelper oneClickLoginHelper;
    private Handler handler = new Handler();
    private int countdown = 120;
    private String sysId, sysType, nickName, headPic, accessToken, openId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_log_in;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logInType = getIntent().getIntExtra("log_in_type", 0);
        setCodeMode(false);
        for (View view : new View[]{buttonLogIn, textRegister, textForgetPassword, mIvWeixin, mIvWeibo,
                textPrivacy, seePassword, textGetCode, layoutOneKey}) {
            view.setOnClickListener(this);
        }
        verifyHelper = UMVerifyHelper.getInstance(this, tokenListener);
        oneClickLoginHelper = new OneClickLoginHelper(this, verifyHelper);
        startOneKeyLogin();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_privacy:
                checkboxAgree.setChecked(!checkboxAgree.isChecked(), true);
                break;
            case R.id.text_privacy:
                Intent intent = new Intent(activity, H5Activity.class);
                intent.putExtra("h5_url", "http://res.app-service.example/static/argument/yinsi/index_app.html");
                intent.putExtra("toolbar_title", "隐私协议");
                startActivity(intent);
                break;
            case R.id.button_log_in:
                logIn();
                break;
            case R.id.text_register:
                startActivity(new Intent(activity, PhoneOrCodeActivity.class));
                break;
            case R.id.text_forget_password:
                startActivity(new Intent(activity, PhoneAndCodeActivity.class));
                break;
            case R.id.iv_weixin:
            case R.id.iv_weibo:
                if (!checkboxAgree.isChecked()) {
                    ToastUtils.showToast("同意服务条款才可以登录");
                } else {
                    UMShareAPI.get(this).getPlatformInfo(this,
                            view.getId() == R.id.iv_weixin ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.SINA, authListener);
                }
                break;
            case R.id.see_password:
                seePassword.setSelected(!seePassword.isSelected());
                editPassword.setTransformationMethod(seePassword.isSelected()
                        ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                editPassword.setSelection(editPassword.getText().length());
                break;
            case R.id.get_code:
                sendCode();
                break;
            case R.id.layout_one_key:
                startOneKeyLogin();
                break;
        }
    }

    private void setCodeMode(boolean code) {
        codeMode = code;
        layoutCode.setVisibility(code ? View.VISIBLE : View.GONE);
        layoutPassword.setVisibility(code ? View.GONE : View.VISIBLE);
        textForgetPassword.setVisibility(code ? View.GONE : View.VISIBLE);
    }

    private boolean isPhoneValid(String phone) {
        if (phone.length() != 11) {
            ToastUtils.showToast("请先输入11位手机号码");
        } else if (!RegexUtils.isPhoneNumber(phone)) {
            ToastUtils.showToast("请输入正确的联系方式");
        } else {
            return true;
        }
        return false;
    }

    private boolean isNetworkAvailable() {
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return false;
        }
        return true;
    }

    private void logIn() {
        String phone = editLogInPhone.getText().toString();
        String secret = (codeMode ? editCode : editPassword).getText().toString();
        if (!isPhoneValid(phone)) {
            return;
        }
        if (codeMode && secret.length() < 4) {
            ToastUtils.showToast("请输入正确的验证码");
        } else if (!codeMode && (secret.length() < 6 || secret.length() > 16)) {
            ToastUtils.showToast("密码的长度应为6~16位");
        } else if (!checkboxAgree.isChecked()) {
            ToastUtils.showToast("同意服务条款才可以登录");
        } else if (isNetworkAvailable()) {
            ToastUtils.showToast("正在登录..");
            DeviceUtils.buildGetParams()
                    .url(LOGIN_URL)
                    .tag(toString())
                    .addHeader("User-Agent", PrefsUtils.getConfigString(context, "user_agent", "okhttp/3.2.0"))
                    .addParams("loginName", phone)
                    .addParams(codeMode ? "phoneCode" : "passWord", secret)
                    .build()
                    .connTimeOut(5000L)
                    .execute(new LogInCallback(LOGIN_URL, false));
        }
    }

    private void sendCode() {
        String phone = editLogInPhone.getText().toString();
        if (!isPhoneValid(phone) || !isNetworkAvailable()) {
            return;
        }
        ToastUtils.showToast("正在请求发送验证码..");
        DeviceUtils.buildPostParams()
                .url("http://app2.medsite.example/app/phoneCode/sendPhoneCode.action")
                .tag(toString())
                .addParams("phone", phone)
                .addParams("sendNum", "5")
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onResponse(String response) {
                        LogIn logIn = JsonUtils.fromJson(response, LogIn.class);
                        if (logIn == null || logIn.head == null) {
                            ToastUtils.showToast("服务器繁忙，请重试");
                        } else if (!logIn.head.success) {
                            ToastUtils.showToast(logIn.head.msg);
                        } else {
                            ToastUtils.showToast("发送成功");
                            textGetCode.setBackgroundResource(R.drawable.text_stoke_grey_disable);
                            textGetCode.setClickable(false);
                            handler.postDelayed(countdownTask, 1000);
                        }
                    }
                });
    }

    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            countdown--;
            if (countdown == 0) {
                textGetCode.setText("重新获取");
                textGetCode.setBackgroundResource(R.drawable.text_stoke_grey);
                textGetCode.setClickable(true);
                countdown = 120;
            } else {
                textGetCode.setText("重新发送(" + countdown + "s)");
                handler.postDelayed(countdownTask, 1000);
            }
        }
    };

    private void startOneKeyLogin() {
        verifyHelper.setAuthListener(tokenListener);
        oneClickLoginHelper.configureAuthUi();
        verifyHelper.getLoginToken(this, 5000);
    }

    private final UMTokenResultListener tokenListener = new UMTokenResultListener() {
        @Override
        public void onTokenSuccess(final String ret) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject json = parse(ret);
                    if ("600000".equals(json.optString("code"))) {
                        DeviceUtils.buildPostParams()
                                .url(ONE_KEY_URL)
                                .tag(LogInActivity.this.toString())
                                .addParams("accessToken", json.optString("token"))
                                .build()
                                .connTimeOut(5000L)
                                .execute(new LogInCallback(ONE_KEY_URL, false));
                    }
                }
            });
        }

        @Override
        public void onTokenFailed(final String ret) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    verifyHelper.quitLoginPage();
                    oneClickLoginHelper.releaseAuthListeners();
                    setCodeMode("700001".equals(parse(ret).optString("code")));
                }
            });
        }
    };

    private static JSONObject parse(String ret) {
        try {
            return new JSONObject(ret);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    private final UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            sysId = data.get("uid");
            nickName = data.get("name");
            headPic = data.get("iconurl");
            accessToken = data.get("accessToken");
            if (platform == SHARE_MEDIA.WEIXIN) {
                sysType = "1";
                openId = data.get("openid");
            } else {
                sysType = "2";
                openId = sysId;
            }
            ToastUtils.showToast("授权成功");
            if (!isNetworkAvailable()) {
                return;
            }
            DeviceUtils.buildGetParams()
                    .url(PLATFORM_URL)
                    .tag(LogInActivity.this.toString())
                    .addHeader("User-Agent", PrefsUtils.getConfigString(context, "user_agent", "okhttp/3.2.0"))
                    .addParams("sysId", sysId)
                    .addParams("sysType", sysType)
                    .addParams("accessToken", accessToken)
                    .addParams("openId", openId)
                    .build()
                    .connTimeOut(5000L)
                    .execute(new LogInCallback(PLATFORM_URL, true));
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtils.showToast("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtils.showToast("授权取消");
        }
    };

    private class LogInCallback extends LoginCheckCallback {
        private final String url;
        private final boolean platform;

        LogInCallback(String url, boolean platform) {
            this.url = url;
            this.platform = platform;
        }

        @Override
        public void onError(Call call, Exception e) {
            super.onError(call, e);
        }

        @Override
        public void onResponse(String response) {
            String cookie = BaseApplication.cookies.get(url);
            if (cookie != null) {
                PrefsUtils.putConfigString(context, "cookie", cookie);
            }
            LogIn logIn = JsonUtils.fromJson(response, LogIn.class);
            if (logIn == null || logIn.head == null) {
                ToastUtils.showToast("服务器繁忙，请重试");
            } else if (!logIn.head.success) {
                ToastUtils.showToast(logIn.head.msg);
            } else if (platform && logIn.head.code != 200) {
                Intent intent = new Intent(activity, CheckPhoneActivity.class);
                intent.putExtra("sysType", sysType);
                intent.putExtra("sysId", sysId);
                intent.putExtra("nickName", nickName);
                intent.putExtra("headPic", headPic);
                startActivity(intent);
            } else {
                UserUtils.saveLoginInfo(context, logIn.body);
                verifyHelper.quitLoginPage();
                onLoginSuccess();
            }
        }
    }

    public void onLoginSuccess() {
        oneClickLoginHelper.releaseAuthListeners();
        EventBus.getDefault().post(new LoginEvent());
        ToastUtils.showToast("登录成功");
        if (logInType == 3) {
            Intent data = new Intent();
            data.putExtra("login_success", true);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        oneClickLoginHelper.releaseAuthListeners();
        UMShareAPI.get(this).release();
        OkHttpUtils.getInstance().cancelTag(toString());
    }
}
