/*
 * Looks up the ad holder's imageAd view in the item view when built, and unbind drops that
 * reference; the holder is the binding's only state, so unbinding works once.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class MeetingPositionAdapter$AdViewHolder_ViewBinding implements Unbinder {
  private MeetingPositionAdapter.AdViewHolder target;

  @UiThread
  public MeetingPositionAdapter$AdViewHolder_ViewBinding(MeetingPositionAdapter.AdViewHolder target, View source) {
    this.target = target;

    // Throws if the layout lacks image_ad or that view is not a SimpleDraweeView.
    target.imageAd = Utils.findRequiredViewAsType(source, R.id.image_ad, "field 'imageAd'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingPositionAdapter.AdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAd = null;
  }
}
