/*
 * Collects an applicant's company, name, job, phone, email and description and posts them to the
 * server. One text watcher, attached to all six fields, re-runs the form check silently after
 * every edit to recolour the confirm button. The confirm click runs the same check with dialogs,
 * checks the network, and sends the request tagged with this activity's string. A successful reply
 * opens OperationReportSuccessActivity and finishes this screen, while onDestroy cancels any
 * request still pending under that tag. Leaving by the cancel button or back asks for confirmation
 * once anything has been typed.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.Head;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.RegexUtils;
import com.zendeza.zhuyitai.util.TextViewUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.ExitDialog;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.WrongOrderDialog;

import okhttp3.Call;

public class OperationReportActivity extends BaseActivity {
    @BindView(R.id.edit_company_name)
    EditText editCompanyName;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_job)
    EditText editJob;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_email)
    EditText editEmail;
    @BindView(R.id.edit_describe)
    MaterialEditText editDescribe;
    @BindView(R.id.text_cancel)
    PFLightTextView textCancel;
    @BindView(R.id.text_confirm)
    PFLightTextView textConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_operation_want_report;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected void onNavigationClick() {
        // Calls the superclass onBackPressed directly rather than the override in this class, so
        // the up button leaves without the unsaved-input dialog.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onHide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancels the pending request tagged with this activity
        OkHttpUtils.getInstance().cancelTag(toString());
    }

    // Colours the confirm button depending on whether the form is complete
    class FormTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Passing false keeps the check silent, since it runs on every keystroke. Only the
            // colours change here; a click still goes through submitApply, which validates again.
            if (validateForm(false)) {
                textConfirm.setBackground(DisplayUtils.getDrawable(R.drawable.button_blue_selector));
                textConfirm.setTextColor(DisplayUtils.getColor(R.color.white));
            } else {
                textConfirm.setBackgroundColor(DisplayUtils.getColor(R.color.ECECEC));
                textConfirm.setTextColor(DisplayUtils.getColor(R.color.textGrey4));
            }
        }
    }

    // With isAlert set, the first failing check is shown in a dialog
    private boolean validateForm(boolean isAlert) {
        // Checks run in a fixed order and stop at the first failure, so at most one dialog
        // appears. For example, with company and name filled but the phone invalid, the phone
        // dialog shows and job, email and description are never looked at.
        if (TextUtils.isEmpty(editCompanyName.getText())) {
            if (isAlert) {
                WrongOrderDialog dialog = new WrongOrderDialog(activity, "公司名称不能为空");
                dialog.show();
            }
            return false;
        } else if (TextUtils.isEmpty(editName.getText())) {
            if (isAlert) {
                WrongOrderDialog dialog = new WrongOrderDialog(activity, "请输入您的姓名");
                dialog.show();
            }
            return false;
        } else if (!RegexUtils.isPhoneNumber(editPhone.getText().toString())) {
            if (isAlert) {
                WrongOrderDialog dialog = new WrongOrderDialog(activity, "请输入正确的联系方式");
                dialog.show();
            }
            return false;
        } else if (TextUtils.isEmpty(editJob.getText())) {
            if (isAlert) {
                WrongOrderDialog dialog = new WrongOrderDialog(activity, "工作职位不能为空");
                dialog.show();
            }
            return false;
        } else if (TextUtils.isEmpty(editEmail.getText().toString().trim())) {
            if (isAlert) {
                WrongOrderDialog dialog = new WrongOrderDialog(activity, "请输入正确的邮箱地址");
                dialog.show();
            }
            return false;
        } else if (editEmail.getText().toString().length() > 100) {
            if (isAlert) {
                WrongOrderDialog dialog = new WrongOrderDialog(activity, "邮箱地址不能超过100个字符");
                dialog.show();
            }
            return false;
        } else if (TextUtils.isEmpty(editDescribe.getText())) {
            if (isAlert) {
                WrongOrderDialog dialog = new WrongOrderDialog(activity, "赞助意向不能为空");
                dialog.show();
            }
            return false;
        }
        return true;
    }

    /**
     * Unlike validateForm, nothing is trimmed here, so a field holding just a space counts as
     * input and triggers the leave dialog in onBackPressed.
     */
    private boolean isFormEmpty() {
        if (!TextUtils.isEmpty(editDescribe.getText())) {
            return false;
        }
        if (!TextUtils.isEmpty(editCompanyName.getText())) {
            return false;
        }
        if (!TextUtils.isEmpty(editName.getText())) {
            return false;
        }
        if (!TextUtils.isEmpty(editPhone.getText())) {
            return false;
        }
        if (!TextUtils.isEmpty(editJob.getText())) {
            return false;
        }
        if (!TextUtils.isEmpty(editEmail.getText())) {
            return false;
        }
        return true;
    }

    private void bindWatcher(EditText editText, TextWatcher watcher) {
        TextViewUtils.bindEditText(editText);
        editText.addTextChangedListener(watcher);
    }

    @Override
    public void onHide() {
        // A single watcher instance can serve all six fields because it ignores the edited
        // Editable and re-reads every field.
        FormTextWatcher watcher = new FormTextWatcher();
        bindWatcher(editCompanyName, watcher);
        bindWatcher(editName, watcher);
        bindWatcher(editJob, watcher);
        bindWatcher(editPhone, watcher);
        bindWatcher(editEmail, watcher);
        bindWatcher(editDescribe, watcher);
        // The button starts in the same grey as the watcher's invalid branch, since no watcher
        // fires until the first edit.
        textConfirm.setBackgroundColor(DisplayUtils.getColor(R.color.ECECEC));
        textConfirm.setTextColor(DisplayUtils.getColor(R.color.textGrey4));
      textCancel.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          // Routes through the override below, so cancel gets the same confirmation as back.
          onBackPressed();
        }
      });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @OnClick({R.id.text_confirm})
    public void onClick() {
      submitApply();
    }



    private void submitApply() {
        if (!validateForm(true)) {
            return;
        }
        // When getNetworkType reports 0, submission stops before any request is built, with a
        // toast instead of a dialog.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }

        // Only a reply with a parsed head cancels this toast.
        ToastUtils.showToast("正在提交..");
        // The tag is this activity's toString(), the same value onDestroy passes to cancelTag. The
        // connect timeout is 5000 ms.
        DeviceUtils.buildPostParams().url("https://app2.service.example/app/news/cooperation/saveApply.action")
                .addParams("company", editCompanyName.getText().toString())
                .addParams("userName", editName.getText().toString())
                .addParams("tel", editPhone.getText().toString())
                .addParams("email", editEmail.getText().toString())
                .addParams("post", editJob.getText().toString())
                .addParams("remark", editDescribe.getText().toString())
                .tag(toString())
                .build().connTimeOut(5000L).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A call cancelled from onDestroy also lands here; the check keeps it from
                // toasting after the screen is gone.
                if (!call.isCanceled())
                    ToastUtils.showToast("网络异常，请稍后再试");
            }

            @Override
            public void onResponse(String response) {
                Head head = JsonUtils.fromJson(response, Head.class);
                // Only a reply whose JSON maps to a Head with a non-null head section is acted on.
                // Anything else is only logged, and the user sees no result.
                if (head != null && head.head != null) {
                    ToastUtils.cancelToast();
                    Head.HeadEntity headEntity = head.head;
                    // On failure the server's msg is shown and the form stays open for correction.
                    // On success the next screen starts and finish() removes this one, so back
                    // does not return to the filled form.
                    if (!headEntity.success) {
                        ToastUtils.showToast(headEntity.msg);
                    } else {
                        startActivity(new Intent(context, OperationReportSuccessActivity.class));
                        finish();
                    }
                } else {
                    LogUtils.logLong( "服务器没有返回数据 或接口转换错误");
                }
            }
        });
    }

    // Asks for confirmation before leaving once anything has been typed
    @Override
    public void onBackPressed() {
        // Any non-empty field shows ExitDialog instead of leaving at once.
        if (!isFormEmpty()) {
            ExitDialog dialog = new ExitDialog(activity, "确认要离开当前页面？");
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }
}
