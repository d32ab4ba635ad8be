/*
 * Connects the single link-style text view of a FootViewHolder to its layout id and clears it on
 * unbind, following the same lookup-then-release pattern as the other row bindings.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class MyCouponNewRecyclerAdapter$FootViewHolder_ViewBinding implements Unbinder {
  private MyCouponNewRecyclerAdapter.FootViewHolder target;

  @UiThread
  public MyCouponNewRecyclerAdapter$FootViewHolder_ViewBinding(
      MyCouponNewRecyclerAdapter.FootViewHolder target, View source) {
    this.target = target;

    // The id is see_coupon while the field is seeDisableCoupon. The lookup throws if the footer
    // layout lacks that id.
    target.seeDisableCoupon = Utils.findRequiredViewAsType(source, R.id.see_coupon, "field 'seeDisableCoupon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponNewRecyclerAdapter.FootViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seeDisableCoupon = null;
  }
}
