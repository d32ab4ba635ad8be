/*
 * Runs the membership purchase form: it loads product, price and saved member details from the
 * server, lets the user fill in name, work unit, job and email, collects invoice details from a
 * separate screen, and submits the order. onCreate calls onHide to wire the listeners and show the
 * overlays, then onShow to fetch the buy page. The server response fills the fields and stores
 * price and agreement links in fields that submitOrder and the link handlers read later. Typing in
 * the work unit field queries matching companies and shows them in a popup, which reports the
 * chosen one back through onBodySelected. Every request is tagged with this activity's toString()
 * so onDestroy can cancel them all together.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.ActOrderInfo;
import com.zendeza.zhuyitai.bean.InvoiceMatch;
import com.zendeza.zhuyitai.bean.MemberInfo;
import com.zendeza.zhuyitai.bean.MemberSuccess;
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
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.WrongOrderDialog;
import com.zendeza.zhuyitai.view.InvoiceMatchPopup;
import com.zendeza.zhuyitai.view.ExitDialog;

import okhttp3.Call;

public class BecomeMemberActivity extends BaseActivity implements InvoiceBodyListener {
    /**
     * Fallback page for the purchase-notes link, used only when the buy page response left
     * purchaseNotesUrl empty.
     */
    static final String BUY_NOTICE_URL = "http://uc.example//jsp/userCenter/member/memberH5/buyNotice.jsp";
    static final String SUPER_MEMBER_AGREEMENT_URL = "http://uc.example/jsp/userCenter/member/superMemberAgreement.html";//超级会员用户协议地址
    static final String AGREEMENT_PAGE_URL = "http://uc.example/jsp/userCenter/member/memberH5/agreementPage.jsp";//用户协议地址

    /**
     * scrollToCompany scrolls this view so the company field sits near the top and the match popup
     * has room below it.
     */
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    @BindView(R.id.confirm)
    PFLightTextView confirm;
    @BindView(R.id.text_name)
    PFLightTextView textName;
    @BindView(R.id.text_time)
    PFLightTextView textTime;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.text_member_name)
    PFLightTextView textMemberName;
    @BindView(R.id.text_member_phone)
    PFLightTextView textMemberPhone;
    @BindView(R.id.edit_company)
    EditText editCompany;
    @BindView(R.id.edit_job)
    EditText editJob;
    @BindView(R.id.edit_email)
    EditText editEmail;
    @BindView(R.id.text_invoice)
    PFLightTextView textInvoice;
    @BindView(R.id.layout_invoice)
    LinearLayout layoutInvoice;
    @BindView(R.id.text_price)
    PFLightTextView textPrice;

    /**
     * The submit button only forwards to submitOrder, which applies the duplicate-submit guard and
     * the validation.
     */
    @OnClick(R.id.confirm)
    public void onClick() {
        submitOrder();
    }

    /**
     * Read once from the "member_type" intent extra in onCreate. It is sent as the "type"
     * parameter on every order request and picks the agreement page and payment order type, where
     * "2" is handled apart from all other values.
     */
    private String memberType;
    private String purchaseNotesUrl;//购买须知
    private String purchaseAgreementUrl;//授权服务协议

    @BindView(R.id.text_buy_protocol)
    PFLightTextView textBuyProtocol;
    @BindView(R.id.text_user_protocol)
    PFLightTextView textUserProtocol;
    /**
     * True from the moment an order request is sent until its callback runs, so that a second tap
     * shows a toast instead of sending another order.
     */
    private boolean submitting = false;
    /**
     * Raw price string from the buy page response. submitOrder sends it unformatted as
     * invoiceAmount and also uses it to decide whether the free-purchase path applies.
     */
    private String price;

    /**
     * Checks the fields in screen order and stops at the first failure, so only one dialog ever
     * appears. With canToast false it only returns the result and shows nothing. The invoice check
     * runs only while invoiceRequired is true, which onShow sets from the price.
     */
    private boolean checkInput(boolean canToast) {
        if (TextUtils.isEmpty(editName.getText())) {
            if (canToast)
                new WrongOrderDialog(activity, "请输入您的姓名").show();
            return false;
        }

        if (TextUtils.isEmpty(editCompany.getText())) {
            if (canToast)
                new WrongOrderDialog(activity, "工作单位不能为空").show();
            return false;
        }

        if (TextUtils.isEmpty(editJob.getText())) {
            if (canToast)
                new WrongOrderDialog(activity, "职务不能为空").show();
            return false;
        }

        // Trimmed here, so an email made only of spaces counts as empty.
        String email = editEmail.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            if (canToast)
                new WrongOrderDialog(activity, "请输入正确的邮箱地址").show();
            return false;
        }

        // The length limit is checked on the untrimmed text, so surrounding spaces count toward
        // the 100 characters.
        String emailStr = editEmail.getText().toString();
        if (emailStr.length() > 100) {
            if (canToast)
                new WrongOrderDialog(activity, "邮箱地址不能超过100个字符").show();
            return false;
        }


        //价格大于0时需验证发票信息
        if (invoiceRequired) {

            // invoiceInfo stays null until the invoice screen returns data, so a paid order cannot
            // pass until the user has opened that screen and come back with a result.
            if (invoiceInfo == null || TextUtils.isEmpty(invoiceInfo.invoiceType)) {
                if (canToast)
                    new WrongOrderDialog(activity, "您还未完善发票信息").show();
                return false;
            }
        }
        return true;
    }

    /**
     * Fetches the buy page for the current user and member type. On a network error it hides the
     * loading overlay and shows the no-network one. On success it fills the form and decides
     * whether an invoice is needed.
     */
    @Override
    public void onShow() {
        String userId = PrefsUtils.getConfigString(context, "user_id", "");
        String token = PrefsUtils.getConfigString(context, "user_token", "暂无");

        // A missing user id is sent as an empty string, and a missing token falls back to a fixed
        // placeholder value.
        DeviceUtils.buildPostParams()
                .url("http://app.example/app/knowledgeMemberOrder/buyPage.action")
                .addParams("userId", userId)
                .addParams("token", token)
                .addParams("type", memberType)
                .tag(toString())
                .build()
                .connTimeOut(5000)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong(response);
                        // finish() does not return from this callback, so the code below still
                        // runs and fills the views of the finishing activity.
                        if (!checkLoginAndRedirect(response)) {
                            finish();
                        }
                        setLoadingVisible(false);
                        MemberInfo bean = JsonUtils.fromJson(response, MemberInfo.class);
                        // A head, a body and a successful flag are all required. A parse failure
                        // or a missing part falls through to the log line and the no-network
                        // overlay below.
                        if (bean != null && bean.head != null && bean.body != null) {
                            if (!bean.head.success) {
                                ToastUtils.showToast("网络异常，请稍后再试");
                                setNoNetworkVisible(true);
                                return;
                            }

                            textName.setText(bean.body.produceName);
                            textTime.setText("（有效期：" + bean.body.startDate + "至" + bean.body.endDate + "）");
                            textMemberPhone.setText(bean.body.telphone);
                            // When the server already knows the member's name, it is shown as
                            // read-only text. It is also copied into the hidden editName, because
                            // checkInput and submitOrder read only editName.
                            if (bean.body.userMember != null) {

                                if (!TextUtils.isEmpty(bean.body.userMember.memberName)) {
                                    editName.setVisibility(View.GONE);
                                    textMemberName.setVisibility(View.VISIBLE);
                                    textMemberName.setText(bean.body.userMember.memberName);
                                    editName.setText(bean.body.userMember.memberName);
                                } else {
                                    editName.setVisibility(View.VISIBLE);
                                    textMemberName.setVisibility(View.GONE);
                                }

                                if (!TextUtils.isEmpty(bean.body.userMember.workUnit)) {

                                    // Raised before setText so that the company watcher skips the
                                    // text change caused by this prefill and does not start a
                                    // company search when the page loads.
                                    suppressCompanyWatcher = true;
                                    editCompany.setText(bean.body.userMember.workUnit);
                                }
                                editJob.setText(bean.body.userMember.post);
                                editEmail.setText(bean.body.userMember.email);

                            } else {
                                editName.setVisibility(View.VISIBLE);
                                textMemberName.setVisibility(View.GONE);
                            }

                            purchaseNotesUrl = bean.body.purchaseNotesUrl;
                            purchaseAgreementUrl = bean.body.purchaseAgreementUrl;
                            price = bean.body.price;

                            // Negative amounts are shown as 0.00. That zero then turns off the
                            // invoice section below, although the raw price field keeps the
                            // original value.
                            String priceString = CommonUtils.formatTwoDecimalsFromString(price);
                            if (priceString.startsWith("-")) {
                                priceString = "0.00";
                            }
                            textPrice.setText(priceString);
                            // The digits after the decimal point are drawn at 12dp. For example,
                            // "128.50" has its point at index 3, so the span covers indexes 4 to
                            // 6, which is "50", and "128." keeps the view's normal size.
                            int index = priceString.indexOf(".");
                            if (index > 0) {
                                SpannableStringBuilder priceSsb = new SpannableStringBuilder(priceString);
                                AbsoluteSizeSpan priceSps = new AbsoluteSizeSpan(12, true);
                                priceSsb.setSpan(priceSps, index + 1, priceString.length(), SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE);
                                textPrice.setText(priceSsb);
                            }

                            //价格为0时不显示发票入口
                            if (CommonUtils.parseDoubleSafe(priceString) == 0) {
                                // The check uses the displayed string, so both a price of zero and
                                // a clamped negative price hide the invoice section, and
                                // submitOrder then sends invoiceStatus 0 with no invoice fields.
                                invoiceRequired = false;
                                layoutAllInvoice.setVisibility(View.GONE);
                                invoiceSpace.setVisibility(View.GONE);
                            } else {
                                invoiceRequired = true;
                                layoutAllInvoice.setVisibility(View.VISIBLE);
                                invoiceSpace.setVisibility(View.VISIBLE);
                            }
                            // The early return keeps a good response from reaching the error
                            // logging and no-network overlay below.
                            return;
                        }
                        LogUtils.logLong("bean 转换错误");
                        setNoNetworkVisible(true);
                    }
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_become_member;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // memberType must be set before onShow runs, because the buy page request sends it as
        // "type".
        memberType = getIntent().getStringExtra("member_type");

        onHide();
        onShow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity, including the buy page, order and
        // company-match requests, so that no callbacks reach a destroyed activity.
        OkHttpUtils.getInstance().cancelTag(toString());
    }

    /**
     * Set when the user picks a company from the popup, so that the text change caused by that
     * pick does not trigger another search. afterTextChanged clears it.
     */
    private boolean companyPicked;
    // 公司匹配结果
    private InvoiceMatchPopup invoiceMatchPopup;
    // 阻止公司名称编辑时的匹配事件。初始加载的数据自带公司名，需要阻止一次
    private boolean suppressCompanyWatcher = false;
    //是否需要发票
    private boolean invoiceRequired = true;
    /**
     * Scroll position that puts the company field 100dp from the top of the window. It is measured
     * once after the first layout pass.
     */
    private int scrollOffset;
    // 公司名称文本框在屏幕中的预期位置
    private int expectedCompanyY;

    /**
     * Built only in onActivityResult from the invoice screen's result. It is sent with the order
     * and copied back into the extras when that screen is opened again.
     */
    private ActOrderInfo.OrderInvoiceBean invoiceInfo;

    @BindView(R.id.layout_all_invoice)
    RelativeLayout layoutAllInvoice;
    @BindView(R.id.invoice_space)
    View invoiceSpace;

    // 实例化视图以及初始化设置
    @Override
    public void onHide() {
        // Despite its name, this method does the one-time setup: it binds input helpers and click
        // listeners, then shows the no-network and loading overlays that onShow's callbacks later
        // hide or keep.
        setupInputHelper(editName);
        setupInputHelper(editCompany);
        setupInputHelper(editJob);
        setupInputHelper(editEmail);
        setupCompanyInput();

        textBuyProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A URL from the server takes priority. The constant is used only before the buy
                // page loads, or when the server sent none.
                String url = !TextUtils.isEmpty(purchaseNotesUrl) ? purchaseNotesUrl : BUY_NOTICE_URL;
                Intent intent = new Intent(activity, H5Activity.class);
                intent.putExtra("h5_url", url);
                startActivity(intent);
            }
        });

        textUserProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The server URL wins. Without one, member type "2" gets the regular agreement
                // page and every other type gets the super-member agreement page.
                String url;
                if (!TextUtils.isEmpty(purchaseAgreementUrl))
                    url = purchaseAgreementUrl;
                else if ("2".equals(memberType)) {
                    url = AGREEMENT_PAGE_URL;
                } else {
                    //超级会员
                    url = SUPER_MEMBER_AGREEMENT_URL;
                }

                Intent intent = new Intent(activity, H5Activity.class);
                intent.putExtra("h5_url", url);
                startActivity(intent);
            }
        });

        layoutInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The invoice screen is opened with the order type "9" and invoiceStatus 1 no
                // matter which member type is being bought.
                Intent intent = new Intent(activity, InvoiceInfoActivity.class);
                intent.putExtra("orderType", "9");
                intent.putExtra("invoiceStatus", 1);
                if (invoiceInfo != null) {
                    intent.putExtra("invoiceContentId", invoiceInfo.invoiceContent);
                    intent.putExtra("invoiceHead", invoiceInfo.invoiceName);
                    intent.putExtra("invoiceCode", invoiceInfo.invoiceCode);
                    intent.putExtra("mailAddress", invoiceInfo.mailAddress);
                    // These two booleans reverse the string codes that onActivityResult stores:
                    // name type "1" means personal, and any form other than "2" is sent as true.
                    intent.putExtra("invoicePersonal", "1".equals(invoiceInfo.invoiceNameType));
                    intent.putExtra("invoiceForm", !"2".equals(invoiceInfo.invoiceForm));
                    intent.putExtra("invoice_email", invoiceInfo.emailAddress);
                    intent.putExtra("invoice_remarks", invoiceInfo.invoiceRemark);
                }
                // Request code 2 is the only one onActivityResult handles, so a different code
                // here would drop the invoice result.
                activity.startActivityForResult(intent, 2);
            }
        });

        // Both overlays start visible, and the buy page callbacks in onShow decide which of them
        // stays.
        showNoNetwork();
        showLoading();
    }

    /**
     * Called by the match popup when a company is chosen. A null or nameless choice clears the
     * field, which makes the watcher scroll and dismiss instead of searching again.
     */
    @Override
    public void onBodySelected(InvoiceMatch.BodyBean body) {
        if (invoiceMatchPopup != null && invoiceMatchPopup.isShowing())
            invoiceMatchPopup.dismiss();

        if (body == null || TextUtils.isEmpty(body.companyName)) {
            editCompany.setText("");
            return;
        }
        // Must be set before setText, because afterTextChanged runs during setText and reads this
        // flag to skip a new search.
        companyPicked = true;
        editCompany.setText(body.companyName);
        editCompany.setSelection(editCompany.getText().length());
    }

    /**
     * A null intent is passed to super and ignored. Any non-null result is handled here without
     * calling super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            super.onActivityResult(requestCode, resultCode, null);
            return;
        }
        // Each result replaces invoiceInfo with a new object, so fields the invoice screen did not
        // return become null instead of keeping earlier values.
        if (requestCode == 2) {
            String invoiceContent = data.getStringExtra("invoiceContent");
            String invoiceHead = data.getStringExtra("invoiceHead");
            String invoiceCode = data.getStringExtra("invoiceCode");
            String mailAddress = data.getStringExtra("mailAddress");
            String invoiceContentId = data.getStringExtra("invoiceContentId");
            String invoiceTypeId = data.getStringExtra("invoiceTypeId");
            boolean invoicePersonal = data.getBooleanExtra("invoicePersonal", true);
            boolean invoiceForm = data.getBooleanExtra("invoiceForm", true);
            String invoice_email = data.getStringExtra("invoice_email");
            String invoice_remarks = data.getStringExtra("invoice_remarks");
            textInvoice.setText(invoiceContent);

            // Missing boolean extras default to true, which maps to name type "1" and form "1".
            invoiceInfo = new ActOrderInfo.OrderInvoiceBean();
            invoiceInfo.invoiceType = invoiceTypeId;
            invoiceInfo.invoiceContent = invoiceContentId;
            invoiceInfo.invoiceName = invoiceHead;
            invoiceInfo.mailAddress = mailAddress;
            invoiceInfo.invoiceCode = invoiceCode;
            // Stores the codes that submitOrder sends and that the layoutInvoice click turns back
            // into booleans: personal is "1" and company is "2", form true is "1" and form false
            // is "2".
            invoiceInfo.invoiceNameType = invoicePersonal ? "1" : "2";
            invoiceInfo.invoiceForm = !invoiceForm ? "2" : "1";

            invoiceInfo.emailAddress = invoice_email;
            invoiceInfo.invoiceRemark = invoice_remarks;
        }
    }

    /**
     * Applies the shared EditText helper from TextViewUtils to each form field that onHide passes
     * in.
     */
    private void setupInputHelper(EditText wrapper) {
        TextViewUtils.bindEditText(wrapper);
    }

    /**
     * The toolbar up button calls the base back handling directly, so it skips the leave-page
     * confirmation in onBackPressed.
     */
    @Override
    protected void onNavigationClick() {
        super.onBackPressed();
    }

    /**
     * Returning false stops the options menu from being shown for this screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 不显示菜单
        return false;
    }

    // 提交表单，点击“提交”按钮调用
    private void submitOrder() {
        // The guard is checked before validation, so a second tap during a pending request never
        // opens error dialogs.
        if (submitting) {
            ToastUtils.showToast("正在提交中...");
            return;
        }

        // Dialogs are shown here, so the user sees which field is wrong.
        if (!checkInput(true))
            return;

        // Returns without raising the submitting flag when getNetworkType reports 0, so the user
        // can try again later.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        ToastUtils.showToast("正在提交..");
        // Raised only after every check has passed, and cleared in both onError and onResponse
        // below.
        submitting = true;

        String userId = PrefsUtils.getConfigString(context, "user_id", "");
        String token = PrefsUtils.getConfigString(context, "user_token", "暂无");

        PostFormBuilder builder = DeviceUtils.buildPostParams();
        builder.url("http://app.example/app/knowledgeMemberOrder/submitOrder.action")
                .addParams("userId", userId)
                .addParams("token", token)
                .addParams("type", memberType)
                .addParams("name", editName.getText().toString())
                .addParams("workUnit", editCompany.getText().toString())
                .addParams("post", editJob.getText().toString())
                .addParams("email", editEmail.getText().toString())
                .addParams("invoiceAmount", price);

        // When invoiceRequired is true, checkInput has already returned false for a null
        // invoiceInfo, so its fields can be read here without a null check.
        if (invoiceRequired) {
            builder.addParams("invoiceStatus", "1")
                    .addParams("invoiceType", invoiceInfo.invoiceType)
                    .addParams("invoiceContent", invoiceInfo.invoiceContent)
                    .addParams("invoiceName", invoiceInfo.invoiceName)
                    .addParams("invoiceNameType", invoiceInfo.invoiceNameType)
                    .addParams("invoiceCode", invoiceInfo.invoiceCode)
                    .addParams("invoiceForm", invoiceInfo.invoiceForm)
                    .addParams("emailAddress", invoiceInfo.emailAddress)
                    .addParams("mailAddress", invoiceInfo.mailAddress)
                    .addParams("invoiceRemark", invoiceInfo.invoiceRemark);
        } else {
            builder.addParams("invoiceStatus", "0");
        }

        // Tagged like the other requests, so onDestroy also cancels a pending order.
        builder.tag(toString())
                .build()
                .connTimeOut(5000)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        submitting = false;
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong(response);
                        // Cleared before parsing, so a reply that cannot be parsed still lets the
                        // user submit again.
                        submitting = false;
                        super.onResponse(response);
                        MemberSuccess bean = JsonUtils.fromJson(response, MemberSuccess.class);
                        if (bean != null && bean.head != null && bean.body != null) {
                            ToastUtils.cancelToast();

                            // The server's own message is shown as the toast for a rejected order.
                            if (!bean.head.success) {
                                ToastUtils.showToast(bean.head.msg);
                            }
                            // 0元购买，直接进入购买成功页
                            else if (CommonUtils.parseDoubleSafe(price) == 0 && "2".equals(memberType)) {
                                // A free order for member type "2" goes straight to the success
                                // screen with the helper QR url. This activity is not finished on
                                // this path.
                                Intent intent = new Intent(activity, MemberBuySuccessActivity.class);
                                intent.putExtra("member_type", "2");
                                intent.putExtra("member_qr_url", bean.body.helperQrUrl);
                                activity.startActivity(intent);
                            } else {
                                // Every other successful order goes to payment, and this form is
                                // finished afterwards, so going back skips it.
                                Intent intent = new Intent(activity, OnlinePayActivity.class);
                                intent.putExtra("orderId", bean.body.orderId);
                                //需支付的价格
                                double price = CommonUtils.parseDoubleSafe(bean.body.price);
                                // The amount to pay comes from the order response, not from the
                                // price shown on the form.
                                intent.putExtra("realTotal", price);
                                intent.putExtra("member_qr_url", bean.body.helperQrUrl);
                                // Member type "2" pays with order type "11" and type 4. All other
                                // types use order type "9" and type 3, which matches the order
                                // type given to the invoice screen.
                                if ("2".equals(memberType)) {
                                    intent.putExtra("orderType", "11");
                                    intent.putExtra("type", 4);
                                } else {
                                    intent.putExtra("orderType", "9");
                                    intent.putExtra("type", 3);
                                }
                                activity.startActivity(intent);
                                activity.finish();
                            }
                            return;
                        }
                        LogUtils.logLong("服务器没有返回数据 或接口转换错误");
                    }
                });
    }

    /**
     * Scrolls only when the company field is more than 20dp from where it sat after the first
     * scroll. The first time, expectedCompanyY is 0, so any position far from the top starts a
     * scroll.
     */
    private void scrollToCompany() {
        int[] companyLoc = new int[2];
        editCompany.getLocationInWindow(companyLoc);
        LogUtils.logLong("预期：" + expectedCompanyY + "    当前：" + companyLoc[1]);
        if (Math.abs(expectedCompanyY - companyLoc[1]) > DisplayUtils.dp2px(context, 20)) {
            // When no position has been recorded yet, the field's position is read 200 ms later,
            // after the smooth scroll has settled, and that becomes the reference for later calls.
            scrollView.smoothScrollTo(0, scrollOffset);

            // 尚未记录预期位置时，滚动后记录
            if (expectedCompanyY == 0)
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int[] companyLoc = new int[2];
                        editCompany.getLocationInWindow(companyLoc);
                        expectedCompanyY = companyLoc[1];
                    }
                }, 200);
        }
    }

    /**
     * Wires the company field so that focus, click and typing either search for matching companies
     * or scroll the field into place.
     */
    private void setupCompanyInput() {
        editCompany.post(new Runnable() {
            @Override
            public void run() {
                int[] companyLoc = new int[2];
                editCompany.getLocationInWindow(companyLoc);
                // Posted so that the position is measured after layout. Before layout it would be
                // 0 and give a negative offset.
                scrollOffset = companyLoc[1] - DisplayUtils.dp2px(context, 100);
            }
        });
        // Gaining focus with text present starts a search. Gaining focus on an empty field only
        // scrolls.
        editCompany.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (editCompany.getText().length() != 0) {
                        matchCompany(editCompany.getText().toString());
                    } else {
                        scrollToCompany();
                    }
                }
            }
        });
        // Clicks repeat the focus logic, because focus does not change when the field already has
        // it.
        editCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editCompany.getText().length() != 0) {
                    matchCompany(editCompany.getText().toString());
                } else {
                    scrollToCompany();
                }
            }
        });
        // Only afterTextChanged has logic. Every edit starts a new search request.
        editCompany.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Consumes the one skip set before the prefill in onShow, so the next edit is
                // handled normally.
                if (suppressCompanyWatcher) {
                    suppressCompanyWatcher = false;
                    return;
                }
                // A non-empty field searches unless the change came from picking a popup entry.
                if (editable.length() != 0 && !companyPicked) {
                    matchCompany(editCompany.getText().toString());
                } else {
                    // An emptied field or a picked entry leads here: it scrolls, resets the picked
                    // flag so later typing searches again, and closes any open popup.
                    scrollToCompany();
                    companyPicked = false;
                    if (invoiceMatchPopup != null)
                        invoiceMatchPopup.dismiss();
                }
            }
        });
    }

    /**
     * Asks the server for companies whose names match the typed keyword and shows them below the
     * field. When getNetworkType reports 0 it shows a toast and sends nothing.
     */
    private void matchCompany(String company) {
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }

        // No user id or token is sent, only the keyword. The request shares the activity tag, so
        // onDestroy cancels it too.
        DeviceUtils.buildPostParams()
                .url("http://app.example/app/comm/order/findInvoiceInfoByKeyword.action")
                .addParams("keyword", company)
                .tag(toString())
                .build()
                .connTimeOut(5000)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong("匹配公司：" + response);

                        InvoiceMatch matches = JsonUtils.fromJson(response, InvoiceMatch.class);
                        // A missing head or a parse failure only logs. A failed head shows the
                        // server's message.
                        if (matches != null && matches.head != null) {
                            if (!matches.head.success) {
                                ToastUtils.showToast(matches.head.msg);
                                return;
                            } else {
                                // The popup is created once and reused. This activity is both its
                                // context and its selection listener.
                                if (invoiceMatchPopup == null)
                                    invoiceMatchPopup = new InvoiceMatchPopup(BecomeMemberActivity.this, BecomeMemberActivity.this);
                                // The list is replaced even when empty, but the popup is shown
                                // only when there is at least one match.
                                invoiceMatchPopup.setCompanies(matches.body);
                                // Scrolling before showing gives the popup a stable anchor
                                // position below the field.
                                if (matches.body != null && !matches.body.isEmpty()) {
                                    scrollToCompany();
                                    showMatchPopup();
                                }
                                return;
                            }
                        }
                        LogUtils.logLong("接口返回空，或者json to bean 转换错误");
                    }
                });
    }

    /**
     * Shows the match popup under the company field once the scroll has had time to finish.
     */
    private void showMatchPopup() {
        if (TextUtils.isEmpty(editCompany.getText()))
            return;

        // The 200 ms delay matches the one in scrollToCompany, so the popup is placed after the
        // smooth scroll ends.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked again because the user may have cleared the field during the delay.
                if (TextUtils.isEmpty(editCompany.getText()))
                    return;

                if (invoiceMatchPopup == null)
                    invoiceMatchPopup = new InvoiceMatchPopup(BecomeMemberActivity.this, BecomeMemberActivity.this);
                invoiceMatchPopup.showPopupWindow(editCompany);
                editCompany.requestFocus();
            }
        }, 200);
    }

    /**
     * A confirmation dialog appears only when all four fields have text. If any field is empty,
     * back leaves at once.
     */
    @Override
    public void onBackPressed() {
        // Text shown only as the read-only name still counts, because onShow also copies it into
        // editName.
        if (!TextUtils.isEmpty(editName.getText())&&!TextUtils.isEmpty(editCompany.getText())&&!TextUtils.isEmpty(editJob.getText())&&!TextUtils.isEmpty(editEmail.getText())){
            new ExitDialog(activity, "确认要离开当前页面？").show();
        }else {
            super.onBackPressed();
        }
    }
}
