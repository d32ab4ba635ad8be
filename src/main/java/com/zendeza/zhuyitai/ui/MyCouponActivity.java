/*
 * Lists the user's coupons in a pull-to-refresh list, in one of three modes chosen from the launch
 * intent. A title equal to the expired-coupon label loads expired coupons. Otherwise a non-empty
 * couponZone loads the coupons that fit a given zone and total price. With neither, it loads the
 * user's usable coupons. onCreate picks the URL, onHide sets up the views, and after the first
 * layout onRefresh calls onShow. onShow posts the request and sends the reply to showCoupons,
 * which fills the adapter or shows the empty panel. Requests are tagged with this activity, so
 * onDestroy can cancel them.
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

import com.rey.material.widget.ProgressView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.MyCouponRecyclerAdapter;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.Coupon;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import okhttp3.Call;

public class MyCouponActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.see_coupon)
    TextView seeCoupon;
    @BindView(R.id.text_no_coupon)
    TextView textNoCoupon;
    @BindView(R.id.layout_no_coupon)
    FrameLayout layoutNoCoupon;

    /**
     * True except in the expired mode. It picks the "see expired" link and tells the adapter how
     * to draw rows.
     */
    private boolean isAvailable;
    private boolean canClick;
    /**
     * Set once in onCreate and read by every later onShow; pull-to-refresh never changes it.
     */
    private String requestUrl;
    /**
     * When non-empty, couponZone and totalPrice are sent as filter parameters, and couponZone "2"
     * sets a flag for the adapter.
     */
    private String couponZone;
    private String totalPrice;

    @BindView(R.id.loading_view)
    ProgressView loading;

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    /**
     * The swipe layout's own spinner is used as the loading indicator, and the null check allows
     * calls after the views are unbound.
     */
    @Override
    public void setLoadingVisible(boolean visible) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(visible);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!UserUtils.checkLogin(this)) {
            finish();
        }

        String title = getIntent().getStringExtra("toolbar_title");
        // can_click defaults to false, so the coupons are only clickable when the caller asks for
        // it.
        canClick = getIntent().getBooleanExtra("can_click", false);
        couponZone = getIntent().getStringExtra("couponZone");
        totalPrice = getIntent().getStringExtra("totalPrice");

        if (!TextUtils.isEmpty(title)) {
            setToolbarTitle(title);
        }

        // The title string decides the mode. A caller that sets this exact title gets the expired
        // list, whatever couponZone holds.
        if ("已失效优惠券".equals(title)) {
            isAvailable = false;
            requestUrl = "https://app2.server.example/app/coupon/myDisCoupons.action";
        } else {
            isAvailable = true;

            // For example, couponZone "2" with totalPrice "100" picks the parameter-filtered list,
            // and onShow then adds useStatus "1", the price and the zone.
            if (!TextUtils.isEmpty(couponZone)) {
                requestUrl = "https://app2.server.example/app/coupon/listCouponsByParams.action";
            } else {
                requestUrl = "https://app2.server.example/app/coupon/myEnableCoupons.action";
            }
        }

        onHide();
        //页面布局结束后立即加载数据
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // The listener removes itself first, so the automatic first load runs only once
                // even though global layout fires again later.
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setLoadingVisible(true);
                // The spinner is turned on by hand because a refresh started from code does not
                // show it the way a pull gesture does.
                MyCouponActivity.this.onRefresh();
            }
        });
    }

    @Override
    public void onHide() {
        initRefreshLayout();
        initRecyclerView();

        // The no-network view is first set up, then hidden, so a later error only has to make it
        // visible again.
        showNoNetwork();
        setNoNetworkVisible(false);
        if (null != layoutNoCoupon) {
            layoutNoCoupon.setVisibility(View.GONE);
        }

        // Only the usable list links to the expired list, which is this same activity opened with
        // the expired title.
        if (isAvailable) {
            seeCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, MyCouponActivity.class);
                    intent.putExtra("toolbar_title", "已失效优惠券");
                    startActivity(intent);
                }
            });
        } else {
            seeCoupon.setVisibility(View.INVISIBLE);
            textNoCoupon.setText("您没有失效的优惠券");
        }
    }

    @Override
    public void onShow() {
        super.onShow();

        // A network type of 0 is treated as no connection: the request is skipped and the
        // no-network view is shown.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }

        String userId = PrefsUtils.getConfigString(context, "user_id", "");
        // With no stored token, the placeholder default is still sent, and the server's reply
        // decides the result.
        String token = PrefsUtils.getConfigString(context, "user_token", "暂无");

        PostFormBuilder builder = DeviceUtils.buildPostParams();
        // The user id goes under both userId and user_id, so either parameter name on the server
        // finds it.
        builder.url(requestUrl)
                .addParams("token", token)
                .addParams("userId", userId)
                .addParams("user_id", userId);
        if (!TextUtils.isEmpty(couponZone)) {
            builder.addParams("useStatus", "1")
                    .addParams("totalPrice", totalPrice)
                    .addParams("couponZone", couponZone);
        }
        // The tag is this activity's toString(), the same key that onDestroy uses to cancel
        // requests that are still pending.
        builder.tag(this.toString())
                .build()
                .readTimeOut(5000)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onResponse(String response) {
                        setLoadingVisible(false);
                        setNoNetworkVisible(false);
                        super.onResponse(response);
                        LogUtils.logLong(response);

                        // The spinner and the no-network view are already cleared above, so
                        // showCoupons only has to choose between the list and the empty panel.
                        showCoupons(response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        // After the base error handling, the spinner stops and the no-network view
                        // comes back, so the user can pull to retry.
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                    }
                });
    }

    /**
     * Toggles the separate ProgressView, not the swipe spinner used by setLoadingVisible.
     */
    public void setProgressVisible(boolean b) {
        if (loading != null) {
            loading.setVisibility(b ? View.VISIBLE : View.GONE);
        }
    }
    /**
     * Shows the empty panel when the JSON does not parse, has no head, or has an empty or missing
     * rows list. A failed head also toasts the server's message. In every such case the adapter
     * stays as it was.
     */
    private void showCoupons(String json) {
        Coupon coupon = JsonUtils.fromJson(json, Coupon.class);

        if (coupon == null || coupon.head == null) {
            layoutNoCoupon.setVisibility(View.VISIBLE);
        } else {
            if (!coupon.head.success) {
                ToastUtils.showToast(coupon.head.msg);
                layoutNoCoupon.setVisibility(View.VISIBLE);
                return;
            }

            if (coupon.body == null || coupon.body.rows == null || coupon.body.rows.size() == 0) {
                layoutNoCoupon.setVisibility(View.VISIBLE);
            } else {
                layoutNoCoupon.setVisibility(View.GONE);

                // A new adapter is built on each successful load, so a refresh replaces the whole
                // list instead of adding to it.
                MyCouponRecyclerAdapter adapter = new MyCouponRecyclerAdapter(this, coupon.body.rows, isAvailable, canClick, "2".equals(couponZone), totalPrice);
                mRecyclerView.setAdapter(adapter);
            }
        }
    }

    private void initRefreshLayout() {
        // The four colours are cycled by the refresh spinner, and a pull gesture calls onRefresh
        // on this activity.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // setHasFixedSize tells the RecyclerView that the adapter's contents will not change its
        // size, so it skips some layout passes.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
    }

    @Override
    public void onRefresh() {
        // Both a manual pull and the first automatic load go through onShow, which reads the
        // network state and sends the request again.
        onShow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests tagged in onShow, so their callbacks do not touch the views once
        // this activity is gone.
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }
}
