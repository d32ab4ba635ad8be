/*
 * Looks up the footer row's three ad image views by id and assigns them to a FooterViewHolder;
 * unbind later sets them back to null and may be called only once.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class SupplierChannelRecyclerAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private SupplierChannelRecyclerAdapter.FooterViewHolder target;

  @UiThread
  public SupplierChannelRecyclerAdapter$FooterViewHolder_ViewBinding(
      SupplierChannelRecyclerAdapter.FooterViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, so the footer layout must
    // contain all three image ids.
    target.imageAd1 = Utils.findRequiredViewAsType(source, R.id.image_ad1, "field 'imageAd1'", SimpleDraweeView.class);
    target.imageAd2 = Utils.findRequiredViewAsType(source, R.id.image_ad2, "field 'imageAd2'", SimpleDraweeView.class);
    target.imageAd3 = Utils.findRequiredViewAsType(source, R.id.image_ad3, "field 'imageAd3'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierChannelRecyclerAdapter.FooterViewHolder target = this.target;
    // Reaching this with a null target means the bindings were released before.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAd1 = null;
    target.imageAd2 = null;
    target.imageAd3 = null;
  }
}
