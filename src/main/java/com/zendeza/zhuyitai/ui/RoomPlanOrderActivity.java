/*
 * Shows the order summary for a member plan (type 1) or a floor-plan purchase (type 2), then
 * submits the order and routes to payment or to a success screen. onShow posts a form request to
 * the endpoint for the current type, then passes the JSON reply to parseMemberPlan or
 * parseRoomPlan. Both parsers call bindPlanDetails, which fills the price, discount and total
 * views, adds the remark rows, and wires the agreement box and the sign button. The sign button
 * calls submitOrder. Every request is tagged with this.toString() so that onDestroy can cancel
 * whatever is still pending.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.BuyMember;
import com.zendeza.zhuyitai.bean.BuyRoomPlan;
import com.zendeza.zhuyitai.bean.RoomPlanSuccess;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.List;

import okhttp3.Call;

public class RoomPlanOrderActivity extends BaseActivity {
    /**
     * Plan type from the launching intent: 1 means member plan and 2 means room plan; any other
     * value selects no endpoint in onShow or submitOrder.
     */
    private int planType;
    /**
     * Id of the room, sent as houseId on type 2 requests and passed on to the next screen after a
     * successful submit.
     */
    private String roomId;
    @BindView(R.id.ptv_name)
    PFLightTextView ptvName;
    @BindView(R.id.ptv_price)
    PFLightTextView ptvPrice;
    @BindView(R.id.ptv_discounts)
    PFLightTextView ptvDiscounts;
    @BindView(R.id.ll_discounts)
    LinearLayout llDiscounts;
    @BindView(R.id.ptv_detail_price)
    PFLightTextView ptvDetailPrice;
    @BindView(R.id.ptv_detail_discounts)
    PFLightTextView ptvDetailDiscounts;
    @BindView(R.id.ptv_detail_sum)
    PFLightTextView ptvDetailSum;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.ptv_agreement)
    PFLightTextView ptvAgreement;
    @BindView(R.id.ll_agreement)
    LinearLayout llAgreement;
    @BindView(R.id.ll_explain)
    LinearLayout llExplain;
    @BindView(R.id.text_price)
    PFLightTextView textPrice;
    @BindView(R.id.text_sign)
    PFLightTextView textSign;
    @BindView(R.id.ptv_flag)
    PFLightTextView ptvFlag;
    @BindView(R.id.ptv_flag2)
    PFLightTextView ptvFlag2;
    @BindView(R.id.view_line)
    View viewLine;

    /**
     * The extra keys "type" and "roomId" must match the ones onCreate reads back.
     */
    public static void start(Context context, int type, String roomId) {
        Intent intent = new Intent(context, RoomPlanOrderActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("roomId", roomId);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_plan_order;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roomId = getIntent().getStringExtra("roomId");
        // Defaults to 0 when the extra is missing, and 0 matches neither branch of the type
        // checks.
        planType = getIntent().getIntExtra("type", 0);
        // Resets the loading and no-network overlays before onShow turns loading on and starts the
        // request.
        onHide();
        onShow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops callbacks for requests still in flight, matched by the tag each request set, so
        // they never touch views after destroy.
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the menu is shown with no items.
        return true;
    }


    /**
     * Reads a member plan reply and binds it: no house name, so the default label is used; no
     * bond; plus the discount, total, remarks and agreement URL taken from the body.
     */
    private void parseMemberPlan(String res) {
        BuyMember buyMember = JsonUtils.fromJson(res, BuyMember.class);

        // A failed parse or a missing head or body is reported as a network problem rather than a
        // server message.
        if (buyMember == null || buyMember.head == null || buyMember.body == null) {
            ToastUtils.showToast("网络异常，请检查您的网络后重试");
            return;
        }

        if (buyMember.head.success) {
            bindPlanDetails(null, buyMember.body.price, buyMember.body.reducedPrice, false, buyMember.body.totalPrice, buyMember.body.msgList, buyMember.body.agreementUrl);
        } else {
            ToastUtils.showToast(buyMember.head.msg);
        }
    }

    /**
     * Reads a room plan reply. It has no discount field, so the literal "-521" is passed as
     * reducedPrice, which bindPlanDetails treats as "no discount" unless existBond is true.
     */
    private void parseRoomPlan(String res) {
        BuyRoomPlan buyRoomPlan = JsonUtils.fromJson(res, BuyRoomPlan.class);
        if (buyRoomPlan == null || buyRoomPlan.head == null || buyRoomPlan.body == null) {
            ToastUtils.showToast("网络异常，请检查您的网络后重试");
            return;
        }

        if (buyRoomPlan.head.success) {
            bindPlanDetails(buyRoomPlan.body.houseName, buyRoomPlan.body.price, "-521", buyRoomPlan.body.existBond, buyRoomPlan.body.totalPrice, buyRoomPlan.body.msgList, null);

        } else {
            ToastUtils.showToast(buyRoomPlan.head.msg);
        }
    }

    /**
     * Fills every price view from string amounts that are formatted to two decimals, shows or
     * hides the discount row, adds the remark rows, and sets the agreement and sign-button
     * handlers; totalPrice and url are final because the listeners capture them.
     */
    private void bindPlanDetails(String housName, String price, String reducedPrice, boolean bond, final String totalPrice, List<String> remarks, final String url) {
        if (planType == 1) {
            ptvFlag.setText("限时优惠");
            ptvFlag2.setText("优惠金额（限时优惠）");
        } else {
            SpannableString spannableString = new SpannableString("下载劵 已选1张");
            // Indices 6 to 7 cover the single character "1" in "下载劵 已选1张" (下0 载1 劵2 space3 已4 选5 1
            // at 6), so only the count is coloured.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red2)), 6, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ptvFlag.setText(spannableString);
            ptvFlag2.setText("优惠金额（单张下载券抵扣）");
        }
        if (!TextUtils.isEmpty(housName)) {
            ptvName.setText("[" + housName + "]");
        } else {
            ptvName.setText("[房型图会员]");
        }
        ptvPrice.setText("￥" + CommonUtils.formatTwoDecimalsFromString(price));
        ptvDetailPrice.setText("￥" + CommonUtils.formatTwoDecimalsFromString(price));

        // The discount row and its divider are hidden when there is no bond and either the
        // discount formats to "0.00" or it is the "-521" marker passed by parseRoomPlan; the
        // detail line still shows -￥0.00.
        if (("0.00".equals(CommonUtils.formatTwoDecimalsFromString(reducedPrice)) && !bond) || ("-521".equals(reducedPrice) && !bond)) {
            ptvDetailDiscounts.setText("-￥0.00");
            llDiscounts.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        } else if (bond) {
            ptvDiscounts.setText("-￥" + CommonUtils.formatTwoDecimalsFromString(price));
            ptvDetailDiscounts.setText("-￥" + CommonUtils.formatTwoDecimalsFromString(price));
        } else {
            ptvDiscounts.setText("-￥" + CommonUtils.formatTwoDecimalsFromString(reducedPrice));
            ptvDetailDiscounts.setText("-￥" + CommonUtils.formatTwoDecimalsFromString(reducedPrice));
        }
        String minPrice = CommonUtils.formatTwoDecimalsFromString(totalPrice);
        LogUtils.logLong("minPrice========" + minPrice);
        ptvDetailSum.setText("￥" + minPrice);
        textPrice.setText(minPrice);
        // Shrinks the decimals to 12dp. For "128.50", po is 3 and the span covers indices 4 to 6
        // ("50"). When there is no dot, po is -1 and the plain text set above stays.
        int po = minPrice.indexOf(".");
        if (po > 0) {
            SpannableStringBuilder style = new SpannableStringBuilder(minPrice);
            style.setSpan(new AbsoluteSizeSpan(12, true), po + 1, minPrice.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            textPrice.setText(style);
        }

        // Each remark is inflated with attachToRoot false and then added by hand, so every string
        // becomes one row in llExplain.
        if (remarks != null && !remarks.isEmpty()) {
            for (int i = 0; i < remarks.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_room_plan_order, llExplain, false);
                PFLightTextView ptvExplain = view.findViewById(R.id.ptv_explain);
                ptvExplain.setText(remarks.get(i));
                llExplain.addView(view);
            }
        }

        if (!TextUtils.isEmpty(url)) {
            llAgreement.setVisibility(View.VISIBLE);
            // The box starts checked, and the listener is attached afterwards, so this initial
            // check does not run the background change.
            cbAgreement.setChecked(true);
            cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    if (checked) {
                        textSign.setBackgroundDrawable(ContextCompat.getDrawable(RoomPlanOrderActivity.this, R.drawable.button_buy_yellow_background_selector));
                    } else {
                        textSign.setBackgroundColor(ContextCompat.getColor(RoomPlanOrderActivity.this, R.color.textGrey));
                    }
                }
            });
            ptvAgreement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(RoomPlanOrderActivity.this, H5Activity.class);
                    intent.putExtra("h5_url", url);
                    startActivity(intent);
                }
            });
        } else {
            llAgreement.setVisibility(View.GONE);
        }

        // userId is read once, when the details are bound, and every later tap on the sign button
        // sends that value.
        final String userId = PrefsUtils.getConfigString(this, "user_id", "");
        textSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitOrder(userId, totalPrice, roomId);
            }
        });

    }

    /**
     * Posts the order with the bound total as price. Only type 1 requires the agreement box to be
     * checked, and type 2 submits whatever its state. A zero total goes straight to the success
     * screen; any other total opens the payment screen.
     */
    private void submitOrder(final String userId, final String price, final String roomId) {
        // "暂无" is the fallback sent as the token when none is stored, the same default that onShow
        // uses.
        final String token = PrefsUtils.getConfigString(this, "user_token", "暂无");
        PostFormBuilder postRequestBuilder = DeviceUtils.buildPostParams();
        if (planType == 1) {
            if (!cbAgreement.isChecked()) {
                return;
            }
            postRequestBuilder.url("http://app.example/app/designtool/memberOrder/submitOrder.action");
        } else if (planType == 2) {
            postRequestBuilder.url("http://app.example/app/designtool/houseOrder/submitOrder.action").addParams("houseId", roomId);
        }
        ToastUtils.showToast("正在提交...");
        // These parameters are added after the type-specific URL, so both endpoints receive the
        // same price, userId and token.
        postRequestBuilder.addParams("price", price)
                .addParams("userId", userId)
                .addParams("token", token)
                .tag(this.toString())
                .build().connTimeOut(5000L).execute(new LoginCheckCallback() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);

                ToastUtils.showToast("网络错误，请稍后重试");
            }

            @Override
            public void onResponse(final String response) {
                // When checkLoginAndRedirect returns false the reply is ignored and the flow stops
                // here.
                if (!checkLoginAndRedirect(response)) {
                    return;
                }
                RoomPlanSuccess planSuccess = JsonUtils.fromJson(response, RoomPlanSuccess.class);
                if (planSuccess == null || planSuccess.head == null || planSuccess.body == null) {
                    ToastUtils.showToast("网络异常，请检查您的网络后重试");
                    return;
                }
                if (!planSuccess.head.success) {
                    ToastUtils.showToast(planSuccess.head.msg);
                    return;
                }
                // The decision uses the client-side total and not realTotal from the reply: "0" or
                // "0.00" both format to "0.00" and skip payment, and this screen finishes only on
                // this path.
                if ("0.00".equals(CommonUtils.formatTwoDecimalsFromString(price))) {
                    RoomPlanSuccessActivity.start6(RoomPlanOrderActivity.this.context, planType, planSuccess.body.msg, planSuccess.body.img, roomId);
                    RoomPlanOrderActivity.this.finish();
                } else {
                    Intent intent = new Intent(RoomPlanOrderActivity.this.context, OnlinePayActivity.class);
                    intent.putExtra("orderId", planSuccess.body.orderId);
                    // The payment screen receives order type "6" for member plans and "8" for
                    // everything else.
                    intent.putExtra("orderType", planType == 1 ? "6" : "8");
                    intent.putExtra("realTotal", planSuccess.body.realTotal);
                    intent.putExtra("type", planType);
                    intent.putExtra("tip", planSuccess.body.msg);
                    intent.putExtra("imgUrl", planSuccess.body.img);
                    intent.putExtra("id", roomId);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onShow() {
        //开启loading
        setLoadingVisible(true);

        // A network type of 0 is treated as offline: the no-network overlay is shown instead of
        // sending the request.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            //开启"暂无网络
            setNoNetworkVisible(true);
            return;
        }

        // userId is read here but is only added to the type 2 request; the type 1 request sends
        // only the token and the device parameters.
        String userId = PrefsUtils.getConfigString(activity, "user_id", "");
        String token = PrefsUtils.getConfigString(this, "user_token", "暂无");
        PostFormBuilder postRequestBuilder = DeviceUtils.buildPostParams();
        if (planType == 1) {
            postRequestBuilder.url("http://app.example/app/designtool/memberOrder/buyPage.action");
        } else if (planType == 2) {
            postRequestBuilder.url("http://app.example/app/designtool/houseOrder/getOrderInfo.action")
                    .addParams("userId", userId)
                    .addParams("houseId", roomId);
        }
        postRequestBuilder.addParams("token", token)
                .tag(this.toString())
                .build().connTimeOut(5000L).execute(new LoginCheckCallback() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);

                //关闭loading
                setLoadingVisible(false);
                //开启"暂无网络
                setNoNetworkVisible(true);
            }

            @Override
            public void onResponse(String response) {
                //关闭"暂无网络
                setNoNetworkVisible(false);

                //关闭loading
                setLoadingVisible(false);

                if (!checkLoginAndRedirect(response)) {
                    return;
                }

                if (planType == 1) {
                    parseMemberPlan(response);
                } else if (planType == 2) {
                    parseRoomPlan(response);
                }
            }
        });
    }

    @Override
    public void onHide() {

        super.onHide();

        //隐藏loading
        showLoading();
        setLoadingVisible(false);
        //隐藏"暂无网络
        showNoNetwork();
        setNoNetworkVisible(false);
    }

}
