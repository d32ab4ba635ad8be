/*
 * Lets a user who has verified a phone number set a password, either to register a new account or
 * to reset a forgotten one; the "toolbar_title" extra picks the mode. onCreate reads the phone and
 * third-party account extras and, in register mode, shows the agreement links and checkbox. The
 * confirm button runs validateAndSubmit, which checks the password and, when registering, the
 * agreement before submitPassword sends the request. A successful registration goes on to
 * addPlatformLogin when a sysId extra was passed and to loginAfterRegister when it was not; both
 * store the session cookie through saveCookie and open the profile-completion screen.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.refactor.library.SmoothCheckBox;

import com.google.android.material.textfield.TextInputLayout;
import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.base.BaseApplication;
import com.zendeza.zhuyitai.bean.LogIn;
import com.zendeza.zhuyitai.bean.eventbus.LoginEvent;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.util.AppManager;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.RegexUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import okhttp3.Call;

public class SetNewPasswordActivity extends BaseActivity {

    @BindView(R.id.text_ok)
    PFLightTextView textOk;
    //服务协议和隐私协议
    @BindView(R.id.text_policy)
    TextView textPolicy;
    @BindView(R.id.text_privacy)
    TextView textPrivacy;
    //checkbox
    @BindView(R.id.checkbox_agree)
    SmoothCheckBox checkboxAgree;
    //layoutPolicy
    @BindView(R.id.layout_policy)
    RelativeLayout layoutPolicy;


    @BindView(R.id.edit_password)
    ShowHidePasswordEditText editPassword;
    @BindView(R.id.layout_password)
    TextInputLayout layoutPassword;

    /**
     * Phone number from the "phone" extra, sent as the account identifier in every request below.
     */
    private String phone;
    /**
     * Third-party account data from the intent, used only by addPlatformLogin; a non-null sysId
     * routes a successful registration there instead of to a password login.
     */
    private String sysId;
    private String nickName;
    private String headPic;
    private String sysType;
    /**
     * Acts as the mode flag as well as the title: equal to "注册" means registration, any other
     * value, null included, means password reset. It is also part of the request tag cancelled in
     * onDestroy.
     */
    private String toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        sysId = intent.getStringExtra("sysId");
        nickName = intent.getStringExtra("nickName");
        headPic = intent.getStringExtra("headPic");
        sysType = intent.getStringExtra("sysType");

        phone = getIntent().getStringExtra("phone");
        toolbarTitle = getIntent().getStringExtra("toolbar_title");
        setToolbarTitle(toolbarTitle);
        // The literal comes first so that a missing title extra (null) falls through to reset mode
        // without an exception.
        if ("注册".equals(toolbarTitle)) {
            // The EditText's own hint is cleared so that only the TextInputLayout hint is shown.
            editPassword.setHint(null);
            layoutPassword.setHint("请设置登录密码");
            //下划线
            underlineText(textPolicy);
            underlineText(textPrivacy);
            // Each agreement link opens H5Activity, passing the page address and the screen title
            // as extras.
            textPolicy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, H5Activity.class);
                    intent.putExtra("h5_url", "http://www.medsite.example/dynamic-pages/web/protocol.jsp");
                    intent.putExtra("toolbar_title", "安康云——注册用户协议");
                    context.startActivity(intent);
                }
            });
            textPrivacy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, H5Activity.class);
                    intent.putExtra("h5_url", "http://res.medsite.example/static/argument/yinsi/index_app.html");
                    intent.putExtra("toolbar_title", "隐私协议");
                    context.startActivity(intent);

                }
            });
            // The agreement row is shown only in register mode, and validateAndSubmit likewise
            // asks for the checkbox only in that mode.
            layoutPolicy.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.text_ok, R.id.layoutAgree})
    public void onClick(View view) {
        if (view.getId() == R.id.text_ok) {
            validateAndSubmit();
        } else if (view.getId() == R.id.layoutAgree) {
            // Tapping anywhere on the agreement row flips the checkbox; the second argument
            // animates the change.
            checkboxAgree.setChecked(!checkboxAgree.isChecked(), true);
        }
    }

    /**
     * Checks run in order and the first one that fails shows a toast and stops. For example,
     * "abc12" has five characters, so it is rejected by the length check before the character
     * check runs.
     */
    private void validateAndSubmit() {
        //校验密码
        if (!isPasswordLengthValid(editPassword)) {
            ToastUtils.showToast("密码的长度应为6~16位");
            return;
        }
        if (!RegexUtils.hasNoChinese(editPassword.getText().toString())) {
            ToastUtils.showToast("密码仅支持由数字、字母和符号组成");
            return;
        } else if (!checkboxAgree.isChecked() && "注册".equals(toolbarTitle)) {
            ToastUtils.showToast("请先勾选下方我已阅读并同意安康云服务协议与隐私协议");
            return;
        }
        // Clears any error left on the input layout before the request is sent.
        layoutPassword.setError(null);
        submitPassword();
    }

    /**
     * Both bounds are inclusive: 6 and 16 characters pass, 5 or 17 fail, and an empty field fails.
     */
    private boolean isPasswordLengthValid(EditText editText) {
        String password = editText.getText().toString();
        return password.length() >= 6 && password.length() <= 16;
    }

    private void submitPassword() {
        // A network type of 0 is taken to mean no connection, so no request is made.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        if ("注册".equals(toolbarTitle)) {
            ToastUtils.showToast("正在注册..");
            // The tag is toString() plus the mode title, the same expression onDestroy passes to
            // cancelTag.
            DeviceUtils.buildGetParams()
                    .url("https://app2.medsite.example/app/user/regist.action")
                    .tag(toString() + toolbarTitle)
                    .addParams("phone", phone)
                    .addParams("password", editPassword.getText().toString())
                    .build()
                    .connTimeOut(5000L)
                    .execute(new LoginCheckCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                        }

                        @Override
                        public void onResponse(String response) {
                            // Registration counts as done only when head.success is true and
                            // head.code is 200; any other result shows the server's message. A
                            // reply that does not parse, or has no head, shows the busy message.
                            LogIn checkPhone = JsonUtils.fromJson(response, LogIn.class);
                            if (checkPhone != null && checkPhone.head != null) {
                                if (checkPhone.head.success) {
                                    if (checkPhone.head.code == 200) {
                                        // With platform data present, the third-party account is
                                        // linked to this phone number instead of logging in with
                                        // the new password.
                                        if (sysId != null) {
                                            addPlatformLogin();
                                        } else {
                                            loginAfterRegister();
                                        }
                                    } else {
                                        ToastUtils.showToast(checkPhone.head.msg);
                                    }
                                } else {
                                    ToastUtils.showToast(checkPhone.head.msg);
                                }
                            } else {
                                ToastUtils.showToast("服务器繁忙，请重试");
                            }
                        }
                    });
        } else {
            ToastUtils.showToast("正在修改");
            // The reset request sends the new password under "pwd", while registration sends it
            // under "password".
            DeviceUtils.buildGetParams()
                    .url("https://app2.medsite.example/app/user/findPwd.action")
                    .tag(toString() + toolbarTitle)
                    .addParams("phone", phone)
                    .addParams("pwd", editPassword.getText().toString())
                    .build()
                    .connTimeOut(5000L)
                    .execute(new LoginCheckCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                        }

                        @Override
                        public void onResponse(String response) {
                            LogIn checkPhone = JsonUtils.fromJson(response, LogIn.class);
                            if (checkPhone != null && checkPhone.head != null) {
                                // Here head.success alone is enough; head.code is not checked. A
                                // failure with an empty message falls back to a generic error
                                // toast.
                                if (checkPhone.head.success) {
                                    ToastUtils.showToast("密码修改成功，请登录");
                                    // The login screen is opened only if AppManager holds none, so
                                    // a second instance is not stacked. After that the phone and
                                    // code screens are closed, then this one.
                                    if (!AppManager.getInstance().hasActivity(LogInActivity.class)) {
                                        //如果没有登录页的时候，打开登录页
                                        Intent intent = new Intent(context, LogInActivity.class);
                                        startActivity(intent);
                                    }
                                    AppManager.getInstance().finishActivitiesByClass(PhoneAndCodeActivity.class);
                                    finish();

                                } else if (!TextUtils.isEmpty(checkPhone.head.msg)) {
                                    ToastUtils.showToast(checkPhone.head.msg);
                                } else {
                                    ToastUtils.showToast("发生了未知错误，请重试");
                                }
                            } else {
                                ToastUtils.showToast("服务器繁忙，请重试");
                            }
                        }
                    });
        }

    }

    /**
     * 将第三方平台账号与手机号关联并登录
     */
    private void addPlatformLogin() {
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        // Links the platform account to the phone number, with syncType fixed at "1". The
        // User-Agent header comes from the stored config and falls back to the default shown.
        DeviceUtils.buildGetParams()
                .url("https://app2.medsite.example/app/platform/addUserPlatformLogin.action")
                .addHeader("User-Agent", PrefsUtils.getConfigString(context, "user_agent", "okhttp/3.2.0"))
                .addParams("phone", phone)
                .addParams("sysId", sysId)
                .addParams("nickName", nickName)
                .addParams("headPic", headPic)
                .addParams("sysType", sysType)
                .addParams("syncType", "1")
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        // The cookie is saved before the body is parsed, so it is stored, and
                        // LoginEvent posted, whenever BaseApplication holds one for this URL, even
                        // if the body reports a failure.
                        saveCookie("https://app2.medsite.example/app/platform/addUserPlatformLogin.action");
                        LogIn logIn = JsonUtils.fromJson(response, LogIn.class);
                        if (logIn == null || logIn.head == null) {
                            ToastUtils.showToast("服务器繁忙，请重试");
                            return;
                        } else if (!logIn.head.success) {
                            ToastUtils.showToast(logIn.head.msg);
                        } else if (logIn.head.code == 200) {//request success
                            ToastUtils.showToast("恭喜您，注册成功！已为您完成登录");
                            UserUtils.saveLoginInfo(context, logIn.body);
                            startActivity(new Intent(activity, CompleteInfoActivity.class));
                            //LogInActivity login page
                            AppManager.getInstance().finishActivitiesByClass(LogInActivity.class);
                            AppManager.getInstance().finishActivitiesByClass(CheckPhoneActivity.class);
                            AppManager.getInstance().finishActivitiesByClass(CheckCodeActivity.class);
                            finish();
                        } else {
                            ToastUtils.showToast(logIn.head.msg);
                        }
                    }
                });
    }

    /**
     * log in after register
     */
    private void loginAfterRegister() {
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        ToastUtils.showToast("正在登录..");
        // Logs in with the phone number and the password just registered, sent as loginName and
        // passWord.
        DeviceUtils.buildGetParams()
                .url("https://app2.medsite.example/app/user/login.action")
                .addHeader("User-Agent", PrefsUtils.getConfigString(context, "user_agent", "okhttp/3.2.0"))
                .addParams("loginName", phone)
                .addParams("passWord", editPassword.getText().toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        // As in addPlatformLogin, the cookie is stored before the response body is
                        // checked.
                        saveCookie("https://app2.medsite.example/app/user/login.action");
                        LogIn checkPhone = JsonUtils.fromJson(response, LogIn.class);
                        if (checkPhone != null && checkPhone.head != null) {
                            // Only head.success decides the outcome here. On success the flow
                            // mirrors addPlatformLogin, except that it closes PhoneOrCodeActivity
                            // instead of the check screens.
                            if (checkPhone.head.success) {
                                ToastUtils.showToast("恭喜您，注册成功！已为您完成登录");
                                UserUtils.saveLoginInfo(context, checkPhone.body);
                                startActivity(new Intent(activity, CompleteInfoActivity.class));
                                AppManager.getInstance().finishActivitiesByClass(LogInActivity.class);
                                AppManager.getInstance().finishActivitiesByClass(PhoneOrCodeActivity.class);
                                finish();
                            } else {
                                ToastUtils.showToast(checkPhone.head.msg);
                            }
                        }
                    }
                });
    }


    /**
     * Looks up the cookie that BaseApplication.cookies holds under exactly this URL. When one is
     * found it is kept in config under "cookie" and a LoginEvent is posted so subscribers can
     * react to the login; when none is found nothing is stored and no event is posted.
     */
    private void saveCookie(String url) {
        String cookie = BaseApplication.cookies.get(url);
        if (cookie != null) {
            LogUtils.logLong("cookie: ----------- \n" + "saved");
            PrefsUtils.putConfigString(context, "cookie", cookie);
            //登录成功发送通知
            org.greenrobot.eventbus.EventBus.getDefault().post(new LoginEvent());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_new_password;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        // Enables the toolbar's up arrow.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown for this screen.
        return false;
    }

    private void underlineText(TextView textView) {
        // Wraps the view's current text in a single underline span covering positions 0 to its
        // length, then sets the styled text back on the view.
        SpannableStringBuilder ssb = new SpannableStringBuilder(textView.getText());
        UnderlineSpan underlineSpan = new UnderlineSpan();
        ssb.setSpan(underlineSpan, /** 起始位置 */0, /** 结束位置 */textView.getText().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(ssb);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests carrying the same tag expression used in submitPassword, so a reply
        // does not arrive after the screen is gone. toolbarTitle is unchanged since onCreate, so
        // the tag matches.
        OkHttpUtils.getInstance().cancelTag(toString() + toolbarTitle);
    }
}
