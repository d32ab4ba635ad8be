/*
 * Connects the coupon activity's list, refresh layout, link text, empty-state text and panel, and
 * progress view to its fields. Each view is looked up by id under the given root view, or under
 * the window's decor view, and cast to the field's type. A missing id or a wrong type throws
 * during binding. unbind() drops the activity reference and nulls all six fields; calling it a
 * second time throws.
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

import com.rey.material.widget.ProgressView;
import com.zendeza.zhuyitai.R;

public class MyCouponActivity_ViewBinding implements Unbinder {
  private MyCouponActivity target;

  @UiThread
  public MyCouponActivity_ViewBinding(MyCouponActivity target) {
    // Binding from the decor view means the activity's content must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponActivity_ViewBinding(MyCouponActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.seeCoupon = Utils.findRequiredViewAsType(source, R.id.see_coupon, "field 'seeCoupon'", TextView.class);
    target.textNoCoupon = Utils.findRequiredViewAsType(source, R.id.text_no_coupon, "field 'textNoCoupon'", TextView.class);
    target.layoutNoCoupon = Utils.findRequiredViewAsType(source, R.id.layout_no_coupon, "field 'layoutNoCoupon'", FrameLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading'", ProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The guard above and this reset make unbind single-use, so the coupon activity cannot be
    // cleared twice.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.seeCoupon = null;
    target.textNoCoupon = null;
    target.layoutNoCoupon = null;
    target.loading = null;
  }
}
