/*
 * Connects the collect activity's tab strip and view pager from the layout to its fields, and
 * nulls them again on unbind. The lookups start at the given root view, or at the window's decor
 * view when none is passed. A second unbind throws instead of clearing anything.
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

public class MyCollectActivity_ViewBinding implements Unbinder {
  private MyCollectActivity target;

  @UiThread
  public MyCollectActivity_ViewBinding(MyCollectActivity target) {
    // The decor view covers the whole window, so ids anywhere in the content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectActivity_ViewBinding(MyCollectActivity target, View source) {
    this.target = target;

    target.tabsCollect = Utils.findRequiredViewAsType(source, R.id.tabs_collect, "field 'tabsCollect'", SlidingTabLayout.class);
    target.viewpagerTab = Utils.findRequiredViewAsType(source, R.id.viewpager_tab, "field 'viewpagerTab'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectActivity target = this.target;
    // The guard makes unbind single-use; the fields are cleared only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabsCollect = null;
    target.viewpagerTab = null;
  }
}
