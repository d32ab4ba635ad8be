/*
 * Fills a ScheduleViewHolder's name, description, check-text and divider fields from the row view,
 * and nulls them again on unbind. The three text lookups require PFLightTextView instances, while
 * the divider is taken untyped as a View. Any missing id makes the constructor throw, and calling
 * unbind after the bindings were cleared throws IllegalStateException.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class ActiveScheduleRecyclerAdapter$ScheduleViewHolder_ViewBinding implements Unbinder {
  private ActiveScheduleRecyclerAdapter.ScheduleViewHolder target;

  @UiThread
  public ActiveScheduleRecyclerAdapter$ScheduleViewHolder_ViewBinding(
      ActiveScheduleRecyclerAdapter.ScheduleViewHolder target, View source) {
    this.target = target;

    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", PFLightTextView.class);
    target.textDescribe = Utils.findRequiredViewAsType(source, R.id.text_describe, "field 'textDescribe'", PFLightTextView.class);
    target.textCheck = Utils.findRequiredViewAsType(source, R.id.text_check, "field 'textCheck'", PFLightTextView.class);
    // Untyped lookup: any view class with the id line is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveScheduleRecyclerAdapter.ScheduleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textName = null;
    target.textDescribe = null;
    target.textCheck = null;
    target.line = null;
  }
}
