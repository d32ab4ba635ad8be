/*
 * Binds MeetingScheduleFragment's drop-down menu view from the inflated layout when constructed,
 * and clears that reference on unbind so the fragment no longer holds the view.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.DropDownMenu;

public class MeetingScheduleFragment_ViewBinding implements Unbinder {
  private MeetingScheduleFragment target;

  @UiThread
  public MeetingScheduleFragment_ViewBinding(MeetingScheduleFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no view with this id, so a layout without
    // drop_down_menu fails at bind time rather than later.
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.drop_down_menu, "field 'dropDownMenu'", DropDownMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingScheduleFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dropDownMenu = null;
  }
}
