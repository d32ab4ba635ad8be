/*
 * Implements ButterKnife's Unbinder for DesignToolFragment. The constructor finds the tab strip,
 * app bar, view pager and scroll-to-top button by id and stores them on the target, failing with
 * an IllegalStateException if one is absent or of the wrong class. unbind nulls those four fields
 * and may run only once; a second call throws.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.melnykov.fab.FloatingActionButton;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.SlidingTabLayout;

public class DesignToolFragment_ViewBinding implements Unbinder {
  private DesignToolFragment target;

  @UiThread
  public DesignToolFragment_ViewBinding(DesignToolFragment target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.fabTop = Utils.findRequiredViewAsType(source, R.id.fab_top, "field 'fabTop'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DesignToolFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.appbar = null;
    target.viewPager = null;
    target.fabTop = null;
  }
}
