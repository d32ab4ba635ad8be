/*
 * Connects the no-results message of the guest list to NoDataViewHolder, whose text the adapter
 * sets on bind; unbind releases it.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class MeetingGuestAdapter$NoDataViewHolder_ViewBinding implements Unbinder {
  private MeetingGuestAdapter.NoDataViewHolder target;

  @UiThread
  public MeetingGuestAdapter$NoDataViewHolder_ViewBinding(MeetingGuestAdapter.NoDataViewHolder target,
      View source) {
    this.target = target;

    // Fails at bind time, naming the field, when the layout has no TextView with this id.
    target.text_no_data = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'text_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingGuestAdapter.NoDataViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target makes any second unbind throw.
    this.target = null;

    target.text_no_data = null;
  }
}
