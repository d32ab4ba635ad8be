/*
 * Attaches the seven view fields of a coupon row holder to the row's views and clears them on
 * unbind. The same holder type serves both the enabled and the disabled row layouts. Each of those
 * layouts must therefore contain all seven ids, or building the holder fails. A second unbind
 * throws because target has already been set to null.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class MyCouponRecyclerAdapter$CouponViewHolder_ViewBinding implements Unbinder {
    private MyCouponRecyclerAdapter.CouponViewHolder target;

    @UiThread
    public MyCouponRecyclerAdapter$CouponViewHolder_ViewBinding(MyCouponRecyclerAdapter.CouponViewHolder target, View source) {
        this.target = target;

        target.textPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'textPrice'", TextView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.textDescribe = Utils.findRequiredViewAsType(source, R.id.text_describe, "field 'textDescribe'", TextView.class);
        target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", TextView.class);
        target.textReason = Utils.findRequiredViewAsType(source, R.id.text_reason, "field 'textReason'", TextView.class);
        // rmbSign and cutSign are both bound even though each row shows only one of them: the
        // adapter switches between them depending on the coupon type.
        target.rmbSign = Utils.findRequiredViewAsType(source, R.id.rmb_sign, "field 'rmbSign'", TextView.class);
        target.cutSign = Utils.findRequiredViewAsType(source, R.id.cut_sign, "field 'cutSign'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCouponRecyclerAdapter.CouponViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first marks the binder as spent before the holder's fields are released.
        this.target = null;

        target.textPrice = null;
        target.textTitle = null;
        target.textDescribe = null;
        target.textDate = null;
        target.textReason = null;
        target.rmbSign = null;
        target.cutSign = null;
    }
}
