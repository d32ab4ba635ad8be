/*
 * Binds the single image view of the ad holder when ButterKnife.bind is called on it, and releases
 * that reference again on unbind.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class SupplierListRecyclerAdapter2$AdViewHolder_ViewBinding implements Unbinder {
  private SupplierListRecyclerAdapter2.AdViewHolder target;

  @UiThread
  public SupplierListRecyclerAdapter2$AdViewHolder_ViewBinding(
      SupplierListRecyclerAdapter2.AdViewHolder target, View source) {
    this.target = target;

    // Finds image_ad in the inflated row and casts it, so a missing or mistyped view fails while
    // the row is created rather than when it is first drawn.
    target.imageAd = Utils.findRequiredViewAsType(source, R.id.image_ad, "field 'imageAd'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierListRecyclerAdapter2.AdViewHolder target = this.target;
    // Clearing target first means a second unbind call fails here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAd = null;
  }
}
