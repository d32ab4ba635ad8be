/*
 * Books a paid phone consultation with one expert: it shows the expert's price, lets the user fill
 * in a question, a time and a contact, and submits the order. After the login check, the detail
 * comes either from the launching intent or from a detail request. Showing the detail always
 * starts a second request, the order preview, which supplies the contacts. The detailLoaded and
 * orderPreviewLoaded flags decide when the loading view hides and which requests onRefresh sends
 * again. Submission is guarded by form validation and by orderSubmitting, and ends either on a
 * success screen or with an in-place price update when the server answers 409.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.base.BaseApplication;
import com.zendeza.zhuyitai.bean.ActOrderInfo;
import com.zendeza.zhuyitai.bean.ActOrderPaywayCouponLinkman;
import com.zendeza.zhuyitai.bean.BuyOrder;
import com.zendeza.zhuyitai.bean.Contacts;
import com.zendeza.zhuyitai.bean.PhoneDetail;
import com.zendeza.zhuyitai.bean.eventbus.RefreshPhoneEvent;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.utils.HttpManager;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.common.NickNameDialogs;
import com.zendeza.zhuyitai.common.ResultCallback;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.PriceChangedPopup;
import com.zendeza.zhuyitai.view.SelectPhoneTimePopup;

import java.util.List;

import okhttp3.Call;

/**
 * Keeps the consult price, the chosen contact and the three progress flags for both the network
 * callbacks and the click handlers; the view fields are marked for ButterKnife binding by layout
 * id.
 */
public class BuyPhoneOrderActivity extends BaseActivity {

    private static final String professorRequestTag = "Get_Professor_Request_Tag";
    /**
     * Tag given to the order submission request; the detail and preview requests are tagged with
     * this activity's toString() instead.
     */
    private static final String confirmOrderRequestTag = "Confirm_Order_Http_Request";
    @BindView(R.id.text_phone_title)
    PFLightTextView textPhoneTitle;
    @BindView(R.id.text_pro_name)
    PFLightTextView textProName;
    @BindView(R.id.text_pro_job)
    PFLightTextView textProJob;
    @BindView(R.id.text_phone_price)
    PFLightTextView textPhonePrice;
    @BindView(R.id.text_phone_time)
    PFLightTextView textPhoneTime;
    @BindView(R.id.text_question)
    PFLightTextView textQuestion;
    @BindView(R.id.layout_question)
    FrameLayout layoutQuestion;
    @BindView(R.id.text_time)
    PFLightTextView textTime;
    @BindView(R.id.layout_time)
    FrameLayout layoutTime;
    @BindView(R.id.text_link_name)
    PFLightTextView textLinkName;
    @BindView(R.id.text_link_phone)
    PFLightTextView textLinkPhone;
    @BindView(R.id.layout_contact)
    FrameLayout layoutContact;
    @BindView(R.id.button_make_order)
    Button buttonMakeOrder;
    private SelectPhoneTimePopup timePopup;
    /**
     * Set in showContact from the price type and reused when a 409 response re-renders the price
     * label.
     */
    private String priceUnit;
    /**
     * Sent as totalPrice in the preview request and as consultPrice on submit; a 409 response
     * replaces it with the server's value.
     */
    private double consultPrice;
    /**
     * Read from the intent and sent as consultId, productId and phoneConsultId in the three
     * requests.
     */
    private String phoneConsultId;
    private PhoneDetail.BodyEntity phoneData;
    /**
     * Null until a contact is applied, and an empty string after the picker returns no contact.
     */
    private String contactId;
    /**
     * Sent with the order as is; nothing in this class assigns it.
     */
    private int invoiceStatus = 0;
    /**
     * Becomes true once the question editor returns a result, and from then on a back press asks
     * for confirmation.
     */
    private boolean questionEdited = false;
    private ActOrderInfo.OrderInvoiceBean orderInvoice;
    /**
     * Sent unchanged as the couponId parameter of the order request.
     */
    private String couponId = "";
    private boolean detailLoaded = false;
    private boolean orderPreviewLoaded = false;
    /**
     * True while an order request is in flight, so repeated taps on the submit button are ignored.
     */
    private boolean orderSubmitting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A user who is not logged in leaves at once, so no request or view setup runs.
        if (!UserUtils.checkLogin(this)) {
            finish();
            return;
        }
        phoneConsultId = getIntent().getStringExtra("phoneConsultId");
        phoneData = getIntent().getParcelableExtra("phone_data");
        // Shows the loading state and greys the submit button before any data arrives.
        onHide();
        // Without prefetched data the detail is requested; with it, detailLoaded is set first so
        // the preview response alone can hide the loading view.
        if (phoneData == null) {
            onShow();
        } else {
            detailLoaded = true;
            showContact(phoneData);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_order_buy;
    }

    @Override
    public void onHide() {
        initToolbar();
        // The no-network view is prepared but hidden; the button keeps its grey colours until
        // isOrderFormValid succeeds.
        setLoadingVisible(true);
        showLoading();
        showNoNetwork();
        setNoNetworkVisible(false);
        buttonMakeOrder.setBackgroundColor(DisplayUtils.getColor(R.color.ECECEC));
        buttonMakeOrder.setTextColor(DisplayUtils.getColor(R.color.CCCCCC));
    }

    @Override
    public void onShow() {
        // A network type of 0 is treated as offline. detailLoaded stays false, so a later refresh
        // sends this request again.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }
        // The connection timeout is 5000 ms. The consult id comes from the intent and may be null
        // if the extra was absent.
        HttpManager.newRequest()
                .url("http://app2.service.example/app/ebConsult/getEbPhoneConsult.action").addParams("consultId", phoneConsultId)
                .tag(toString()).build()
                .connTimeOut(5000L)
                .execute(new ResultCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        // detailLoaded stays false on failure, so onRefresh retries the detail.
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                    }

                    @Override
                    public void onResponse(String s) {
                        // Whichever of the two responses arrives last hides the loading view. The
                        // flag is cleared again if the body fails to parse or reports failure.
                        detailLoaded = true;
                        if (orderPreviewLoaded) {
                            setLoadingVisible(false);
                            setNoNetworkVisible(false);
                        }
                        parsePhoneDetail(s);
                    }
                });
    }

    private void parsePhoneDetail(String s) {
        PhoneDetail phoneDetail = JsonUtils.fromJson(s, PhoneDetail.class);
        // An unparsable body or a missing head shows the error view. No order preview request
        // follows, and refresh asks for the detail again.
        if (phoneDetail == null || phoneDetail.head == null) {
            detailLoaded = false;
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }
        // A failure reported by the server shows its message and, like a parse failure, leaves the
        // page in the error state.
        if (!phoneDetail.head.success) {
            ToastUtils.showToast(phoneDetail.head.msg);
            detailLoaded = false;
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }
        // A null body makes showContact do nothing, so in that case no preview request is sent.
        showContact(phoneDetail.body);

    }

    private void showContact(PhoneDetail.BodyEntity contact) {
        if (contact != null) {
            setToolbarTitle(contact.expert_name);
            textPhoneTitle.setText(contact.product_name);
            textProName.setText(contact.expert_name);
            textProJob.setText(contact.post);
            // Only the exact string "0" selects the per-time unit; any other value, null included,
            // selects the per-minute unit.
            if ("0".equals(contact.consult_price_type)) {
                priceUnit = "元/次";
            } else {
                priceUnit = "元/分钟";
            }
            textPhonePrice.setText(CommonUtils.formatTwoDecimals(contact.consult_price) + priceUnit);
            textPhoneTime.setText(contact.time_length);
            // The price must be stored before loadOrderInfo, because the preview request sends it
            // as totalPrice.
            consultPrice = contact.consult_price;

            loadOrderInfo();
        }
    }

    /**
     * 下单页面接口
     */
    public void loadOrderInfo() {
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }
        // The user id defaults to an empty string and the token to a placeholder text when the
        // preferences hold no value.
        String userId = PrefsUtils.getConfigString(BaseApplication.getAppContext(), "user_id", "");
        String token = PrefsUtils.getConfigString(BaseApplication.getAppContext(), "user_token", "暂无");
        HttpManager.newRequest().url("http://app2.service.example/app/comm/order/fillInOrder.action").tag(toString())
                .addParams("userId", userId)
                .addParams("token", token)
                .addParams("useStatus", "1")
                .addParams("totalPrice", String.valueOf(consultPrice))
                .addParams("couponZone", "1")
                .addParams("productId", phoneConsultId)
                .addParams("orderType", "3")
                .build()
                .connTimeOut(5000L)
                .execute(new ResultCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        ToastUtils.showToast("网络异常，请稍后重试");
                        // orderPreviewLoaded stays false on failure, so onRefresh retries only
                        // this request.
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                    }

                    @Override
                    public void onResponse(String s) {
                        // The flag is set before parsing, so a preview body that fails to parse is
                        // not sent again by refresh.
                        orderPreviewLoaded = true;
                        if (detailLoaded) {
                            setLoadingVisible(false);
                            setNoNetworkVisible(false);
                        }
                        parseOrderPreview(s);
                    }
                });
    }

    private void parseOrderPreview(String s) {
        ActOrderPaywayCouponLinkman result = JsonUtils.fromJson(s, ActOrderPaywayCouponLinkman.class);
        // A missing result, head or body shows the error view; the loading view was already
        // handled in the callback.
        if (result == null || result.head == null || result.body == null) {
            setNoNetworkVisible(true);
            ToastUtils.showToast("网络异常，请稍后重试");
        } else {
            if (!result.head.success) {
                ToastUtils.showToast(result.head.msg);
                return;
            }
            // An empty contact list opens a dialog instead of filling the contact fields, which
            // then stay empty and block submission.
            if (result.body.contacts == null || result.body.contacts.size() <= 0) {
                NickNameDialogs.showNoContactDialog(activity);
            } else {
                pickDefaultContact(result.body.contacts);
            }
        }
    }

    /**
     * A single contact is used whatever its flag. With several, the first one whose is_default is
     * "1" wins; for [A "0", B "1", C "1"] that is B. If none is flagged, the fields are left
     * unchanged.
     */
    private void pickDefaultContact(List<Contacts.BodyEntity> list) {
        if (list.size() == 1) {
            setContact(list.get(0));
        } else {
            for (Contacts.BodyEntity contacts : list) {
                if ("1".equals(contacts.is_default)) {
                    setContact(contacts);
                    break;
                }
            }
        }
    }

    private void setContact(Contacts.BodyEntity contacts) {
        // Clearing empties the name and phone text, so isOrderFormValid then fails on the contact
        // check.
        if (contacts != null) {
            textLinkName.setText(contacts.contacts_name);
            textLinkPhone.setText(contacts.phone);
            contactId = contacts.contacts_id;
        } else {
            textLinkName.setText("");
            textLinkPhone.setText("");
            contactId = "";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without data, such as a cancelled screen, goes only to the superclass; results
        // with data are handled here and do not reach it.
        if (data == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        switch (requestCode) {
            // Request code 1 is the question editor started from onClick. The edit flag is set
            // even if the returned text is empty.
            case 1:
                questionEdited = true;
                String content = data.getStringExtra("demand_describe_content");
                textQuestion.setText(content);
                // Called for its side effects: it restyles the button, and it shows a toast if the
                // form is still incomplete.
                isOrderFormValid();
                break;
            // Request code 3 is the contact picker; a result without a contact clears the current
            // one.
            case 3:
                Contacts.BodyEntity contact = data.getParcelableExtra("selected_contact");
                if (contact != null) {
                    setContact(contact);
                } else {
                    setContact(null);
                }
                isOrderFormValid();
                break;
        }
    }

    /**
     * Checks the question first and then the contact name and phone, stopping at the first empty
     * one with a toast and grey colours. Only these fields are checked here.
     */
    private boolean isOrderFormValid() {
        if (TextUtils.isEmpty(textQuestion.getText())) {
            ToastUtils.showToast("您咨询的问题还未填写");
            buttonMakeOrder.setBackgroundColor(DisplayUtils.getColor(R.color.ECECEC));
            buttonMakeOrder.setTextColor(DisplayUtils.getColor(R.color.CCCCCC));
            return false;
        } else if (TextUtils.isEmpty(textLinkName.getText()) || TextUtils.isEmpty(textLinkPhone.getText())) {
            ToastUtils.showToast("您的联系人信息尚未填写完整");
            buttonMakeOrder.setBackgroundColor(DisplayUtils.getColor(R.color.ECECEC));
            buttonMakeOrder.setTextColor(DisplayUtils.getColor(R.color.CCCCCC));
            return false;
        } else {
            buttonMakeOrder.setBackground(DisplayUtils.getDrawable(R.drawable.button_buy_yellow_background_selector));
            buttonMakeOrder.setTextColor(DisplayUtils.getColor(R.color.white));
            return true;
        }
    }

    /**
     * Fills the time text that confirmOrder later reads to choose the setup time type.
     */
    public void setPhoneTime(String timeStr) {
        textTime.setText(timeStr);
    }

    @Override
    public void onRefresh() {
        // Sends again only the requests whose loaded flag is still false, so data that already
        // arrived is not fetched twice.
        if (!detailLoaded) {
            onShow();
        }
        if (!orderPreviewLoaded) {
            loadOrderInfo();
        }
    }

    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Once a question was entered, leaving needs confirmation. The positive button calls the
        // superclass method directly, so this override is not entered again.
        if (questionEdited) {
            MaterialDialog.SingleButtonCallback positiveCallback = new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                    BuyPhoneOrderActivity.super.onBackPressed();
                }
            };
            DialogUtils.showOptionalConfirmDialog(context, "提示", "是否要取消此次电话请教？", "确认取消", "继续预约", positiveCallback);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 确认下单
     */
    private void confirmOrder() {
        //用户选择的内容就是约时间或者由专家确认时间
        String setupTimeType;
        // Only the exact label text selects type "2"; any other text, an empty one included, gives
        // type "1".
        if ("由专家确认时间".equals(textTime.getText().toString())) {
            setupTimeType = "2";
        } else {
            setupTimeType = "1";
        }
        String userId = PrefsUtils.getConfigString(context, "user_id", "");
        String token = PrefsUtils.getConfigString(context, "user_token", "暂无");
        ToastUtils.showToast("正在提交订单..");
        // Set before the request is built, and cleared in both callbacks so the button works again
        // after any outcome.
        orderSubmitting = true;
        PostFormBuilder requestBuilder = HttpManager.newRequest().url("http://app2.service.example/app/phoneConsultOrder/savePhoneConsultOrder.action")
                .addParams("userId", userId)
                .addParams("token", token)
                .addParams("phoneConsultId", phoneConsultId)
                .addParams("question", textQuestion.getText().toString())
                .addParams("setupTimeType", setupTimeType)
                .addParams("consultPrice", String.valueOf(consultPrice));
        // The setup time is sent only with type "1"; for type "2" the server gets no time.
        if ("1".equals(setupTimeType)) {
            requestBuilder.addParams("setupTime", textTime.getText().toString());
        }

        requestBuilder.addParams("orderLinkerId", contactId)
                .addParams("couponId", couponId)
                .addParams("invoiceStatus", String.valueOf(invoiceStatus));

        requestBuilder.tag(confirmOrderRequestTag).build().connTimeOut(5000L)
                .execute(new ResultCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        orderSubmitting = false;
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong(response);
                        // Cleared before parsing, so a reply that fails to parse still allows
                        // another attempt.
                        orderSubmitting = false;
                        super.onResponse(response);
                        BuyOrder buyOrder = JsonUtils.fromJson(response, BuyOrder.class);
                        // If any part of the reply is missing, nothing is shown to the user.
                        if (buyOrder != null && buyOrder.head != null && buyOrder.body != null) {
                            if (buyOrder.head.success) {
                                ToastUtils.showToast("预约订单提交成功");
                                Intent intent = new Intent(context, BuyPhoneOrderSuccessActivity.class);
                                intent.putExtra("order_id", buyOrder.body.order_id);
                                intent.putExtra("order_no", buyOrder.body.order_no);
                                intent.putExtra("phone_order_success", 0);
                                startActivity(intent);
                                // Finishing here means back navigation from the success screen
                                // does not return to the filled form.
                                finish();
                            } else {
                                // Code 409 carries a new price: it is stored, shown with the saved
                                // unit, and announced through EventBus; the user must tap again to
                                // submit at that price.
                                if (409 == buyOrder.head.code) {
                                    consultPrice = buyOrder.body.consult_price;
                                    textPhonePrice.setText(CommonUtils.formatTwoDecimals(consultPrice) + priceUnit);
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshPhoneEvent());
                                    new PriceChangedPopup(activity).show();
                                } else {
                                    ToastUtils.showToast(buyOrder.head.msg);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(professorRequestTag);
    }

    @OnClick({R.id.layout_question, R.id.layout_time, R.id.layout_contact,
            R.id.button_make_order})
    public void onClick(View view) {
        // The request codes 1 and 3 used here are the ones onActivityResult handles.
        switch (view.getId()) {
            case R.id.layout_question:
                Intent questionIntent = new Intent(activity, EditQuestionAreaActivity.class);
                // Passes the current question text under the same key that the result is read
                // from.
                questionIntent.putExtra("demand_describe_content", textQuestion.getText());
                startActivityForResult(questionIntent, 1);
                break;
            case R.id.layout_time:
                // The time popup is built on first use and reused after that.
                if (timePopup == null) {
                    timePopup = new SelectPhoneTimePopup(this);
                }
                timePopup.show();
                break;
            case R.id.layout_contact:
                Intent intent = new Intent(activity, SelectContactActivity.class);
                intent.putExtra("can_click", true);
                intent.putExtra("contactsId", contactId);
                activity.startActivityForResult(intent, 3);
                break;
            case R.id.button_make_order:
                // Taps during a submission are ignored, so only one order request is in flight at
                // a time.
                if (orderSubmitting) {
                    return;
                }
                if (isOrderFormValid()) {
                    // The offline check comes after validation and before orderSubmitting is set,
                    // so an offline tap leaves the button usable.
                    if (CommonUtils.getNetworkType(context) == 0) {
                        ToastUtils.showToast("网络不可用，请检查您的网络设置");
                        return;
                    }
                    confirmOrder();
                }
                break;
        }

    }
}
