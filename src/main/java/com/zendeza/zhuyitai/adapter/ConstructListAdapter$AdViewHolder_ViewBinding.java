/*
 * Wires the ad row's image view into a ConstructListAdapter.AdViewHolder when constructed, and
 * nulls it again on unbind so the holder stops referencing the row's views.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class ConstructListAdapter$AdViewHolder_ViewBinding implements Unbinder {
  private ConstructListAdapter.AdViewHolder target;

  @UiThread
  public ConstructListAdapter$AdViewHolder_ViewBinding(ConstructListAdapter.AdViewHolder target,
      View source) {
    this.target = target;

    target.imageAd = Utils.findRequiredViewAsType(source, R.id.image_ad, "field 'imageAd'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConstructListAdapter.AdViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAd = null;
  }
}
