/*
 * Connects a footer holder to its views: the constructor finds the loading layout by id in the
 * inflated row and stores it in the holder, and unbind clears that field and the stored holder.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class MeetingScheduleAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private MeetingScheduleAdapter.FooterViewHolder target;

  @UiThread
  public MeetingScheduleAdapter$FooterViewHolder_ViewBinding(
      MeetingScheduleAdapter.FooterViewHolder target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingScheduleAdapter.FooterViewHolder target = this.target;
    // The null holder marks an earlier unbind, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
  }
}
