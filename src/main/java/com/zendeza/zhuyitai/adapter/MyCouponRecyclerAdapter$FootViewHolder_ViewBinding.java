/*
 * Attaches the coupon footer's only view to its holder and detaches it on unbind. Note that the
 * field seeDisableCoupon is bound from R.id.see_coupon. A second unbind throws because target is
 * already null.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class MyCouponRecyclerAdapter$FootViewHolder_ViewBinding implements Unbinder {
    private MyCouponRecyclerAdapter.FootViewHolder target;

    @UiThread
    public MyCouponRecyclerAdapter$FootViewHolder_ViewBinding(MyCouponRecyclerAdapter.FootViewHolder target, View source) {
        this.target = target;

        target.seeDisableCoupon = Utils.findRequiredViewAsType(source, R.id.see_coupon, "field 'seeDisableCoupon'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCouponRecyclerAdapter.FootViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.seeDisableCoupon = null;
    }
}
