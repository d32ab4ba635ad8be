/*
 * Connects the detail activity's eight view fields to views in its layout by id, and clears them
 * again. The one-argument constructor searches the window's decor view. Each lookup uses
 * findRequiredViewAsType, which throws if a view is absent or of the wrong type and names the
 * field in the message. unbind may run only once: it nulls the target first, so a second call
 * throws instead of touching a cleared activity.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.SlidingTabLayout;

public class ServiceDetailActivity_ViewBinding implements Unbinder {
  private ServiceDetailActivity target;

  @UiThread
  public ServiceDetailActivity_ViewBinding(ServiceDetailActivity target) {
    // Uses the whole window as the search root, so views anywhere in the activity's content are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceDetailActivity_ViewBinding(ServiceDetailActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", PFLightTextView.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
    target.mActionMenuView = Utils.findRequiredViewAsType(source, R.id.action_menu_view, "field 'mActionMenuView'", ActionMenuView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mColorLine = Utils.findRequiredViewAsType(source, R.id.color_line, "field 'mColorLine'", ImageView.class);
    target.mTabInfo = Utils.findRequiredViewAsType(source, R.id.tab_info, "field 'mTabInfo'", SlidingTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.mButtonEditDemand = Utils.findRequiredViewAsType(source, R.id.button_edit_demand, "field 'mButtonEditDemand'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceDetailActivity target = this.target;
    // The target reference doubles as the bound/unbound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity object is still
    // referenced.
    target.mToolbarTitle = null;
    target.mAppBar = null;
    target.mActionMenuView = null;
    target.mToolbar = null;
    target.mColorLine = null;
    target.mTabInfo = null;
    target.mVp = null;
    target.mButtonEditDemand = null;
  }
}
