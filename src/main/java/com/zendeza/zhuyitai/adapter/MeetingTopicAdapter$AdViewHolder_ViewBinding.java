/*
 * Fills the ad row's image field for MeetingTopicAdapter.AdViewHolder. The constructor finds the
 * required view under source and assigns it to the holder, and unbind releases it.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class MeetingTopicAdapter$AdViewHolder_ViewBinding implements Unbinder {
  private MeetingTopicAdapter.AdViewHolder target;

  @UiThread
  public MeetingTopicAdapter$AdViewHolder_ViewBinding(MeetingTopicAdapter.AdViewHolder target,
      View source) {
    this.target = target;

    target.imageAd = Utils.findRequiredViewAsType(source, R.id.image_ad, "field 'imageAd'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingTopicAdapter.AdViewHolder target = this.target;
    // Unbind may run only once. The target is cleared before the field is nulled, so a second call
    // finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAd = null;
  }
}
