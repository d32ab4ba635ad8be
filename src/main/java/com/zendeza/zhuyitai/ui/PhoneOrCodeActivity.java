/*
 * Runs a two-step phone check that this one activity serves twice. Step 1 validates the typed
 * number and asks the server whether it is registered, or, in the security-verification mode
 * chosen by the toolbar_title extra, whether it is the bound number; on success it relaunches
 * itself with register_step 2 and the phone. Step 2 sends an SMS code on request and verifies the
 * typed code. onCreate reads the extras into registerStep, phone and toolbarTitle, which every
 * later request and branch reads. A successful send starts a Handler countdown that keeps the
 * get-code button disabled until it runs out or cancelCountdown stops it.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.base.BaseApplication;
import com.zendeza.zhuyitai.bean.LogIn;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.RegexUtils;
import com.zendeza.zhuyitai.util.TextViewUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import okhttp3.Call;

public class PhoneOrCodeActivity extends BaseActivity {

    @BindView(R.id.text_next)
    PFLightTextView textNext;
    @BindView(R.id.edit_phone)
    MaterialEditText editPhone;
    @BindView(R.id.edit_code)
    MaterialEditText editCode;
    @BindView(R.id.get_code)
    PFLightTextView textGetCode;
    @BindView(R.id.tips)
    PFLightTextView tips;
    @BindView(R.id.layout_code)
    LinearLayout layoutCode;
    @BindView(R.id.layout_tip)
    RelativeLayout layoutTip;

    /**
     * Comes from the register_step extra and defaults to 1 when the extra is absent.
     */
    private int registerStep; // 1: enter phone, 2: enter code
    /**
     * Set only from the phone extra, which the step-2 relaunches supply; sendCode, verifyCode and
     * showSentTip read it.
     */
    private String phone;

    /**
     * Built when the activity is constructed, so countdownTask runs on that thread's looper;
     * cancelCountdown clears everything queued here.
     */
    private Handler handler = new Handler();
    /**
     * Seconds left before the code can be requested again; countdownTask lowers it once per second
     * and resetGetCodeButton puts it back to 120.
     */
    private int countdown = 120;
    /**
     * Compared against the security-verification title to pick the mode for every request and
     * navigation in this screen.
     */
    private String toolbarTitle;

    /**
     * A null token removes every pending callback, so a queued countdownTask never runs again; the
     * button is then made clickable so the countdown cannot leave it disabled.
     */
    private void cancelCountdown() {
        handler.removeCallbacksAndMessages(null);
        resetGetCodeButton();
    }

    /**
     * Posts the phone from the intent together with the typed code; when getNetworkType returns 0
     * the toast reports no network and no request is made.
     */
    private void verifyCode() {
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }

        ToastUtils.showToast("正在验证..");

        // The tag ends with registerStep, which is the same combination onDestroy passes to
        // cancelTag.
        final PostFormBuilder postRequestBuilder = DeviceUtils.buildPostParams()
                .url("https://app.example/app/phoneCode/checkPhoneCode.action").tag(this.toString() + registerStep)
                .addParams("phone", phone)
                .addParams("phoneCode", editCode.getText().toString());
        // checkNum takes a different value in security mode than in registration mode.
        if ("安全验证信息".equals(toolbarTitle)) {
            postRequestBuilder.addParams("checkNum", "4");
        } else {
            postRequestBuilder.addParams("checkNum", "1");
        }

        postRequestBuilder.build().connTimeOut(5000L).execute(new LoginCheckCallback() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
            }

            @Override
            public void onResponse(String response) {

                // An unparseable reply or one without a head is shown as a busy server rather than
                // as a failed check.
                LogIn logIn = JsonUtils.fromJson(response, LogIn.class);
                if (logIn == null || logIn.head == null) {
                    ToastUtils.showToast("服务器繁忙，请重试");
                } else {
                    LogIn.HeadEntity logInHead = logIn.head;
                    if (logInHead.success) {
                        // Security mode moves on to binding a new number; otherwise the verified
                        // phone is handed on for setting a password.
                        if ("安全验证信息".equals(toolbarTitle)) {
                            Intent intent = new Intent(context, PhoneAndCodeActivity.class);
                            intent.putExtra("toolbar_title", "绑定新手机号");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, SetNewPasswordActivity.class);
                            intent.putExtra("toolbar_title", "注册");
                            intent.putExtra("phone", phone);
                            startActivity(intent);
                        }

                        // Stops the resend countdown so the handler no longer updates this
                        // screen's button after navigating away.
                        cancelCountdown();
                    } else {
                        ToastUtils.showToast(logInHead.msg);
                    }
                }
            }
        });
    }

    /**
     * Both buttons reach this method through the debouncing listeners set up in the view binding,
     * and the view id selects the action.
     */
    @OnClick({R.id.text_next, R.id.get_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_next:
                onNextClick();
                break;
            case R.id.get_code:
                onGetCodeClick();
                break;
        }
    }

    private void onGetCodeClick() {
        // In step 1 there is no confirmed phone to send to, so the click only shows a toast and
        // closes the screen.
        if (registerStep == 1) {
            ToastUtils.showToast("穿越啦，请重试 _(:зゝ∠)_");
            finish();
        } else {
            sendCode();
        }
    }

    private void onNextClick() {
        // The checks run in order, so an 11-character input like "+8612345678" reaches the prefix
        // message, while a longer prefixed number fails the length check first.
        if (registerStep == 1) {
            // check phone
            if (!isPhoneLengthValid(editPhone.getText().toString())) {
                ToastUtils.showToast("请先输入11位手机号码");
            } else if (editPhone.getText().toString().startsWith("+")) {
                ToastUtils.showToast("抱歉，请不要输入国际电话区号，请您直接填写中国大陆手机号码");
            } else if (!RegexUtils.isPhoneNumber(editPhone.getText().toString())) {
                ToastUtils.showToast("请输入正确的联系方式");
            } else {
                // Both branches end, on success, by relaunching this activity at step 2.
                if ("安全验证信息".equals(toolbarTitle)) {
                    checkPhoneBound();
                } else {
                    checkPhoneRegistered();
                }
            }
        } else {
            // check code
            if (editCode.getText().length() < 4) {
                ToastUtils.showToast("请输入正确的验证码");
            } else {
                verifyCode();
            }
        }
    }

    /**
     * Counterpart of the disabled state set in sendCode: grey enabled background, clickable again
     * and a full 120-second count ready for the next send.
     */
    private void resetGetCodeButton() {
        textGetCode.setText("重新获取");
        textGetCode.setBackgroundResource(R.drawable.text_stoke_grey);
        textGetCode.setClickable(true);
        countdown = 120;
    }

    /**
     * Asks the server to text a code to phone; security mode also sends the stored user_id, which
     * is empty when none is stored.
     */
    private void sendCode() {
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }

        ToastUtils.showToast("正在请求发送验证码..");

        final PostFormBuilder postRequestBuilder = DeviceUtils.buildPostParams()
                .url("https://app.example/app/phoneCode/sendPhoneCode.action").tag(this.toString())
                .addParams("phone", phone);
        if ("安全验证信息".equals(toolbarTitle)) {
            postRequestBuilder.addParams("userId", PrefsUtils.getConfigString(context, "user_id", ""));
            postRequestBuilder.addParams("sendNum", "4");
        } else {
            postRequestBuilder.addParams("sendNum", "1");
        }

        postRequestBuilder.build().connTimeOut(5000L).execute(new LoginCheckCallback() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
            }

            @Override
            public void onResponse(String response) {

                LogIn logIn = JsonUtils.fromJson(response, LogIn.class);
                if (logIn == null || logIn.head == null) {
                    ToastUtils.showToast("服务器繁忙，请重试");
                } else {
                    LogIn.HeadEntity logInHead = logIn.head;
                    if (logInHead.success) {
                        ToastUtils.showToast("发送成功");
                        // On success the masked-number tip fades in, the button is disabled, and
                        // the first countdown tick is scheduled one second later.
                        showSentTip();
                        textGetCode.setBackgroundResource(R.drawable.text_stoke_grey_disable);
                        textGetCode.setClickable(false);
                        handler.postDelayed(countdownTask, 1000);
                    } else {
                        ToastUtils.showToast(logInHead.msg);
                    }
                }
            }
        });
    }

    private void showSentTip() {
        // An 11-character number is masked in the middle, e.g. "12345678901" becomes
        // "123****8901"; any other length is shown unchanged.
        String phonePrefix = phone;
        if (phone.length() == 11) {
            phonePrefix = phone.substring(0, 3) + "****" + phone.substring(7, 11);
        }
        tips.setText(phonePrefix + "收到的短信验证码");

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(tips, "alpha", 0, 1);
        alphaAnimator.setDuration(300);

        // The tip rises by 12 dp while its alpha goes from 0 to 1; both run for 300 ms together
        // with a decelerating curve.
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(tips, "translationY", 0,
                -DisplayUtils.dp2px(BaseApplication.getAppContext(), 12));
        translationYAnimator.setDuration(300);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(translationYAnimator).with(alphaAnimator);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.start();
    }

    // 按手机号查询用户，成功后进入验证码步骤
    private void checkPhoneRegistered() {
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }

        ToastUtils.showToast("正在验证..");
        DeviceUtils.buildPostParams().url("https://app.example/app/user/findUserByTelphone.action")
                .tag(this.toString())
                .addParams("phone", editPhone.getText().toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                           @Override
                           public void onError(Call call, Exception e) {
                               super.onError(call, e);
                           }

                           @Override
                           public void onResponse(String response) {
                               LogIn logIn = JsonUtils.fromJson(response, LogIn.class);
                               if (logIn == null || logIn.head == null) {
                                   ToastUtils.showToast("服务器繁忙，请重试");
                               } else {
                                   LogIn.HeadEntity logInHead = logIn.head;
                                   if (logInHead.success) {
                                       // No toolbar_title extra is passed, so the new step-2
                                       // screen runs in registration mode.
                                       Intent intent = new Intent(activity, PhoneOrCodeActivity.class);
                                       intent.putExtra("register_step", 2);
                                       intent.putExtra("phone", editPhone.getText().toString());
                                       startActivity(intent);
                                   } else {
                                       ToastUtils.showToast(logInHead.msg);
                                   }
                               }
                           }
                       }
                );
    }

    // 校验当前绑定的手机号，成功后进入验证码步骤
    private void checkPhoneBound() {
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }

        // The token falls back to a fixed placeholder string when none is stored, and that
        // placeholder is sent as-is.
        final String userId = PrefsUtils.getConfigString(context, "user_id", "");
        final String userKey = PrefsUtils.getConfigString(context, "user_token", "暂无");

        ToastUtils.showToast("正在验证..");
        DeviceUtils.buildPostParams().url("https://app.example/app/phoneCode/checkTelPhone.action")
                .tag(this.toString())
                .addParams("phone", editPhone.getText().toString())
                .addParams("userId", userId)
                .addParams("token", userKey)
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                           @Override
                           public void onError(Call call, Exception e) {
                               super.onError(call, e);
                           }

                           @Override
                           public void onResponse(String response) {
                               LogIn logIn = JsonUtils.fromJson(response, LogIn.class);
                               if (logIn == null || logIn.head == null) {
                                   ToastUtils.showToast("服务器繁忙，请重试");
                               } else {
                                   LogIn.HeadEntity logInHead = logIn.head;
                                   if (logInHead.success) {
                                       Intent intent = new Intent(activity, PhoneOrCodeActivity.class);
                                       intent.putExtra("register_step", 2);
                                       // Passing the title on keeps the step-2 screen in security
                                       // mode, which changes sendCode's parameters and
                                       // verifyCode's next screen.
                                       intent.putExtra("toolbar_title", toolbarTitle);
                                       intent.putExtra("phone", editPhone.getText().toString());
                                       startActivity(intent);
                                   } else {
                                       ToastUtils.showToast(logInHead.msg);
                                   }
                               }
                           }
                       }
                );
    }

    /**
     * Counts characters only; whether they form a valid number is left to
     * RegexUtils.isPhoneNumber.
     */
    private boolean isPhoneLengthValid(String phone) {
        return phone.length() == 11;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbarTitle = getIntent().getStringExtra("toolbar_title");
        // Security mode retitles the toolbar and changes the phone field's hint, and clears its
        // floating label.
        if ("安全验证信息".equals(toolbarTitle)) {
            setToolbarTitle(toolbarTitle);
            editPhone.setHint("请输入现在绑定的手机号");
            editPhone.setFloatingLabelText(null);
        }
        registerStep = getIntent().getIntExtra("register_step", 1);
        phone = getIntent().getStringExtra("phone");
        // Step 1 hides the code section; step 2 hides the phone field and makes tips invisible so
        // that showSentTip can fade it in.
        if (registerStep == 1) {
            tips.setVisibility(View.GONE);
            layoutCode.setVisibility(View.GONE);
        } else {
            tips.setAlpha(0.0f);
            editPhone.setVisibility(View.GONE);
            if ("安全验证信息".equals(toolbarTitle)) {
                layoutTip.setVisibility(View.VISIBLE);
            }
        }
        // Called here so that both edit texts are passed to bindMaterialEditText once the views
        // are bound.
        onHide();
    }

    @Override
    public void onHide() {
        TextViewUtils.bindMaterialEditText(editPhone);
        TextViewUtils.bindMaterialEditText(editCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests carrying the step-suffixed tag, then stops the countdown so the handler
        // does not touch the destroyed views.
        OkHttpUtils.getInstance().cancelTag(this.toString() + registerStep);
        cancelCountdown();
    }

    /**
     * Each run lowers countdown by one and reschedules itself one second later. Starting from 120,
     * the button shows 119 after the first tick, and when the count reaches 0 the button is reset
     * instead of rescheduled, about 120 seconds after sending.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            countdown--;
            if (countdown == 0) {
                resetGetCodeButton();
            } else {
                textGetCode.setText("重新发送(" + String.valueOf(countdown) + "s)");
                handler.postDelayed(countdownTask, 1000);
            }
        }
    };
}
