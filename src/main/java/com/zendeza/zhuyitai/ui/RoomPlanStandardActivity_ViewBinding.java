/*
 * Looks up the standards screen's add button, tab layout and pager by id and assigns them to the
 * activity, then sets them back to null on unbind.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.SlidingTabLayout;

public class RoomPlanStandardActivity_ViewBinding implements Unbinder {
  private RoomPlanStandardActivity target;

  @UiThread
  public RoomPlanStandardActivity_ViewBinding(RoomPlanStandardActivity target) {
    // Lookups run against the window's decor view, so the layout must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomPlanStandardActivity_ViewBinding(RoomPlanStandardActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the view is missing or of another
    // type.
    target.ptvAddNew = Utils.findRequiredViewAsType(source, R.id.ptv_add_new, "field 'ptvAddNew'", PFLightTextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomPlanStandardActivity target = this.target;
    // Unbinding twice throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptvAddNew = null;
    target.tabLayout = null;
    target.vp = null;
  }
}
