/*
 * Drives the SMS code step that follows CheckPhoneActivity. It reads the phone number and account
 * fields passed in the Intent. It then asks the server to send a code to that phone and checks the
 * code the user types. A successful send starts a 120-second countdown on a shared Handler, which
 * keeps the resend button disabled until the count reaches zero or stopCountdown resets it. A
 * verified code leads either to registerPlatformUser or to SetNewPasswordActivity, chosen by the
 * isRegister code. registerPlatformUser stores the login cookie and user data and closes the
 * earlier login screens. The send and verify requests carry the activity's toString as their tag
 * so onDestroy can cancel them, and onDestroy also unregisters any SMS observer.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.Menu;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import butterknife.BindView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.base.BaseApplication;
import com.zendeza.zhuyitai.bean.LogIn;
import com.zendeza.zhuyitai.bean.eventbus.LoginEvent;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.observer.SmsCodeObserver;
import com.zendeza.zhuyitai.util.AppManager;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.TextViewUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;

/**
 * CheckCodeActivity是用户输入验证码界面
 * 由CheckPhoneActivity跳转过来
 * 用户输入验证码点击next进入下一步
 * 如果没有接收到验证码可点击重新发送重新发送
 */
public class CheckCodeActivity extends BaseActivity {
    /**
     * These values come unchanged from the launching Intent and are only forwarded to the server
     * or to the next screen.
     */
    private String phone;
    private String sysId;
    private String nickName;
    private String headPic;
    private String sysType;
    /**
     * Holds the reply code of the phone lookup in CheckPhoneActivity; 200 selects direct
     * registration after verification, and any other value opens SetNewPasswordActivity. It is 0
     * when the extra is absent.
     */
    private int isRegister;
    private static final int REQUEST_READ_SMS = 1;
    @BindView(R.id.text_next)
    PFLightTextView mTextNext;
    @BindView(R.id.tips)
    PFLightTextView mTips;
    @BindView(R.id.edit_code)
    MaterialEditText mEditCode;
    @BindView(R.id.get_code)
    PFLightTextView mGetCode;
    /**
     * Shared by the countdown task and the SMS observer, so removeCallbacksAndMessages on it
     * clears both kinds of pending work.
     */
    private Handler handler = new Handler();
    /**
     * Seconds left before the resend button is enabled again; it is reset to 120 by
     * resetGetCodeButton.
     */
    private int countdown = 120;
    private SmsCodeObserver smsObserver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_code;

    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        sysId = intent.getStringExtra("sysId");
        nickName = intent.getStringExtra("nickName");
        headPic = intent.getStringExtra("headPic");
        sysType = intent.getStringExtra("sysType");
        isRegister = intent.getIntExtra("isRegister", 0);
        // Wires the click listeners here, after super.onCreate has bound the views.
        onHide();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    /**
     * Sets up the code field and both buttons; the next button only checks length before calling
     * verifyPhoneCode.
     */
    @Override
    public void onHide() {
        TextViewUtils.bindMaterialEditText(mEditCode);
        mGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendVerifyCode();
            }
        });
        mTextNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Editable code = mEditCode.getText();
                // A code shorter than 4 characters is rejected locally with no request sent;
                // longer codes go to the server as typed.
                if (code.length() < 4) {
                    ToastUtils.showToast("请输入正确的验证码");
                    return;
                }
                verifyPhoneCode();
            }
        });
    }

    /**
     * stop countdown task
     */
    private void stopCountdown() {
        // Passing null removes every pending callback and message on this handler, so the
        // countdown stops before the button is reset.
        handler.removeCallbacksAndMessages(null);
        resetGetCodeButton();
    }


    /**
     * send message verify code request
     */
    private void sendVerifyCode() {
        // A network type of 0 is treated as no connection, and the request is skipped.
        int networkType = CommonUtils.getNetworkType(context);
        if (networkType == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        ToastUtils.showToast("正在请求发送验证码..");
        // The toString tag ties this request to this activity instance so the cancelTag call in
        // onDestroy can cancel it.
        DeviceUtils.buildPostParams()
                .url("https://api.example/app/platform/sendPhoneVerifiyCode.action")
                .tag(this.toString())
                .addParams("phone", phone)
                .build()
                .connTimeOut(5000)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                    }

                    @Override
                    public void onSuccess(String response) {
                        LogIn logIn = JsonUtils.fromJson(response, LogIn.class);
                        if (logIn != null && logIn.head != null) {
                            // A false success flag ends handling with the server message, before
                            // the code is looked at.
                            if (!logIn.head.success) {
                                ToastUtils.showToast(logIn.head.msg);
                                return;
                            }

                            // Only code 200 locks the button. The first tick runs one second later
                            // and shows 119, and the button unlocks after 120 ticks.
                            if (logIn.head.code == 200) {
                                ToastUtils.showToast("发送成功");
                                showMaskedPhoneTip();
                                mGetCode.setBackgroundResource(R.drawable.text_stoke_grey_disable);
                                mGetCode.setClickable(false);
                                // start countdown task
                                handler.postDelayed(countdownTask, 1000);

                            } else {
                                ToastUtils.showToast(logIn.head.msg);
                            }

                        } else {
                            ToastUtils.showToast("服务器繁忙，请重试");
                        }

                    }
                });
    }

    /**
     * Shows which number the code went to, masked when it has 11 digits, and animates the tip into
     * view.
     */
    private void showMaskedPhoneTip() {
        String phoneNumber = phone;
        if (phoneNumber.length() == 11) {
            // For example, 12345678901 keeps indices 0–2 and 7–10 and becomes 123****8901; other
            // lengths are shown in full.
            phoneNumber = phone.substring(0, 3) + "****" + phone.substring(7, 11);
        }
        mTips.setText(phoneNumber + "收到的短信验证码");
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mTips, "alpha", 0.0f, 1.0f);
        objectAnimator.setDuration(300);
        // Moves the tip up by 12dp, converted to pixels, while it fades from transparent to
        // opaque; both run together for 300 ms with deceleration.
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(mTips, "translationY", 0.0f, -DisplayUtils.dp2px(BaseApplication.getAppContext(),12.0f));
        objectAnimator2.setDuration(300);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator2).with(objectAnimator);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.start();
    }


    /**
     * verify phone verify code
     */
    private void verifyPhoneCode() {
        int networkType = CommonUtils.getNetworkType(context);
        if (networkType == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        // Sends the phone with the code exactly as typed; the countdown keeps running until
        // verification succeeds.
        DeviceUtils.buildPostParams()
                .url("https://api.example/app/platform/checkPhoneVerifiyCode.action")
                .tag(this.toString())
                .addParams("phone", phone)
                .addParams("phoneCode", mEditCode.getText().toString())
                .build()
                .connTimeOut(5000)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                    }

                    @Override
                    public void onSuccess(String response) {
                        LogIn logIn = JsonUtils.fromJson(response, LogIn.class);
                        if (logIn != null && logIn.head != null) {
                            if (!logIn.head.success) {
                                ToastUtils.showToast(logIn.head.msg);
                                return;
                            }

                            // Both branches stop the countdown after acting, so the resend button
                            // is re-enabled only on code 200.
                            if (logIn.head.code == 200) {
                                // 验证通过
                                if (isRegister == 200) {
                                    // 注册平台用户
                                    registerPlatformUser();
                                } else {
                                    // 设置密码
                                    Intent intent = new Intent(CheckCodeActivity.this, SetNewPasswordActivity.class);
                                    // Forwards every account field this screen received, plus a
                                    // fixed toolbar title.
                                    intent.putExtra("toolbar_title", "注册");
                                    intent.putExtra("phone", phone);
                                    intent.putExtra("sysType", sysType);
                                    intent.putExtra("sysId", sysId);
                                    intent.putExtra("nickName", nickName);
                                    intent.putExtra("headPic", headPic);
                                    startActivity(intent);
                                }
                                // 关闭计时器
                                stopCountdown();

                            } else {
                                ToastUtils.showToast(logIn.head.msg);
                            }

                        } else {
                            ToastUtils.showToast("服务器繁忙，请重试");
                        }

                    }
                });
    }

    /**
     * register platform user
     */
    private void registerPlatformUser() {
        int networkType = CommonUtils.getNetworkType(context);
        if (networkType == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        // Built as a GET with query parameters, a User-Agent read from preferences, and syncType
        // fixed at 2; unlike the other two requests it has no tag.
        DeviceUtils.buildGetParams()
                .url("https://api.example/app/platform/addUserPlatformLogin.action")
                .addHeader("User-Agent", PrefsUtils.getConfigString(context, "user_agent", "okhttp/3.2.0"))
                .addParams("phone", phone)
                .addParams("sysId", sysId)
                .addParams("nickName", nickName)
                .addParams("headPic", headPic)
                .addParams("sysType", sysType)
                .addParams("syncType", "2")
                .build()
                .connTimeOut(5000)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);

                    }

                    @Override
                    public void onSuccess(String response) {
                        // Runs before the response is parsed, so a cookie recorded for this URL is
                        // saved whatever the reply says.
                        saveLoginCookie();
                        LogIn logInResult = JsonUtils.fromJson(response, LogIn.class);
                        if (logInResult != null && logInResult.head != null) {
                            if (!logInResult.head.success) {
                                ToastUtils.showToast(logInResult.head.msg);
                                return;
                            }

                            // On 200 the user data is stored. The login and phone screens are then
                            // closed through AppManager before this one finishes, so the user does
                            // not return to them.
                            if (logInResult.head.code == 200) {
                                // update UI
                                ToastUtils.showToast("恭喜您，注册成功！已为您完成登录");
                                // save login data
                                UserUtils.saveLoginInfo(context, logInResult.body);
                                AppManager.getInstance().finishActivitiesByClass(LogInActivity.class);
                                AppManager.getInstance().finishActivitiesByClass(CheckPhoneActivity.class);
                                finish();

                            } else {
                                ToastUtils.showToast(logInResult.head.msg);
                            }

                        } else {
                            ToastUtils.showToast("服务器繁忙，请重试");
                        }

                    }
                });
    }

    /**
     * 保存登录cookie到配置文件中
     */
    private void saveLoginCookie() {
        // Looks the cookie up by the exact registration URL; nothing is saved and no LoginEvent is
        // posted if no cookie was recorded under that key.
        String cookieValue = BaseApplication.cookies.get("https://api.example/app/platform/addUserPlatformLogin.action");
        if (cookieValue != null) {
            LogUtils.logLong("cookie: ----------- saved");
            PrefsUtils.putConfigString(context, "cookie", cookieValue);
            // post LoginEvent
            EventBus.getDefault().post(new LoginEvent());
        }

    }


    /**
     * handler run count down task
     */
    private Runnable countdownTask = new Runnable() {
        // Each run lowers the count by one and either re-posts itself for one second later or, at
        // zero, restores the button.
        @Override
        public void run() {
            countdown--;

            if (countdown == 0) {
                resetGetCodeButton();

            } else {
                // The label shows the remaining seconds, e.g. 118 on the second tick.
                mGetCode.setText("重新发送(" + String.valueOf(countdown) + "s)");
                handler.postDelayed(countdownTask, 1000);
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //Note：此处调用，仅能关闭当前Activity对应的TAG的请求，而不能把所有请求关掉
        OkHttpUtils.getInstance().cancelTag(this.toString());
        // Clears pending countdown ticks so none run against a destroyed activity.
        stopCountdown();

        if (smsObserver != null) {
            context.getContentResolver().unregisterContentObserver(smsObserver);
        }
    }

    /**
     * registerSmsObserver
     */
    private void registerSmsObserver() {
        smsObserver = new SmsCodeObserver(this, handler, mEditCode);
        // Listens on the SMS content URI including its descendants; the observer receives the
        // handler and the code field.
        context.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
    }

    /**
     * reset getCodeButton state
     */
    private void resetGetCodeButton() {
        // Puts the button back in its clickable state and restores the full 120 seconds for the
        // next send.
        mGetCode.setText("重新获取");
        mGetCode.setBackgroundResource(R.drawable.text_stoke_grey);
        mGetCode.setClickable(true);
        countdown = 120;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READ_SMS:
                // Only a first grant result of PERMISSION_GRANTED counts; an empty result array is
                // treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission Granted
                    if (smsObserver != null) {
                        // Unregisters any earlier observer first so that repeated grants do not
                        // leave two observers registered.
                        context.getContentResolver().unregisterContentObserver(smsObserver);
                    }
                    registerSmsObserver();
                } else {
                    ToastUtils.showToast("抱歉，您未允许我们获得读取短信权限，请您手动输入短信验证码");
                }
                break;
            default:
                // Request codes other than REQUEST_READ_SMS are passed to the superclass
                // unchanged.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


}
