/*
 * Shows the details of one order, fetched from the server by the id passed in the "order_id"
 * extra. onCreate stores the id, then calls onHide to show the loading view and hide the
 * no-network view, then calls onShow to check connectivity and post the user id, token and order
 * id. The response callback clears both state views and passes the body through the login check.
 * handleDetailResponse then parses it into OrderDetail, and fillOrderInfo copies the order fields
 * into the bound views. The request carries this activity's toString as its tag so onDestroy can
 * cancel it, and tapping the demand area opens OrderDetailDemandActivity.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.base.BaseApplication;
import com.zendeza.zhuyitai.bean.OrderDetail;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DateUtils2;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import okhttp3.Call;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.text_order_number)
    PFLightTextView textOrderNumber;

    @BindView(R.id.text_order_status)
    PFLightTextView textOrderStatus;

    @BindView(R.id.text_time)
    PFLightTextView textTime;

    @BindView(R.id.text_order_name)
    PFLightTextView textOrderName;

    @BindView(R.id.text_contact_name)
    PFLightTextView textContactName;

    @BindView(R.id.text_place)
    PFLightTextView textPlace;

    @BindView(R.id.text_pro)
    PFLightTextView textPro;

    @BindView(R.id.layout_pro)
    LinearLayout layoutPro;

    @BindView(R.id.text_demand)
    PFLightTextView textDemand;

    @BindView(R.id.layout_demand)
    FrameLayout layoutDemand;

    @BindView(R.id.ptv_charge)
    PFLightTextView mPtvCharge;

    /**
     * Set once in onCreate from the "order_id" extra before onShow runs; it is null when the
     * caller left the extra out.
     */
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    /**
     * Returning false keeps the options menu from being displayed on this screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    /**
     * Sets the waiting state before a request: the two setters run after showLoading and
     * showNoNetwork, leaving the loading view visible and the no-network view hidden.
     */
    @Override
    public void onHide() {
        showLoading();
        showNoNetwork();
        setLoadingVisible(true);
        setNoNetworkVisible(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before onShow, which sends it as the orderId parameter.
        orderId = getIntent().getStringExtra("order_id");
        onHide();
        onShow();
    }

    @Override
    public void onShow() {
        // A network type of 0 stops here without sending the request, so the no-network view
        // replaces the loading view.
        int networkType = CommonUtils.getNetworkType(BaseApplication.getAppContext());
        // 0: no network connection
        if (networkType == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }
        // Both values fall back to fixed defaults when nothing is stored, so the request is still
        // sent and the server's reply decides what follows.
        String userId = PrefsUtils.getConfigString(BaseApplication.getAppContext(), "user_id", "");
        String userToken = PrefsUtils.getConfigString(BaseApplication.getAppContext(), "user_token", "暂无");
        // Connect timeout is 5000 ms; the tag lets onDestroy cancel this call by the same string.
        DeviceUtils.buildPostParams()
                .url("https://app2.service.example/app/userOrder/findOtherOrderInfo.action")
                .addParams("userId", userId)
                .addParams("token", userToken)
                .addParams("orderId", orderId)
                .tag(toString())
                .build().connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed call swaps the loading view for the no-network view so the
                        // screen does not stay in its waiting state.
                        super.onError(call, e);
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong(response);
                        // Both views are cleared before the login check, so the screen leaves the
                        // loading state even when the check stops processing.
                        setNoNetworkVisible(false);
                        setLoadingVisible(false);
                        // When checkLoginAndRedirect returns false the response is not parsed and
                        // the views keep their layout defaults.
                        if(!checkLoginAndRedirect(response)) {
                            return;
                        }
                        handleDetailResponse(response);
                    }
                });
    }

    /**
     * Any null among detail, head or body drops the response without a message; a head with
     * success false shows head.msg as a toast instead of filling the views.
     */
    private void handleDetailResponse(String response) {
        OrderDetail detail = JsonUtils.fromJson(response, OrderDetail.class);
        if(detail != null && detail.head != null && detail.body != null) {
            OrderDetail.HeadEntity head = detail.head;
            if(!head.success) {
                ToastUtils.showToast(head.msg);
                return;
            }
            // fillOrderInfo reads fields of order without a check, so a null body.order is skipped
            // here.
            OrderDetail.BodyEntity.OrderEntity order = detail.body.order;
            if(order != null) {
                fillOrderInfo(order);
            }
        }
    }

    private void fillOrderInfo(OrderDetail.BodyEntity.OrderEntity order) {
        // order num;
        textOrderNumber.setText(order.order_no);
        // order stauts;
        textOrderStatus.setText(order.order_status_name);
        // order time;
        String finalOrderTime = DateUtils2.formatDateTime(order.order_create_date);
        textTime.setText(finalOrderTime);
        // order name;
        textOrderName.setText(order.product_name);
        // contact name;
        String contactName = order.linker_name;
        // Name and phone are joined by one space; in Java string concatenation a null field
        // appears as the text "null".
        textContactName.setText(contactName+" "+order.linker_phone);
        // place;
        textPlace.setText(order.service_addr_name);
        // charge;
        if("0".equals(order.wisdom_price_type)){
            mPtvCharge.setText("面议");

        }else {
            // parseDouble throws NumberFormatException on text such as "abc"; the catch shows the
            // label instead of letting the exception escape.
            try{
                if(TextUtils.isEmpty(order.wisdom_price)){
                    mPtvCharge.setText("面议");
                }else {
                    // The comparison is exact, so "0", "0.0" and "0.00" all parse to 0.0 and show
                    // the label.
                    if(Double.parseDouble(order.wisdom_price)==0.00){
                        mPtvCharge.setText("面议");
                    }else {
                        String priceUnit="";
                        if("2".equals(order.wisdom_price_type)){
                            priceUnit="/天";
                        }
                        if("3".equals(order.wisdom_price_type)){
                            priceUnit="/小时";
                        }
                        mPtvCharge.setText("¥" + CommonUtils.formatTwoDecimalsFromString(order.wisdom_price) +priceUnit);
                    }
                }
            }catch (NumberFormatException e){
                mPtvCharge.setText("面议");
            }

        }



        // pro;
        if(!TextUtils.isEmpty(order.service_expert_name)) {
            String proName  = order.service_expert_name;
            textPro.setText(proName);
            layoutPro.setVisibility(View.VISIBLE);
        } else {
            layoutPro.setVisibility(View.GONE);
        }

        // demand;
        textDemand.setText(order.demand);
        // A final copy is taken so the listener sends the demand text as it was when the views
        // were filled.
        final String demand = order.demand;
        layoutDemand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "demand" key matches the extra that OrderDetailDemandActivity reads.
                Intent intent = new Intent(activity, OrderDetailDemandActivity.class);
                intent.putExtra("demand", demand);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the request still in flight under the tag set in onShow, so it does not complete
        // for a destroyed activity.
        OkHttpUtils.getInstance().cancelTag(toString());
    }
}
