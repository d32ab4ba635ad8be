/*
 * Shows the signed-in user's coupons in a pull-to-refresh list: either the usable set, optionally
 * scoped to an order, or the expired set. In pick mode it also returns the chosen coupons with a
 * discount the server calculates. onCreate reads the launch extras, picks the list endpoint and
 * wires the views through onHide. After the first layout it calls onRefresh, which runs onShow to
 * post the request and pass the reply to showCoupons. The save button reads the adapter's
 * selection, posts it for price calculation and finishes with result code 1, and every exit path,
 * back included, reports availableCouponCount to the caller.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.MyCouponNewRecyclerAdapter;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.CouponNew;
import com.zendeza.zhuyitai.bean.CouponReceive;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import java.util.ArrayList;

import okhttp3.Call;

public class MyCouponNewActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.text_save)
    TextView textSave;

    @BindView(R.id.see_coupon)
    TextView seeCoupon;

    @BindView(R.id.text_no_coupon)
    TextView textNoCoupon;

    @BindView(R.id.layout_no_coupon)
    FrameLayout layoutNoCoupon;

    @BindView(R.id.layout_loading)
    FrameLayout loading;

    /**
     * Non-empty only when the caller passes "couponZone"; it then selects the order-scoped usable
     * endpoint and adds items, productType and productId to the list request.
     */
    private String couponZone;
    /**
     * Order items string from the launch extras; sent as the "items" parameter and given to the
     * adapter.
     */
    private String ticketInfo;
    private double totalPrice;
    private String productType;
    private String productId;

    /**
     * False only when the toolbar title extra equals "已失效优惠券". It decides the endpoint, the
     * empty-state text and whether the see-coupon link opens the expired list.
     */
    private boolean isUsable;
    private String couponUrl;
    private MyCouponNewRecyclerAdapter couponAdapter;
    /**
     * Stays null unless the caller passed a non-empty "selected_coupon" long array; given to every
     * adapter as the preselection.
     */
    private ArrayList<Long> selectedCouponIds;
    /**
     * From the "can_click" extra, false by default; when true the save button is shown and the
     * see-coupon link is hidden.
     */
    private boolean canClick;
    /**
     * couponNum from the last successful list reply, 0 before any reply, and put into every result
     * intent.
     */
    private int availableCouponCount;

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Tells the RecyclerView that adapter changes won't change its own size, so it can skip a
        // full relayout on item updates.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * Parses a list reply and chooses between the empty overlay and a new adapter. A null parse or
     * a missing head shows the overlay. A failed head shows its message and shows the overlay only
     * if no adapter was ever set, so a failed refresh keeps the old list on screen.
     */
    private void showCoupons(String result) {
        CouponNew couponNew = JsonUtils.fromJson(result, CouponNew.class);
        if (couponNew != null && couponNew.head != null) {
            if (couponNew.head.success) {
                // A missing body shows the overlay and leaves any previous adapter in place.
                if (couponNew.body == null) {
                    layoutNoCoupon.setVisibility(View.VISIBLE);
                    return;
                } else if ((couponNew.body.rows == null || couponNew.body.rows.size() == 0) &&
                        (couponNew.body.notCouponRows == null || couponNew.body.notCouponRows.size() == 0)) {
                    layoutNoCoupon.setVisibility(View.VISIBLE);
                    // For the usable list, the code goes on with both lists empty, so an empty
                    // adapter replaces the old one and pick mode still shows the save button; the
                    // expired list stops here.
                    if (!isUsable) return;
                } else {
                    layoutNoCoupon.setVisibility(View.GONE);
                }
                CouponNew.BodyBean bodyBean = couponNew.body;
                availableCouponCount = bodyBean.couponNum;
                // A new adapter on every reply drops any selection made in the previous one; the
                // preselection always comes from the launch extras.
                couponAdapter = new MyCouponNewRecyclerAdapter(this,
                        bodyBean.rows, bodyBean.notCouponRows, isUsable, canClick, selectedCouponIds,
                        productType, productId, ticketInfo, totalPrice);
                mRecyclerView.setAdapter(couponAdapter);
                if (canClick) {
                    textSave.setVisibility(View.VISIBLE);
                } else textSave.setVisibility(View.GONE);
                return;
            } else {
                ToastUtils.showToast(couponNew.head.msg);
                if (couponAdapter == null) layoutNoCoupon.setVisibility(View.VISIBLE);
                return;
            }
        }

        layoutNoCoupon.setVisibility(View.VISIBLE);
    }

    /**
     * Toggles the full-screen overlay used during the discount calculation; it is separate from
     * the refresh spinner that setLoadingVisible drives.
     */
    public void showLoading(boolean isShow) {
        if (loading != null) {
            loading.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * View setup called once from onCreate, after the mode fields are read, since it branches on
     * isUsable and canClick.
     */
    @Override
    public void onHide() {
        initRefreshLayout();
        initRecyclerView();
        showNoNetwork();
        setNoNetworkVisible(false);

        if (layoutNoCoupon != null) layoutNoCoupon.setVisibility(View.GONE);
        // The empty listener makes the loading overlay take taps, so the views behind it can't be
        // pressed while a calculation is pending.
        loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        if (isUsable) {
            seeCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens another instance of this activity in expired mode by passing the title
                    // that onCreate matches on.
                    Intent intent = new Intent(activity, MyCouponNewActivity.class);
                    intent.putExtra("toolbar_title", "已失效优惠券");
                    startActivity(intent);
                }
            });
        } else {
            seeCoupon.setVisibility(View.INVISIBLE);
            textNoCoupon.setText("您没有失效的优惠券");
        }
        // Runs after the isUsable branch, so pick mode hides the link in both list modes.
        if (canClick) seeCoupon.setVisibility(View.GONE);

        textSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (couponAdapter != null) {
                    // Copied into a new list; the ids sent to the server and later returned come
                    // from this snapshot, not from the adapter.
                    final ArrayList<Long> selectedCouponUserIds =
                            new ArrayList<>(couponAdapter.getSelectedCouponUserIds());
                    // With nothing selected, the result reports a zero discount and the coupon
                    // count under result code 1.
                    if (selectedCouponUserIds.isEmpty()) {
                        Intent intent = new Intent();
                        intent.putExtra("offPrice", 0.0);
                        intent.putExtra("available_coupon_count", availableCouponCount);
                        setResult(1, intent);
                        finish();
                    }
                    // A network type of 0 ends here with a toast, before the overlay is shown.
                    if (CommonUtils.getNetworkType(context) == 0) {
                        ToastUtils.showToast("网络不可用，请检查您的网络设置");
                        return;
                    }
                    showLoading(true);

                    String userIds = JsonUtils.listToJson(selectedCouponUserIds);
                    String userId = PrefsUtils.getConfigString(context, "user_id", "");
                    String userToken = PrefsUtils.getConfigString(context, "user_token", "暂无");

                    // The calculation request carries the serialized id list and the order's
                    // items, product type and id. The toString() tag links it to this instance so
                    // that onDestroy can cancel it.
                    DeviceUtils.buildPostParams().url("http://api.example/app/coupon/order/calculateOffPrice.action")
                            .addParams("token", userToken)
                            .addParams("userId", userId)
                            .addParams("couponUserIds", userIds)
                            .addParams("items", ticketInfo)
                            .addParams("productType", productType)
                            .addParams("productId", productId)
                            .tag(toString())
                            .build().connTimeOut(5000).execute(new LoginCheckCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            // Hides the overlay so the user can try again; no result is set and
                            // the screen stays open.
                            super.onError(call, e);
                            showLoading(false);
                        }

                        @Override
                        public void onResponse(String response) {
                            showLoading(false);
                            LogUtils.logLong(response);
                            CouponReceive couponReceive = JsonUtils.fromJson(response, CouponReceive.class);
                            // A missing head or body is reported as a generic network error, and
                            // the screen stays open.
                            if (couponReceive == null || couponReceive.head == null ||
                                    couponReceive.body == null) {
                                ToastUtils.showToast("网络异常，请稍后重试");
                                return;
                            }

                            if (!couponReceive.head.success) {
                                ToastUtils.showToast(couponReceive.head.msg);
                                return;
                            }

                            Intent intent = new Intent();
                            // Unboxes the Long list into a long[], e.g. [12, 34] becomes {12, 34}.
                            // This is the same extra type onCreate reads back as
                            // "selected_coupon".
                            long[] selectedCouponUserIdArray = new long[selectedCouponUserIds.size()];
                            for (int i = 0; i < selectedCouponUserIds.size(); i++) {
                                selectedCouponUserIdArray[i] = selectedCouponUserIds.get(i);
                            }
                            intent.putExtra("selected_coupon", selectedCouponUserIdArray);
                            intent.putExtra("offPrice", couponReceive.body.offPrice);
                            intent.putExtra("member_price", couponReceive.body.memberPrice);
                            intent.putExtra("member_ticket_id", couponReceive.body.knowledgeMemberTicketId);
                            intent.putExtra("available_coupon_count", availableCouponCount);
                            setResult(1, intent);
                            finish();
                        }
                    });
                }
            }
        });
    }

    /**
     * A returned intent with a non-empty "forward_coupon_success" extra reloads the list with the
     * spinner. Other non-null results are ignored, and only a null data intent reaches the
     * superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) super.onActivityResult(requestCode, resultCode, null);
        else {
            if (!TextUtils.isEmpty(data.getStringExtra("forward_coupon_success"))) {
                setLoadingVisible(true);
                onRefresh();
            }
        }
    }

    /**
     * Back also finishes with result code 1 and the coupon count, plus "not_change_coupon" so the
     * caller can tell it from a save.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("available_coupon_count", availableCouponCount);
        intent.putExtra("not_change_coupon", "true");
        setResult(1, intent);
        super.onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!UserUtils.checkLogin(this)) finish();

        Intent intent = getIntent();
        String stringExtra = intent.getStringExtra("toolbar_title");
        canClick = intent.getBooleanExtra("can_click", false);
        couponZone = intent.getStringExtra("couponZone");
        long[] longArrayExtra = intent.getLongArrayExtra("selected_coupon");
        // An empty array counts as no extra and leaves selectedCouponIds null.
        if (longArrayExtra != null && longArrayExtra.length > 0) {
            selectedCouponIds = new ArrayList<>();
            for (long id : longArrayExtra) {
                selectedCouponIds.add(id);
            }
        }
        ticketInfo = intent.getStringExtra("ticketInfoString");
        totalPrice = intent.getDoubleExtra("totalPrice", 0.0);
        productType = intent.getStringExtra("productType");
        productId = intent.getStringExtra("productId");

        if (!TextUtils.isEmpty(stringExtra)) setToolbarTitle(stringExtra);

        // For example, the title "已失效优惠券" selects the expired endpoint. Any other title uses the
        // order-scoped usable endpoint when couponZone is non-empty, and the user-center usable
        // endpoint otherwise.
        if ("已失效优惠券".equals(stringExtra)) {
            isUsable = false;
            couponUrl = "http://api.example/app/coupon/uc/myUnusables.action";
        } else {
            isUsable = true;
            if (!TextUtils.isEmpty(couponZone)) {
                couponUrl = "http://api.example/app/coupon/order/myUsables.action";
            } else couponUrl = "http://api.example/app/coupon/uc/myUsables.action";
        }

        onHide();

        // The first load waits for the first global layout pass; the listener removes itself
        // first, so later layouts don't reload.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setLoadingVisible(true);
                onRefresh();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this instance's toString(), both the list and the
        // calculation, so pending calls don't outlive the screen.
        OkHttpUtils.getInstance().cancelTag(toString());
    }

    /**
     * Pull-to-refresh, the first-layout trigger and onActivityResult all lead into onShow.
     */
    @Override
    public void onRefresh() {
        onShow();
    }

    /**
     * Drives the SwipeRefreshLayout spinner; the full-screen overlay is handled by showLoading.
     */
    @Override
    public void setLoadingVisible(boolean visible) {
        if (mRefreshLayout != null) mRefreshLayout.setRefreshing(visible);
    }

    @Override
    public void onShow() {
        super.onShow();
        CommonUtils.hideSoftInput(decorView);

        // Offline: stops the spinner and shows the no-network view without sending a request.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }

        String userId = PrefsUtils.getConfigString(context, "user_id", "");
        String userToken = PrefsUtils.getConfigString(context, "user_token", "暂无");

        PostFormBuilder builder = DeviceUtils.buildPostParams();
        builder.url(couponUrl).addParams("token", userToken).addParams("userId", userId);
        // The order-scoped endpoint also needs the order details; without couponZone only token
        // and userId are sent.
        if (!TextUtils.isEmpty(couponZone)) {
            builder.addParams("items", ticketInfo);
            builder.addParams("productType", productType);
            builder.addParams("productId", productId);
        }
        builder.tag(this.toString()).build().connTimeOut(5000).execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                    }

                    @Override
                    public void onResponse(String response) {
                        // The spinner and no-network view are cleared before parsing, so even a
                        // reply that can't be parsed leaves the screen usable.
                        setLoadingVisible(false);
                        setNoNetworkVisible(false);
                        super.onResponse(response);
                        LogUtils.logLong(response);
                        showCoupons(response);
                    }
                });
    }

    /**
     * Returning false keeps the activity's options menu from being shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }
}
