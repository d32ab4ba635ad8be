/*
 * Fills the image field of the guest list's ad row holder from its inflated layout, and clears
 * that field again on unbind.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class MeetingGuestAdapter$AdViewHolder_ViewBinding implements Unbinder {
  private MeetingGuestAdapter.AdViewHolder target;

  @UiThread
  public MeetingGuestAdapter$AdViewHolder_ViewBinding(MeetingGuestAdapter.AdViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, if the layout has no such id or the view there is not a
    // SimpleDraweeView.
    target.imageAd = Utils.findRequiredViewAsType(source, R.id.image_ad, "field 'imageAd'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingGuestAdapter.AdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so any later unbind call throws.
    this.target = null;

    target.imageAd = null;
  }
}
