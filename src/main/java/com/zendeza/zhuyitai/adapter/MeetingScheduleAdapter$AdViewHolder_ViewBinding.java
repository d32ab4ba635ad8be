/*
 * Connects an ad row's holder to its views: the constructor finds the image view by id in the
 * inflated row and stores it in the holder, and unbind clears that field and the stored holder.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class MeetingScheduleAdapter$AdViewHolder_ViewBinding implements Unbinder {
  private MeetingScheduleAdapter.AdViewHolder target;

  @UiThread
  public MeetingScheduleAdapter$AdViewHolder_ViewBinding(MeetingScheduleAdapter.AdViewHolder target,
      View source) {
    this.target = target;

    target.imageAd = Utils.findRequiredViewAsType(source, R.id.image_ad, "field 'imageAd'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingScheduleAdapter.AdViewHolder target = this.target;
    // The null holder marks an earlier unbind, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAd = null;
  }
}
