/*
 * Looks up the loading row of the guest list footer for FooterViewHolder, and releases it again on
 * unbind.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class MeetingGuestAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private MeetingGuestAdapter.FooterViewHolder target;

  @UiThread
  public MeetingGuestAdapter$FooterViewHolder_ViewBinding(MeetingGuestAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    // Throws if the footer layout lacks this id or the view there is not a LinearLayout.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingGuestAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The adapter's footer methods test loading for null, so they skip a released holder.
    target.loading = null;
  }
}
