/*
 * Collects a sponsor application for an activity chosen earlier and posts it to the server
 * together with an image captcha. onCreate reads the activity id and name from the intent, onHide
 * sets the title and attaches one shared watcher to all seven inputs, and onShow fetches a captcha
 * image and its id. Each edit silently re-runs the validation to tint the confirm button, while a
 * click runs the validation again, this time showing the first error, and then posts the form.
 * Every request is tagged with this activity's string, so a new captcha fetch or onDestroy cancels
 * whatever is still pending.
 */
package com.zendeza.zhuyitai.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.AuthCode;
import com.zendeza.zhuyitai.bean.Head;
import com.zendeza.zhuyitai.util.AppManager;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.RegexUtils;
import com.zendeza.zhuyitai.util.TextViewUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.WrongOrderDialog;
import com.zendeza.zhuyitai.view.SponsorApplyDialog;
import com.zendeza.zhuyitai.view.ExitDialog;

import okhttp3.Call;

/**
 * 成为赞助人
 */
public class BecomeSponsorActivity extends BaseActivity {

    @BindView(R.id.confirm)
    PFLightTextView textConfirm;
    @BindView(R.id.text_title)
    PFLightTextView textTitle;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_company)
    EditText editCompany;
    @BindView(R.id.edit_job)
    EditText editJob;
    @BindView(R.id.edit_email)
    EditText editEmail;
    @BindView(R.id.edit_describe)
    MaterialEditText editDescribe;
    @BindView(R.id.et_input_code)
    EditText etInputCode;
    @BindView(R.id.sdv_auth_code)
    SimpleDraweeView sdvAuthCode;
    /**
     * Both values come from intent extras and may be null if the caller left them out. activeId is
     * sent with the form and activeName becomes the title.
     */
    private String activeId, activeName;
    /**
     * Holds the builder of the latest captcha request, so onShow can tell whether one was already
     * started.
     */
    private PostFormBuilder httpCall;
    /**
     * Null until a captcha response succeeds. After that, every successful fetch overwrites it,
     * and submit sends the current value alongside the typed code.
     */
    private String imageCapchaId;


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown for this screen.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_become_sponsor;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected void onNavigationClick() {
        // This calls the base class's back handling directly, so the toolbar's up button skips the
        // leave-confirmation dialog in onBackPressed below.
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeId = getIntent().getStringExtra("activeId");
        activeName = getIntent().getStringExtra("active_name");
        // onHide must run first, because it wires the watchers and the captcha click that later
        // refresh the captcha through onShow.
        onHide();
        onShow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity, so no callback runs against a destroyed
        // screen. The submit error callback checks isCanceled and stays silent.
        OkHttpUtils.getInstance().cancelTag(this.toString());

    }

    @Override
    public void onShow() {
        // Cancelling by tag stops every pending request from this activity, not only the previous
        // captcha, before a new builder is made.
        if (httpCall != null) {
            httpCall = null;
            OkHttpUtils.getInstance().cancelTag(this.toString());
        }
        httpCall = DeviceUtils.buildPostParams();
        httpCall.url("http://app.example/app/imgCaptcha/getRandImg.action").tag(this.toString()).build().connTimeOut(5000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showToast("网络异常");
            }

            @Override
            public void onResponse(String response) {
                // A null response does nothing. A response that doesn't parse, or lacks a head or
                // body, shows the network toast. A head reporting failure shows the server's
                // message instead.
                if (response != null) {
                    AuthCode authCode = JsonUtils.fromJson(response, AuthCode.class);
                    if (authCode != null && authCode.head != null && authCode.body != null) {
                        if (authCode.head.success) {
                            // The id and image always arrive together, so the id sent on submit
                            // matches the picture last shown.
                            imageCapchaId = authCode.body.imageCapchaeId;
                            sdvAuthCode.setImageURI(authCode.body.imgUrl);
                        } else {
                            ToastUtils.showToast(authCode.head.msg);
                        }
                    } else {
                        ToastUtils.showToast("网络异常，请检查网络后重试");
                    }
                }
            }
        });

    }

    @Override
    public void onHide() {
        textTitle.setText(activeName);
        // One watcher instance serves all seven fields, because its check re-reads every field
        // whatever was edited.
        InputWatcher watcher = new InputWatcher();
        addWatcher(editName, watcher);
        addWatcher(editPhone, watcher);
        addWatcher(editCompany, watcher);
        addWatcher(editJob, watcher);
        addWatcher(editEmail, watcher);
        addWatcher(editDescribe, watcher);
        addWatcher(etInputCode, watcher);
        // The button starts in the grey state and turns blue only once the watcher's silent check
        // passes.
        textConfirm.setBackgroundColor(DisplayUtils.getColor(R.color.ECECEC));
        textConfirm.setTextColor(DisplayUtils.getColor(R.color.textGrey4));
        // Tapping the captcha image fetches a fresh image and id.
        sdvAuthCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShow();
            }
        });
    }

    @OnClick(R.id.confirm)
    public void onClick() {
        submit();
    }

    private boolean checkInput(boolean showMessage) {
        // Fields are checked in screen order and the first failure returns false, so at most one
        // dialog appears per call. With showMessage false, it only reports validity.
        if (TextUtils.isEmpty(editName.getText())) {
            if (showMessage) {
                new WrongOrderDialog(activity, "请输入您的姓名").show();
            }
            return false;
        }
        if (!RegexUtils.isPhoneNumber(editPhone.getText().toString())) {
            if (showMessage) {
                new WrongOrderDialog(activity, "请输入正确的联系方式").show();
            }
            return false;
        }

        if (TextUtils.isEmpty(editCompany.getText())) {
            if (showMessage) {
                new WrongOrderDialog(activity, "公司名称不能为空").show();
            }
            return false;
        }


        if (TextUtils.isEmpty(editJob.getText())) {
            if (showMessage) {
                new WrongOrderDialog(activity, "工作职位不能为空").show();
            }

            return false;
        }

        // Only the email is trimmed: an email of only spaces fails here, while the other text
        // fields pass as long as they hold any character. An email of 101 characters passes this
        // check and fails the length check below.
        if (TextUtils.isEmpty(editEmail.getText().toString().trim())) {
            if (showMessage) {
                new WrongOrderDialog(activity, "请输入正确的邮箱地址").show();
            }
            return false;
        }

        if (editEmail.getText().toString().length() > 100) {
            if (showMessage) {
                new WrongOrderDialog(activity, "邮箱地址不能超过100个字符").show();
            }
            return false;
        }

        if (TextUtils.isEmpty(editDescribe.getText())) {
            if (showMessage) {
                new WrongOrderDialog(activity, "赞助意向不能为空").show();
            }
            return false;
        }

        if (TextUtils.isEmpty(etInputCode.getText())) {
            if (showMessage) {
                new WrongOrderDialog(activity, "请输入验证码").show();
            }
            return false;
        }
        return true;
    }

    /**
     * 增加观察者
     */
    private void addWatcher(EditText textView, TextWatcher watcher) {
        TextViewUtils.bindEditText(textView);
        textView.addTextChangedListener(watcher);
    }

    private void submit() {
        // The button stays clickable even when grey, so validation runs again here with error
        // dialogs shown.
        if (!checkInput(true)) {
            return;
        }
        // A network type of 0 stops the submission with a toast before any request is built.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        ToastUtils.showToast("正在提交..");
        // This request uses the same tag as the captcha fetch, so a captcha refresh started before
        // it completes cancels it.
        DeviceUtils.buildPostParams()
                .url("http://app.example/app/active/saveActiveSponsor.action")
                .addParams("activeId", activeId)
                .addParams("userName", editName.getText().toString())
                .addParams("mobile", editPhone.getText().toString())
                .addParams("email", editEmail.getText().toString())
                .addParams("companyName", editCompany.getText().toString())
                .addParams("post", editJob.getText().toString()).addParams("sponsorIntent", editDescribe.getText().toString())
                .addParams("imgCapcha", etInputCode.getText().toString())
                .addParams("imageCapchaeId", imageCapchaId)
                .tag(this.toString())
                .build().connTimeOut(5000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Cancelled calls, from onDestroy or a captcha refresh, end silently.
                if (!call.isCanceled()) {
                    ToastUtils.showToast("网络异常，请稍后再试");
                }

            }

            @Override
            public void onResponse(String response) {
                Head head = JsonUtils.fromJson(response, Head.class);
                if (head != null && head.head != null) {
                    ToastUtils.cancelToast();
                    // When the server rejects the submission, the captcha is refetched, so the
                    // next try sends a new image id and needs a newly typed code.
                    if (!head.head.success) {
                        new WrongOrderDialog(activity, head.head.msg).show();
                        onShow();
                    } else {
                        cn.qqtheme.framework.popup.BasicPopup<View> dialog = new SponsorApplyDialog(activity);
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // On dismissal, every open BecomeProReasonActivity is closed, and
                                // this screen finishes 300 ms later.
                                AppManager.getInstance().finishActivitiesByClass(BecomeProReasonActivity.class);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        activity.finish();
                                    }

                                }, 300);
                            }
                        });
                        dialog.show();
                    }
                } else {
                    // A reply that doesn't parse into a head only logs, leaving the submitting
                    // toast to expire on its own.
                    LogUtils.logLong("服务器没有返回数据 或接口转换错误");
                }
            }

        });
    }


    @Override
    public void onBackPressed() {
        // Only a non-empty sponsorship description triggers the confirmation dialog. Text in the
        // other fields doesn't stop a normal back press.
        if (!TextUtils.isEmpty(editDescribe.getText())) {
            new ExitDialog(activity, "确认要离开当前页面？").show();
        } else {
            super.onBackPressed();
        }

    }

    class InputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit in any watched field, switching the confirm button between the
            // blue selector with white text and the flat grey style with grey text.
            if (checkInput(false)) {
                textConfirm.setBackground(DisplayUtils.getDrawable(R.drawable.button_blue_selector));
                textConfirm.setTextColor(DisplayUtils.getColor(R.color.white));
            } else {
                textConfirm.setBackgroundColor(DisplayUtils.getColor(R.color.ECECEC));
                textConfirm.setTextColor(DisplayUtils.getColor(R.color.textGrey4));
            }
        }
    }
}
