/*
 * Binds the tab strip and the pager of OperationInfoListActivity from its layout and releases them
 * on unbind. Both lookups are required, so a missing id or a wrong view type throws when the
 * binding is built.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.SlidingTabLayout;

public class OperationInfoListActivity_ViewBinding implements Unbinder {
  private OperationInfoListActivity target;

  @UiThread
  public OperationInfoListActivity_ViewBinding(OperationInfoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperationInfoListActivity_ViewBinding(OperationInfoListActivity target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    target.viewpagerTab = Utils.findRequiredViewAsType(source, R.id.viewpager_tab, "field 'viewpagerTab'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperationInfoListActivity target = this.target;
    // Throws on a second call, so unbind must run exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewpagerTab = null;
  }
}
