/*
 * Receives the server's answer to the real-price request sent when a coupon is tapped. On either
 * outcome it hides the activity's loading indicator, but only if the activity still exists. A
 * successful response is logged and passed, together with the tapped coupon, to the adapter's
 * onSelectResponse, which decides what to do with it.
 */
package com.zendeza.zhuyitai.adapter;

import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.LogUtils;

import okhttp3.Call;

class MyCouponRecyclerAdapter$CouponClickListener$RealPriceCallback extends LoginCheckCallback {

    final MyCouponRecyclerAdapter$CouponClickListener clickListener;

    MyCouponRecyclerAdapter$CouponClickListener$RealPriceCallback(MyCouponRecyclerAdapter$CouponClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onError(Call call, Exception e) {
        // The base class handles the error first; afterwards, only the loading indicator is hidden
        // here.
        super.onError(call, e);
        if (clickListener.adapter.activityRef.get() != null) {
            clickListener.adapter.activityRef.get().setLoadingVisible(false);
        }
    }

    @Override
    public void onResponse(String response) {
        // If the activity is gone, the response is dropped without being parsed.
        if (clickListener.adapter.activityRef.get() == null) {
            return;
        }
        clickListener.adapter.activityRef.get().setLoadingVisible(false);
        LogUtils.logLong(response);
        clickListener.adapter.onSelectResponse(response, this.clickListener.coupon);
    }
}
