/*
 * Lets a user enter a phone number and an SMS code, then either checks the code and opens
 * SetNewPasswordActivity, or, when started with the bind-new-phone toolbar title, submits the
 * number to replace the stored user phone. The get-code button requests a code and, on success,
 * disables itself and runs a 120-second countdown on the shared Handler; cancelCountdown and
 * resetGetCodeButton make it clickable again. Once the read-SMS permission is granted, an SMS
 * content observer is registered with the code field. Every request is tagged with toString(), so
 * onDestroy can cancel them along with the countdown and the observer.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.LogIn;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.observer.SmsCodeObserver;
import com.zendeza.zhuyitai.util.AppManager;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.RegexUtils;
import com.zendeza.zhuyitai.util.TextViewUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import okhttp3.Call;

public class PhoneAndCodeActivity extends BaseActivity
{
    @BindView(R.id.text_next)
    PFLightTextView textNext;
    @BindView(R.id.edit_phone)
    MaterialEditText editPhone;
    @BindView(R.id.edit_code)
    MaterialEditText editCode;
    @BindView(R.id.get_code)
    PFLightTextView textGetCode;

    /**
     * Matched in onRequestPermissionsResult, where a grant registers the SMS observer.
     */
    private static final int REQUEST_CODE_READ_SMS = 1;

    /**
     * Read once in onCreate; comparing it with the bind-new-phone title chooses the mode in
     * onCreate, verifyOrBindPhone and sendVerificationCode.
     */
    private String toolbarTitle;
    /**
     * Stays null until the permission is granted, so both places that unregister it check for null
     * first.
     */
    private SmsCodeObserver smsObserver;

    /**
     * Runs the countdown and is also handed to SmsCodeObserver; cancelCountdown clears every
     * callback and message posted to it, not just the countdown.
     */
    private Handler handler = new Handler();
    private int countdownSeconds = 120;    // 规定时间为120秒，这里定义成全局变量

    /**
     * 开启倒计时到计时器：所要做的操作
     */
    private Runnable countdownTask = new Runnable()
    {
        @Override
        public void run()
        {
            // Decrements before it displays, so the first tick, one second after sending, shows
            // 119s; the 120th tick reaches 0 and resets instead of reposting.
            countdownSeconds--;
            if (countdownSeconds == 0)    // 如果计时器时间用完了，恢复初始状态
            {
                resetGetCodeButton();
            } else
            {
                textGetCode.setText("重新发送(" + String.valueOf(countdownSeconds) + "s)");
                // 一秒后再次执行
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * 关闭倒计时，并恢复初始状态
     */
    private void cancelCountdown()
    {
        // Passing null removes all pending callbacks, so a queued countdownTask cannot re-arm the
        // button after the reset.
        handler.removeCallbacksAndMessages(null);    // 移除所有的回调和消息
        resetGetCodeButton();
    }

    @OnClick({R.id.get_code, R.id.text_next})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.get_code:
                checkPhoneAndSendCode();
                break;
            case R.id.text_next:
                validateAndSubmit();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The extra may be absent; calling equals on the literal keeps a null title in the default
        // find-password mode.
        toolbarTitle = getIntent().getStringExtra("toolbar_title");
        if ("绑定新手机号".equals(toolbarTitle))
        {
            setToolbarTitle(toolbarTitle);
            editPhone.setHint("请输入新手机号");
            editPhone.setFloatingLabelText(null);
            textNext.setText("确定");
        }
        TextViewUtils.bindMaterialEditText(editPhone);
        TextViewUtils.bindMaterialEditText(editCode);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Drops pending requests that were tagged with this activity's toString().
        OkHttpUtils.getInstance().cancelTag(toString());
        cancelCountdown();
        if (smsObserver != null)
            context.getContentResolver().unregisterContentObserver(smsObserver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode)
        {
            case REQUEST_CODE_READ_SMS:
                // The grant array can be empty when the permission dialog is interrupted, so its
                // length is checked before reading the first result.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    // 这里取消可能残留着原来的收短信的监听器
                    if (smsObserver != null)
                        context.getContentResolver().unregisterContentObserver(smsObserver);
                    registerSmsObserver();
                } else
                    ToastUtils.showToast("抱歉，您未允许我们获得读取短信权限，请您手动输入短信验证码");
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected boolean isHomeAsUpEnabled()
    {
        return true;
    }

    @Override
    protected int getLayoutId()
    {
        // Uses the find-password layout in both modes.
        return R.layout.activity_find_password;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returning false shows no options menu.
        return false;
    }

    /**
     * 验证手机号码并发送验证码
     */
    private void checkPhoneAndSendCode()
    {
        // The length check runs first, so "+8613800000000" (14 characters) gets the length
        // message; the "+" branch only catches 11-character input.
        if (!isPhoneLengthValid(editPhone.getText().toString()))
            ToastUtils.showToast("请先输入11位手机号码");
        else if (editPhone.getText().toString().startsWith("+"))
            ToastUtils.showToast("抱歉，请不要输入国际电话区号，请您直接填写中国大陆手机号码");
        else if (!RegexUtils.isPhoneNumber(editPhone.getText().toString()))
            ToastUtils.showToast("请输入正确的联系方式");
        else
            sendVerificationCode();
    }

    /**
     * 验证后跳转到设置新密码到页面
     */
    private void validateAndSubmit()
    {
        // Unlike sending a code, there is no separate 11-digit check here; the format rests on
        // RegexUtils alone.
        if (editPhone.getText().toString().startsWith("+"))
            ToastUtils.showToast("抱歉，请不要输入国际电话区号，请您直接填写中国大陆手机号码");
        else if (!RegexUtils.isPhoneNumber(editPhone.getText().toString()))
            ToastUtils.showToast("请先输入正确的联系方式");
        else if (editCode.getText().length() < 4)
            ToastUtils.showToast("请输入正确的验证码");
        else
            verifyOrBindPhone();
    }

    private void verifyOrBindPhone()
    {
        // A network type of 0 is treated as offline, and no request is made.
        if (CommonUtils.getNetworkType(context) == 0)
        {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        if ("绑定新手机号".equals(toolbarTitle))
        {
            // 用于修改绑定手机号
            String uid = PrefsUtils.getConfigString(context, "user_id", "");
            String token = PrefsUtils.getConfigString(context, "user_token", "暂无");

            ToastUtils.showToast("正在提交..");
            // Uses the stored user id and token, falling back to their defaults when none is
            // saved.
            DeviceUtils.buildPostParams().url("https://api.example/app/user/updateUserTelphone.action").tag(toString())
                    .addParams("phone", editPhone.getText().toString())
                    .addParams("phoneCode", editCode.getText().toString())
                    .addParams("userId", uid)
                    .addParams("token", token)
                    .build().connTimeOut(5000L).execute(new LoginCheckCallback()
            {
                @Override
                public void onError(Call call, Exception e)
                {
                    super.onError(call, e);
                }

                @Override
                public void onResponse(String response)
                {
                    super.onResponse(response);
                    LogIn logIn = JsonUtils.fromJson(response, LogIn.class);
                    if (logIn == null || logIn.head == null)
                        ToastUtils.showToast("服务器繁忙，请重试");
                    else
                    {
                        // The server message is shown whether or not it succeeded. On success the
                        // new phone is saved and both this screen and any open PhoneOrCodeActivity
                        // are closed.
                        ToastUtils.showToast(logIn.head.msg);
                        if (logIn.head.success)
                        {
                            PrefsUtils.putConfigString(context, "user_phone", editPhone.getText().toString());
                            AppManager.getInstance().finishActivitiesByClass(PhoneOrCodeActivity.class);
                            finish();
                        }
                    }
                }
            });
        } else
        {
            ToastUtils.showToast("正在验证..");
            DeviceUtils.buildPostParams().url("https://api.example/app/phoneCode/checkPhoneCode.action").tag(toString())
                    .addParams("phone", editPhone.getText().toString())
                    .addParams("phoneCode", editCode.getText().toString())
                    .addParams("checkNum", "2")
                    .build().connTimeOut(5000L).execute(new LoginCheckCallback()
            {
                @Override
                public void onError(Call call, Exception e)
                {
                    super.onError(call, e);
                }

                @Override
                public void onResponse(String response)
                {
                    LogIn logIn = JsonUtils.fromJson(response, LogIn.class);
                    if (logIn == null || logIn.head == null)
                        ToastUtils.showToast("服务器繁忙，请重试");
                    else
                    {
                        if (logIn.head.success)
                        {
                            // The phone number is passed on to the next screen, which is given the
                            // find-password title.
                            Intent intent = new Intent(context, SetNewPasswordActivity.class);
                            intent.putExtra("toolbar_title", "找回密码");
                            intent.putExtra("phone", editPhone.getText().toString());
                            startActivity(intent);
                            // This activity stays open behind the next screen, so the countdown is
                            // stopped and the button restored for when the user returns.
                            cancelCountdown();
                        } else
                            ToastUtils.showToast(logIn.head.msg);
                    }
                }
            });
        }
    }

    private void registerSmsObserver()
    {
        // 注册收短信监听器，以获取验证码
        smsObserver = new SmsCodeObserver(this, handler, editCode);
        context.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
    }

    /**
     * 还原获取验证码按钮背景和文字
     */
    private void resetGetCodeButton()
    {
        textGetCode.setText("重新获取");
        textGetCode.setBackgroundResource(R.drawable.text_stoke_grey);
        textGetCode.setClickable(true);
        // Restoring 120 makes the next successful send start a full countdown.
        countdownSeconds = 120;
    }

    private boolean isPhoneLengthValid(String phone)
    {
        return phone.length() == 11;
    }

    private void sendVerificationCode()
    {
        if (CommonUtils.getNetworkType(context) == 0)
        {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        ToastUtils.showToast("正在请求发送验证码..");
        PostFormBuilder request = DeviceUtils.buildPostParams().url("https://api.example/app/phoneCode/sendPhoneCode.action").tag(toString())
                .addParams("phone", editPhone.getText().toString());
        // Bind mode also sends the user id, and it sends a different sendNum value than
        // find-password mode.
        if ("绑定新手机号".equals(toolbarTitle))
        {
            request.addParams("userId", PrefsUtils.getConfigString(context, "user_id", ""));
            request.addParams("sendNum", "3");
        } else
        {
            request.addParams("sendNum", "2");
        }
        request.build().connTimeOut(5000L).execute(new LoginCheckCallback()
        {
            @Override
            public void onError(Call call, Exception e)
            {
                super.onError(call, e);
            }

            @Override
            public void onResponse(String response)
            {
                LogIn logIn = JsonUtils.fromJson(response, LogIn.class);
                if (logIn == null || logIn.head == null)
                    ToastUtils.showToast("服务器繁忙，请重试");
                else
                {
                    if (logIn.head.success)
                    {
                        ToastUtils.showToast("发送成功");
                        // Disabling clicks here stops a second send during the countdown;
                        // resetGetCodeButton re-enables them when the countdown ends or is
                        // cancelled.
                        textGetCode.setBackgroundResource(R.drawable.text_stoke_grey_disable);
                        textGetCode.setClickable(false);
                        // 开始倒计时
                        handler.postDelayed(countdownTask, 1000);
                    } else
                        ToastUtils.showToast(logIn.head.msg);
                }
            }
        });
    }
}
