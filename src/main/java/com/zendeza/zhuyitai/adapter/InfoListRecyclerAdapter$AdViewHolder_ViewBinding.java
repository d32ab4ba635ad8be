/*
 * Connects the ad row holder to its image view and releases it again. The constructor finds the
 * view by id in the row's layout and stores it in the holder. unbind clears it and may run once; a
 * second call throws IllegalStateException.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class InfoListRecyclerAdapter$AdViewHolder_ViewBinding implements Unbinder {
  private InfoListRecyclerAdapter.AdViewHolder target;

  @UiThread
  public InfoListRecyclerAdapter$AdViewHolder_ViewBinding(InfoListRecyclerAdapter.AdViewHolder target, View source) {
    this.target = target;

    target.imageAd = Utils.findRequiredViewAsType(source, R.id.image_ad, "field 'imageAd'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListRecyclerAdapter.AdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAd = null;
  }
}
