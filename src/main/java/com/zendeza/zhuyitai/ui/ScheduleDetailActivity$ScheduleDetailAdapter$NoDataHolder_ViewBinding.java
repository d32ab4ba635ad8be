/*
 * Binds the one text view of the list's trailing placeholder row and nulls it on unbind. The
 * adapter shows or hides that view depending on whether the forum has any topics.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class ScheduleDetailActivity$ScheduleDetailAdapter$NoDataHolder_ViewBinding implements Unbinder {
  private ScheduleDetailActivity.ScheduleDetailAdapter.NoDataHolder target;

  @UiThread
  public ScheduleDetailActivity$ScheduleDetailAdapter$NoDataHolder_ViewBinding(
      ScheduleDetailActivity.ScheduleDetailAdapter.NoDataHolder target, View source) {
    this.target = target;

    target.textNoData = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'textNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleDetailActivity.ScheduleDetailAdapter.NoDataHolder target = this.target;
    // Repeat calls throw, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textNoData = null;
  }
}
