/*
 * Lets a user complete name, phone, company, job and email for a consultation and posts them to
 * the server, finishing the screen on success. onCreate reads the passed user record and consult
 * id, then onHide prefills the form and wires up the company field. Focusing or typing in the
 * company field sends a keyword search, and a non-empty result fills an InvoiceMatchPopup. Picking
 * an entry comes back through onBodySelected, which writes the name under the companyAutoFilled
 * flag so the watcher closes the popup instead of searching again. Both requests carry this
 * activity's toString() tag, which onDestroy cancels.
 */
package com.zendeza.zhuyitai.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.InvoiceMatch;
import com.zendeza.zhuyitai.bean.Portrait;
import com.zendeza.zhuyitai.bean.UserInfoComplete;
import com.zendeza.zhuyitai.callback.InvoiceBodyListener;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.TextViewUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.ExitDialog;
import com.zendeza.zhuyitai.view.InvoiceMatchPopup;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.WrongOrderDialog;

import okhttp3.Call;

public class CompleteDemandUserInfoActivity extends BaseActivity implements InvoiceBodyListener {
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.text_member_phone)
    PFLightTextView textMemberPhone;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_company)
    EditText editCompany;
    @BindView(R.id.edit_job)
    EditText editJob;
    @BindView(R.id.edit_email)
    EditText editEmail;
    @BindView(R.id.confirm)
    PFLightTextView confirm;

    /**
     * Optional prefill record from the intent; when null every field stays editable and empty.
     */
    private UserInfoComplete.BodyBean.UserBean userInfo;
    /**
     * Sent unchanged as consultId with the update, and may be null when the intent has no such
     * extra.
     */
    private String consultId;

    /**
     * Runs once from onCreate after the views are bound. When a phone number is known it is shown
     * read-only, but it is also copied into the hidden editPhone, because validation and
     * submission read only editPhone.
     */
    @Override
    public void onHide() {
        TextViewUtils.bindEditText(editName);
        TextViewUtils.bindEditText(editCompany);
        TextViewUtils.bindEditText(editJob);
        TextViewUtils.bindEditText(editEmail);
        setupCompanyListeners();
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.userName)) {
                editName.setText(userInfo.userName);
            }
            if (!TextUtils.isEmpty(userInfo.telphone)) {
                textMemberPhone.setText(userInfo.telphone);
                editPhone.setText(userInfo.telphone);
                textMemberPhone.setVisibility(View.VISIBLE);
                editPhone.setVisibility(View.GONE);
            } else {
                textMemberPhone.setVisibility(View.GONE);
                editPhone.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(userInfo.companyName)) {
                // Set just before setText so the watcher ignores this one change made by code and
                // no company search starts while the screen opens.
                skipTextWatcher = true;
                editCompany.setText(userInfo.companyName);
            }
            // Post and email are set even when null or empty; setText treats null as empty text.
            editJob.setText(userInfo.post);
            editEmail.setText(userInfo.email);
        } else {
            editName.setVisibility(View.VISIBLE);
            editPhone.setVisibility(View.VISIBLE);
            textMemberPhone.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.confirm)
    public void onClick() {
        submitUserInfo();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return false;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complete_demand_user_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = getIntent().getParcelableExtra("complete_user_info");
        consultId = getIntent().getStringExtra("consultId");
        onHide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        com.zhy.http.okhttp.OkHttpUtils.getInstance().cancelTag(toString());
    }

    /**
     * Calls BaseActivity's back handling directly, so the toolbar up button leaves without the
     * exit confirmation from the onBackPressed override below.
     */
    @Override
    protected void onNavigationClick() {
        super.onBackPressed();
    }

    /**
     * Checks the fields from top to bottom and stops at the first failure, so at most one dialog
     * appears; showError false makes it a silent check. The email must be non-blank after
     * trimming, but the 100 limit counts untrimmed characters: 99 characters plus two trailing
     * spaces totals 101 and fails.
     */
    private boolean validateInput(boolean showError) {
        if (TextUtils.isEmpty(editName.getText())) {
            if (showError) {
                new WrongOrderDialog(activity, "请输入您的姓名").show();
            }
            return false;
        }
        if (TextUtils.isEmpty(editPhone.getText())) {
            if (showError) {
                new WrongOrderDialog(activity, "请输入您的手机号").show();
            }
            return false;
        }
        if (TextUtils.isEmpty(editCompany.getText())) {
            if (showError) {
                new WrongOrderDialog(activity, "工作单位不能为空").show();
            }
            return false;
        }
        if (TextUtils.isEmpty(editJob.getText())) {
            if (showError) {
                new WrongOrderDialog(activity, "职务不能为空").show();
            }
            return false;
        }
        if (TextUtils.isEmpty(editEmail.getText().toString().trim())) {
            if (showError) {
                new WrongOrderDialog(activity, "请输入正确的邮箱地址").show();
            }
            return false;
        } else if (editEmail.getText().toString().length() > 100) {
            if (showError) {
                new WrongOrderDialog(activity, "邮箱地址不能超过100个字符").show();
            }
            return false;
        }
        return true;
    }

    private void searchCompany(final String companyName) {
        // Network type 0 is treated as offline: a toast is shown and no request is sent.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        // Tagged with this.toString() so onDestroy can cancel it; the 5000 ms value limits
        // connection setup only.
        DeviceUtils.buildPostParams()
                .url("http://app2.server.example/app/comm/order/findInvoiceInfoByKeyword.action")
                .addParams("keyword", companyName)
                .tag(this.toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong("匹配公司：" + response);
                        // A null result or missing head is only logged, and any open popup stays
                        // as it was.
                        InvoiceMatch invoiceMatch = JsonUtils.fromJson(response, InvoiceMatch.class);
                        if (invoiceMatch == null || invoiceMatch.head == null) {
                            LogUtils.logLong("接口返回空，或者json to bean 转换错误");
                            return;
                        }
                        InvoiceMatch.HeadBean head = invoiceMatch.head;
                        if (!head.success) {
                            ToastUtils.showToast(head.msg);
                            return;
                        }
                        // Created on first use and reused afterwards; this activity is both its
                        // host and its InvoiceBodyListener.
                        if (companyPopup == null) {
                            companyPopup = new InvoiceMatchPopup(CompleteDemandUserInfoActivity.this, CompleteDemandUserInfoActivity.this);
                        }
                        // The list is replaced even by an empty or null body, but the field is
                        // scrolled to and the popup shown only for a non-empty one.
                        companyPopup.setCompanies(invoiceMatch.body);
                        if (invoiceMatch.body != null && !invoiceMatch.body.isEmpty()) {
                            scrollToCompanyField();
                            showCompanyPopup();
                        }
                    }
                });
    }

    /**
     * Blocks a second update while one is in flight. It is cleared on error and on every response
     * before parsing, so a malformed reply still allows a retry.
     */
    private boolean submitting = false;

    /**
     * Rejects the call while busy, validates with dialogs, checks the network, then posts the five
     * fields with the stored user id and token. A successful head finishes the activity; otherwise
     * the server message is shown and the form stays.
     */
    private void submitUserInfo() {
        if (submitting) {
            ToastUtils.showToast("正在保存...");
            return;
        }
        if (!validateInput(true)) {
            return;
        }
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        ToastUtils.showToast("正在保存..");
        submitting = true;
        // An absent id is sent as an empty string, and an absent token as the fixed fallback text.
        String userId = PrefsUtils.getConfigString(context, "user_id", "");
        String userToken = PrefsUtils.getConfigString(context, "user_token", "暂无");
        DeviceUtils.buildPostParams()
                .url("http://app2.server.example/app/supplier/xq/updateUser.action")
                .addParams("userId", userId)
                .addParams("token", userToken)
                .addParams("fullName", editName.getText().toString())
                .addParams("telphone", editPhone.getText().toString())
                .addParams("companyName", editCompany.getText().toString())
                .addParams("post", editJob.getText().toString())
                .addParams("email", editEmail.getText().toString())
                .addParams("consultId", consultId)
                .tag(this.toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        submitting = false;
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong(response);
                        submitting = false;
                        super.onResponse(response);
                        Portrait portrait = JsonUtils.fromJson(response, Portrait.class);
                        // A missing body counts as no data even when the head reports success, so
                        // no result toast appears and the activity stays open.
                        if (portrait == null || portrait.head == null || portrait.body == null) {
                            LogUtils.logLong("服务器没有返回数据 或接口转换错误");
                            return;
                        }
                        ToastUtils.cancelToast();
                        Portrait.HeadEntity head = portrait.head;
                        if (!head.success) {
                            ToastUtils.showToast(head.msg);
                        } else {
                            ToastUtils.showToast("保存成功");
                            CompleteDemandUserInfoActivity.this.finish();
                        }
                    }
                });
    }

    private InvoiceMatchPopup companyPopup;
    // Set while the company field is filled in by code, so that change does not start a search.
    private boolean skipTextWatcher = true;

    /**
     * Hooks three entry points on the company field: focus gain, click and text change. Focus and
     * click both search when there is text and otherwise only scroll. Click is needed because
     * tapping a field that already has focus causes no focus change.
     */
    private void setupCompanyListeners() {
        // Measured after layout through post, when getLocationInWindow gives real coordinates.
        // Example: a field at window y 900 px, with 100 dp = 300 px, gives scrollOffset 600, the
        // target later passed to smoothScrollTo.
        editCompany.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                editCompany.getLocationInWindow(location);
                scrollOffset = location[1] - DisplayUtils.dp2px(context, 100.0F);
            }
        });
        editCompany.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (editCompany.getText().length() != 0) {
                        searchCompany(editCompany.getText().toString());
                    } else {
                        scrollToCompanyField();
                    }
                }
            }
        });
        editCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editCompany.getText().length() != 0) {
                    searchCompany(editCompany.getText().toString());
                } else {
                    scrollToCompanyField();
                }
            }
        });
        // Every real edit other than clearing the field or filling in a suggestion starts a new
        // search, so each keystroke sends a request.
        editCompany.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // skipTextWatcher starts true, so the first change after the watcher is attached
                // is also ignored when onHide set no company name.
                if (skipTextWatcher) {
                    skipTextWatcher = false;
                    return;
                }
                // Clearing the field or taking a suggestion ends the search. It scrolls, resets
                // the auto-fill flag so later typing searches again, and closes the popup.
                if (s.length() == 0 || companyAutoFilled) {
                    scrollToCompanyField();
                    companyAutoFilled = false;
                    if (companyPopup != null) {
                        companyPopup.dismiss();
                    }
                } else {
                    searchCompany(editCompany.getText().toString());
                }
            }
        });
    }

    // True after a suggestion from the popup was put into the company field.
    private boolean companyAutoFilled;
    /**
     * Scroll target for the company field; it stays 0 until the runnable posted in
     * setupCompanyListeners has run.
     */
    private int scrollOffset;
    /**
     * Window y of the company field recorded after the first scroll; 0 means nothing has been
     * recorded yet.
     */
    private int expectedY;

    /**
     * Scrolls only when the field is more than 20 dp from where it settled after the first scroll.
     * Example at 3x density: expectedY 0 and the field at 900 px differ by 900, which is more than
     * 60, so it scrolls, and 200 ms later it records, say, 300. A later call with the field at 310
     * differs by 10 and does nothing.
     */
    private void scrollToCompanyField() {
        int[] location = new int[2];
        editCompany.getLocationInWindow(location);
        LogUtils.logLong("预期：" + expectedY + "    当前：" + location[1]);
        if (Math.abs(expectedY - location[1]) > DisplayUtils.dp2px(context, 20.0F)) {
            scrollView.smoothScrollTo(0, scrollOffset);
            if (expectedY == 0) {
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int[] location = new int[2];
                        editCompany.getLocationInWindow(location);
                        expectedY = location[1];
                    }
                }, 200L);
            }
        }
    }

    /**
     * Shows the popup 200 ms after the scroll started by scrollToCompanyField. The text is checked
     * again at that point in case the user cleared it meanwhile.
     */
    private void showCompanyPopup() {
        if (TextUtils.isEmpty(editCompany.getText())) {
            return;
        }
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(editCompany.getText())) {
                    return;
                }
                if (companyPopup == null) {
                    companyPopup = new InvoiceMatchPopup(CompleteDemandUserInfoActivity.this, CompleteDemandUserInfoActivity.this);
                }
                // Anchored to the company field; focus is requested again so typing continues
                // there.
                companyPopup.showPopupWindow(editCompany);
                editCompany.requestFocus();
            }
        }, 200L);
    }

    /**
     * The popup calls this with the chosen entry. companyAutoFilled must be set before setText so
     * the watcher closes the popup instead of searching for the chosen name. A null or nameless
     * entry clears the field, and the watcher handles that as empty text.
     */
    @Override
    public void onBodySelected(InvoiceMatch.BodyBean body) {
        if (companyPopup != null && companyPopup.isShowing()) {
            companyPopup.dismiss();
        }
        if (body == null || TextUtils.isEmpty(body.companyName)) {
            editCompany.setText("");
        } else {
            companyAutoFilled = true;
            editCompany.setText(body.companyName);
            editCompany.setSelection(editCompany.getText().length());
        }
    }

    /**
     * Leaves at once when name, company, job or email is empty, and asks through ExitDialog only
     * when all four are filled; the phone field is not checked.
     */
    @Override
    public void onBackPressed() {
        if (TextUtils.isEmpty(editName.getText()) || TextUtils.isEmpty(editCompany.getText())
                || TextUtils.isEmpty(editJob.getText()) || TextUtils.isEmpty(editEmail.getText())) {
            super.onBackPressed();
        } else {
            new ExitDialog(activity, "确认要离开当前页面？").show();
        }
    }
}
