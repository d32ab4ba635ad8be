/*
 * Wires the header holder's picture, zoom icon and title fields to views found by id in the item
 * view, and unbind nulls all three. The target reference is the only state and is cleared first,
 * so calling unbind twice throws instead of clearing again.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class MeetingPositionAdapter$MeetingPositionHeaderViewHolder_ViewBinding implements Unbinder {
  private MeetingPositionAdapter.MeetingPositionHeaderViewHolder target;

  @UiThread
  public MeetingPositionAdapter$MeetingPositionHeaderViewHolder_ViewBinding(MeetingPositionAdapter.MeetingPositionHeaderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the header layout
    // must hold all three views.
    target.sdvImg = Utils.findRequiredViewAsType(source, R.id.sdv_img, "field 'sdvImg'", SimpleDraweeView.class);
    target.ivZoom = Utils.findRequiredViewAsType(source, R.id.iv_zoom, "field 'ivZoom'", ImageView.class);
    target.ptvTitle = Utils.findRequiredViewAsType(source, R.id.ptv_title, "field 'ptvTitle'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingPositionAdapter.MeetingPositionHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvImg = null;
    target.ivZoom = null;
    target.ptvTitle = null;
  }
}
