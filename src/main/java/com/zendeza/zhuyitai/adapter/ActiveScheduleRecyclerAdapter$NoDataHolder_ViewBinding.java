/*
 * Sets a NoDataHolder's textNoData field to the text_no_data TextView found in its item view, and
 * sets it back to null on unbind. The lookup throws if the view is absent or is not a TextView,
 * and unbind throws IllegalStateException when called after target has already been cleared.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class ActiveScheduleRecyclerAdapter$NoDataHolder_ViewBinding implements Unbinder {
  private ActiveScheduleRecyclerAdapter.NoDataHolder target;

  @UiThread
  public ActiveScheduleRecyclerAdapter$NoDataHolder_ViewBinding(
      ActiveScheduleRecyclerAdapter.NoDataHolder target, View source) {
    this.target = target;

    target.textNoData = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'textNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveScheduleRecyclerAdapter.NoDataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textNoData = null;
  }
}
