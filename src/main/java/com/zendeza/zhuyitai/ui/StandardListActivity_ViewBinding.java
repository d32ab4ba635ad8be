/*
 * Looks up ten views of a StandardListActivity by resource id and stores each one in the
 * activity's matching field. unbind later clears those fields. The target reference allows only
 * one unbind per binding.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.ActionMenuView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.SlidingTabLayout;

public class StandardListActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity being bound. unbind sets it to null, and that is what makes a second
   * unbind call fail.
   */
  private StandardListActivity target;

  @UiThread
  public StandardListActivity_ViewBinding(StandardListActivity target) {
    // Searches from the window's decor view, so views anywhere in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StandardListActivity_ViewBinding(StandardListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different class, and it names the
    // field in the message. Fields set before a failure keep their values.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.imageSearch = Utils.findRequiredViewAsType(source, R.id.image_search, "field 'imageSearch'", ImageView.class);
    target.actionMenuView = Utils.findRequiredViewAsType(source, R.id.action_menu_view, "field 'actionMenuView'", ActionMenuView.class);
    target.layoutCollapse = Utils.findRequiredViewAsType(source, R.id.layout_collapse, "field 'layoutCollapse'", CollapsingToolbarLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.viewpagerTab = Utils.findRequiredViewAsType(source, R.id.viewpager_tab, "field 'viewpagerTab'", ViewPager.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.fabFilter = Utils.findRequiredViewAsType(source, R.id.fab_filter, "field 'fabFilter'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StandardListActivity target = this.target;
    // A repeated unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields lets the old view hierarchy be garbage collected once the activity
    // no longer needs it.
    target.banner = null;
    target.imageSearch = null;
    target.actionMenuView = null;
    target.layoutCollapse = null;
    target.tabs = null;
    target.appbar = null;
    target.viewpagerTab = null;
    target.coordinatorLayout = null;
    target.toolbarTitle = null;
    target.fabFilter = null;
  }
}
