/*
 * Butter Knife view binding for MyCouponNewActivity: the constructor finds each annotated view by
 * id under the given root and assigns it to the matching activity field, and unbind clears those
 * fields again. The one-argument constructor uses the activity window's decor view as the root.
 * findRequiredViewAsType fails with the quoted field description when an id is missing or has the
 * wrong type.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class MyCouponNewActivity_ViewBinding implements Unbinder {
  private MyCouponNewActivity target;

  @UiThread
  public MyCouponNewActivity_ViewBinding(MyCouponNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponNewActivity_ViewBinding(MyCouponNewActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.textSave = Utils.findRequiredViewAsType(source, R.id.text_save, "field 'textSave'", TextView.class);
    target.seeCoupon = Utils.findRequiredViewAsType(source, R.id.see_coupon, "field 'seeCoupon'", TextView.class);
    target.textNoCoupon = Utils.findRequiredViewAsType(source, R.id.text_no_coupon, "field 'textNoCoupon'", TextView.class);
    target.layoutNoCoupon = Utils.findRequiredViewAsType(source, R.id.layout_no_coupon, "field 'layoutNoCoupon'", FrameLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'loading'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponNewActivity target = this.target;
    // target also marks whether the binding is active: it is set to null before the fields are
    // cleared, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.textSave = null;
    target.seeCoupon = null;
    target.textNoCoupon = null;
    target.layoutNoCoupon = null;
    target.loading = null;
  }
}
