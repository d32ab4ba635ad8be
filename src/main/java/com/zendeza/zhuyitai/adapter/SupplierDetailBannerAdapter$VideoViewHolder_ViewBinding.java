/*
 * Extends the base banner binding so it also attaches the jzVideo player view of a
 * SupplierDetailBannerAdapter.VideoViewHolder. The superclass constructor binds image first.
 * unbind clears jzVideo and then calls super.unbind to clear image, so both fields end up null and
 * a repeated unbind throws.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.zendeza.zhuyitai.R;

public class SupplierDetailBannerAdapter$VideoViewHolder_ViewBinding extends SupplierDetailBannerAdapter$ViewHolder_ViewBinding {
  private SupplierDetailBannerAdapter.VideoViewHolder target;

  @UiThread
  public SupplierDetailBannerAdapter$VideoViewHolder_ViewBinding(
      SupplierDetailBannerAdapter.VideoViewHolder target, View source) {
    super(target, source);
    this.target = target;

    target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", JzvdStd.class);
  }

  @Override
  public void unbind() {
    SupplierDetailBannerAdapter.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzVideo = null;

    super.unbind();
  }
}
