/*
 * Shows one service to order, collects place, description, an expert name for service type "5" and
 * a contact, and posts the order. onCreate copies the service details from intent extras, renders
 * the header through onHide, then loads the contact list so a default can be preselected. The
 * chosen contact lives in contactsId, which fillContact sets from that list or from the
 * SelectContactActivity result. Tapping buy runs isInputValid, a network check and submitOrder,
 * which opens OrderSuccessActivity on success and closes this screen. Every request is tagged with
 * this activity's toString() so onDestroy can cancel it.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.base.BaseApplication;
import com.zendeza.zhuyitai.bean.BuyOrder;
import com.zendeza.zhuyitai.bean.Contacts;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.common.NickNameDialogs;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.TextViewUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.List;

import okhttp3.Call;

/**
 * 购买服务界面
 */

public class BuyServiceActivity extends BaseActivity {

    /**
     * These view fields are filled by BuyServiceActivity_ViewBinding from their layout ids and
     * must keep the names it assigns.
     */
    @BindView(R.id.text_service_title)
    PFLightTextView textServiceTitle;
    @BindView(R.id.text_service_price)
    PFLightTextView textServicePrice;
    @BindView(R.id.edit_place)
    MaterialEditText editPlace;
    @BindView(R.id.edit_pro)
    MaterialEditText editPro;
    @BindView(R.id.layout_join_pro)
    LinearLayout layoutJoinPro;
    @BindView(R.id.edit_describe)
    MaterialEditText editDescribe;
    @BindView(R.id.text_contact_name)
    PFLightTextView textContactName;
    @BindView(R.id.text_contact_phone)
    PFLightTextView textContactPhone;
    @BindView(R.id.button_buy)
    PFLightTextView buttonBuy;
    @BindView(R.id.text_invoice)
    PFLightTextView textInvoice;
    @BindView(R.id.text_coupon)
    PFLightTextView textCoupon;
    @BindView(R.id.text_pay_way)
    PFLightTextView textPayWay;

    /**
     * Null or empty means no contact is chosen; isInputValid blocks submission then, and
     * submitOrder sends the value as linkerId.
     */
    private String contactsId;//选择的联系人id

    /**
     * Copied from intent extras in onCreate; each stays null when its extra is absent.
     */
    private String serviceId;
    private String serviceName;
    private String servicePrice;
    private String servicePriceType;
    private String serviceType;
    private String expertName;
    /**
     * True from the moment submitOrder sends until either of its callbacks runs, so buy taps in
     * between are ignored.
     */
    private boolean isSubmitting = false;//是否正在提交订单

    /**
     * 判断输入的内容是符合要求
     *
     * @return 是否符合要求
     */
    private boolean isInputValid() {
        // Checks run in the order the fields appear and stop at the first failure, so each tap
        // shows at most one toast.
        if (TextUtils.isEmpty(editPlace.getText())) {
            ToastUtils.showToast("请先输入服务地点");
            return false;
        }
        if (TextUtils.isEmpty(editDescribe.getText())) {
            ToastUtils.showToast("请先输入服务描述");
            return false;
        }
        // The expert name is required only for service type "5", the same case in which onHide
        // shows the expert row.
        if ("5".equals(serviceType) && TextUtils.isEmpty(editPro.getText())) {
            ToastUtils.showToast("请先输入专家姓名");
            return false;
        }
        if (TextUtils.isEmpty(contactsId)) {
            ToastUtils.showToast("请先选择一个联系人");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the keyboard using the decor view.
        CommonUtils.hideSoftInput(decorView);
        // Cancels any contact or order request still pending, matched by the toString() tag both
        // requests set, so their callbacks do not run after the screen is gone.
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_buy;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            serviceId = intent.getStringExtra("service_id");
            serviceName = intent.getStringExtra("service_name");

            servicePrice = intent.getStringExtra("service_price");
            servicePriceType = intent.getStringExtra("service_price_type");
            serviceType = intent.getStringExtra("service_type");
            expertName = intent.getStringExtra("expertName");
        }
        // onHide has to run after the extras are read, because it renders from them.
        onHide();
        loadContacts();
    }

    @Override
    public void onHide() {
        // Place and description are always bound; the expert field is bound and prefilled with the
        // expertName extra only when its row is shown.
        TextViewUtils.bindMaterialEditText(editPlace);
        TextViewUtils.bindMaterialEditText(editDescribe);
        if ("5".equals(serviceType)) {
            layoutJoinPro.setVisibility(View.VISIBLE);
            TextViewUtils.bindMaterialEditText(editPro);
            editPro.setText(expertName);
        } else {
            layoutJoinPro.setVisibility(View.GONE);
        }
        textServiceTitle.setText(serviceName);
        // Price type "0" always shows the negotiable label. Otherwise an empty or zero price shows
        // the free label, and any other price shows ¥, the price formatted to two decimals, and
        // "/天" for type "2" or "/小时" for type "3". Example: type "3" with price "80" shows ¥, the
        // formatted 80 and "/小时".
        if ("0".equals(servicePriceType)) {//面议
            textServicePrice.setText("面议");
        } else {
            {
                try {
                    if (TextUtils.isEmpty(servicePrice) || (Double.parseDouble(servicePrice) == 0)) {
                        textServicePrice.setText("免费");
                    } else {
                        String priceUnit = "";
                        priceUnit = "2".equals(servicePriceType) ? "/天" : priceUnit;
                        priceUnit = "3".equals(servicePriceType) ? "/小时" : priceUnit;
                        textServicePrice.setText("¥" + CommonUtils.formatTwoDecimalsFromString(servicePrice) + priceUnit);
                    }
                } catch (NumberFormatException e) {
                    // An unparseable price such as "abc" falls back to the negotiable label
                    // instead of throwing.
                    textServicePrice.setText("面议");
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no data the picker returned nothing, so the current contact is left unchanged.
        if (data == null) {
            super.onActivityResult(requestCode, resultCode, null);
            return;
        }
        // Request code 3 must match the one onClick uses when it opens SelectContactActivity.
        if (requestCode == 3) {
            Contacts.BodyEntity selectedContact = data.getParcelableExtra("selected_contact");
            if (selectedContact != null) {
                fillContact(selectedContact);
            } else {//没有选中联系人，清空已选的联系人
                contactsId = "";
                textContactName.setText("");
                textContactPhone.setText("");
            }
        }
    }

    @OnClick({R.id.layout_contact, R.id.button_buy, R.id.layout_invoice, R.id.layout_coupon, R.id.layout_pay_way})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_contact:
                Intent intent = new Intent(context, SelectContactActivity.class);
                // The current contactsId is sent to the picker along with the can_click flag.
                intent.putExtra("can_click", true);
                intent.putExtra("contactsId", this.contactsId);
                startActivityForResult(intent, 3);
                break;
            case R.id.button_buy:
                // Guards run in order: a request already pending, invalid input, then a network
                // type of 0 from getNetworkType.
                if (isSubmitting) break;
                if (!isInputValid()) break;
                if (CommonUtils.getNetworkType(context) == 0) {
                    ToastUtils.showToast("网络不可用，请检查您的网络设置");
                    break;
                }
                submitOrder();
                break;
        }
    }

    //加载联系人列表
    private void loadContacts() {
        // With no network the list is never fetched, so nothing is preselected and the user has to
        // pick a contact through the contact row.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        String user_id = PrefsUtils.getConfigString(BaseApplication.getAppContext(), "user_id", "");
        String token = PrefsUtils.getConfigString(BaseApplication.getAppContext(), "user_token", "暂无");
        DeviceUtils.buildPostParams()
                .url("http://app2.service.example/app/contacts/getContactsList.action").tag(toString())
                .addParams("userId", user_id)
                .addParams("token", token)
                .build()
                .connTimeOut(5000)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onResponse(String response) {
                        // When the login check on the reply fails, the activity is finished.
                        if (!checkLoginAndRedirect(response)) {
                            finish();
                        }
                        Contacts contacts = parseContacts(response);
                        // parseContacts has already shown a toast for a null or unsuccessful
                        // reply.
                        if (contacts == null) return;
                        List<Contacts.BodyEntity> bodys = contacts.body;
                        //到这里已经是success = true的情况了，body不一定有值。所有必须要再次判断一下~
                        if (bodys != null && bodys.size() > 0) {
                            selectDefaultContact(contacts.body);
                        } else {
                            // An empty list shows the no-contact dialog instead of preselecting
                            // anyone.
                            NickNameDialogs.showNoContactDialog(BuyServiceActivity.this.activity);
                        }
                    }
                });
    }

    /**
     * Returns the reply only when it parses and has a head with success true. A missing head shows
     * a generic busy toast and a failed head shows the server's msg, and both return null.
     */
    private Contacts parseContacts(String content) {
        Contacts contacts = JsonUtils.fromJson(content, Contacts.class);
        if (contacts == null || contacts.head == null) {
            ToastUtils.showToast("服务器繁忙，请重试");
            return null;
        } else if (!contacts.head.success) {
            ToastUtils.showToast(contacts.head.msg);
            return null;
        }
        return contacts;
    }

    /**
     * A single contact is taken as is. Otherwise every entry with is_default "1" is filled in
     * turn, so the last marked entry wins, and nothing is chosen when none is marked.
     */
    private void selectDefaultContact(List<Contacts.BodyEntity> bodys) {
        if (bodys.size() == 1) {
            fillContact(bodys.get(0));
        } else {
            for (Contacts.BodyEntity body : bodys) {
                if ("1".equals(body.is_default)) {
                    fillContact(body);
                }
            }
        }
    }

    /**
     * Keeps the displayed name, the phone and contactsId in step. Every contact change goes
     * through here or through the clearing branch in onActivityResult.
     */
    private void fillContact(Contacts.BodyEntity contacts) {
        textContactName.setText(contacts.contacts_name);
        textContactPhone.setText(contacts.phone);
        contactsId = contacts.contacts_id;
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        String user_id = PrefsUtils.getConfigString(this.activity, "user_id", "");
        String token = PrefsUtils.getConfigString(this.activity, "user_token", "暂无");
        ToastUtils.showToast("正在提交订单..");
        // Set before the request goes out so a second tap is dropped until a callback clears the
        // flag.
        isSubmitting = true;
        PostFormBuilder builder = DeviceUtils.buildPostParams()
                .url("http://app2.service.example/app/order/saveFreeOrder.action")
                .addParams("userId", user_id)
                .addParams("token", token)
                .addParams("orderType", serviceType)
                .addParams("linkerId", contactsId)
                .addParams("serviceAddrName", editPlace.getText().toString())
                .addParams("demand", editDescribe.getText().toString())
                .tag(toString());

        // productId is sent only when a service id came in the intent, and serviceExpertName only
        // for service type "5".
        if (!TextUtils.isEmpty(serviceId)) builder.addParams("productId", serviceId);
        if ("5".equals(serviceType)) builder.addParams("serviceExpertName", editPro.getText().toString());
        builder.build()
                .connTimeOut(5000)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Cleared before the superclass handles the error so the user can tap buy
                        // again.
                        isSubmitting = false;
                        super.onError(call, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        isSubmitting = false;
                        super.onResponse(response);
                        BuyOrder buyOrder = JsonUtils.fromJson(response, BuyOrder.class);
                        // A reply that fails to parse or has no head ends here with no extra
                        // toast, leaving the user on this screen.
                        if (buyOrder == null || buyOrder.head == null)
                            return;
                        if (!buyOrder.head.success) {
                            ToastUtils.showToast(buyOrder.head.msg);
                        } else if (buyOrder.body != null) {
                            // A success with a body cancels the progress toast, passes order_id
                            // and order_no to OrderSuccessActivity and finishes this screen, so
                            // back does not return to the submitted form.
                            ToastUtils.cancelToast();
                            Intent intent = new Intent(BuyServiceActivity.this.context, OrderSuccessActivity.class);
                            intent.putExtra("order_id", buyOrder.body.order_id);
                            intent.putExtra("order_no", buyOrder.body.order_no);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
    }
}
