/*
 * Handles a tap on an enabled coupon in selection mode. When the adapter needs a real price, it
 * shows the loading indicator and posts the user id, token, order total and coupon grant id to the
 * server, and RealPriceCallback finishes the work. Otherwise it returns the tapped coupon to the
 * calling screen at once, with result code 1, and closes the coupon list.
 */
package com.zendeza.zhuyitai.adapter;

import android.content.Intent;
import android.view.View;

import com.zendeza.zhuyitai.bean.Coupon;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;

class MyCouponRecyclerAdapter$CouponClickListener implements View.OnClickListener {

    /**
     * Holds the adapter so it can reach its activity reference, needRealPrice, totalPrice and
     * onSelectResponse.
     */
    final MyCouponRecyclerAdapter adapter;
    final Coupon.RowsEntity coupon;

    MyCouponRecyclerAdapter$CouponClickListener(MyCouponRecyclerAdapter adapter, Coupon.RowsEntity coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.needRealPrice) {
            // ask the server for the price after applying this coupon
            adapter.activityRef.get().setLoadingVisible(true);
            String userId = PrefsUtils.getConfigString(adapter.activityRef.get(), "user_id", "");
            // When no token is stored, the literal "暂无" is sent instead of an empty value.
            String token = PrefsUtils.getConfigString(adapter.activityRef.get(), "user_token", "暂无");
            // The request is tagged with this listener's toString and given a 5000 ms timeout.
            DeviceUtils.buildPostParams()
                    .url("http://app.example/app/comm/order/handleRealPrice.action")
                    .addParams("user_id", userId)
                    .addParams("token", token)
                    .addParams("totalPrice", adapter.totalPrice)
                    .addParams("couponGrantId", this.coupon.coupon_grant_id)
                    .tag(toString()).build()
                    .timeout(5000L).execute(new MyCouponRecyclerAdapter$CouponClickListener$RealPriceCallback(this));
        } else {
            // Uses the same result code and coupon extra as onSelectResponse, so the caller reads
            // both paths the same way; this path just does not include realTotal.
            Intent intent = new Intent();
            intent.putExtra("selected_coupon", this.coupon);
            adapter.activityRef.get().setResult(1, intent);
            adapter.activityRef.get().finish();
        }
    }
}
