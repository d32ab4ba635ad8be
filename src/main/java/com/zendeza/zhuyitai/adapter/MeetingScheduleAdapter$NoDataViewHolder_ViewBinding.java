/*
 * Connects a no-data row's holder to its views: the constructor finds the message text view by id
 * and stores it in the holder, and unbind clears that field and the stored holder.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class MeetingScheduleAdapter$NoDataViewHolder_ViewBinding implements Unbinder {
  private MeetingScheduleAdapter.NoDataViewHolder target;

  @UiThread
  public MeetingScheduleAdapter$NoDataViewHolder_ViewBinding(
      MeetingScheduleAdapter.NoDataViewHolder target, View source) {
    this.target = target;

    target.text_no_data = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'text_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingScheduleAdapter.NoDataViewHolder target = this.target;
    // The null holder marks an earlier unbind, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_no_data = null;
  }
}
