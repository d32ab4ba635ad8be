/*
 * Fills the no-data text field for MeetingTopicAdapter.NoDataViewHolder. The constructor finds the
 * required TextView under source and assigns it to the holder, and unbind releases it.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class MeetingTopicAdapter$NoDataViewHolder_ViewBinding implements Unbinder {
  private MeetingTopicAdapter.NoDataViewHolder target;

  @UiThread
  public MeetingTopicAdapter$NoDataViewHolder_ViewBinding(MeetingTopicAdapter.NoDataViewHolder target,
      View source) {
    this.target = target;

    target.text_no_data = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'text_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingTopicAdapter.NoDataViewHolder target = this.target;
    // Unbind may run only once. The target is cleared before the field is nulled, so a second call
    // finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_no_data = null;
  }
}
