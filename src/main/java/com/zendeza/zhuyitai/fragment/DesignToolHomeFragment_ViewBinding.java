/*
 * Binds the fragment's tabs, pager and scroll-to-top button fields to their views in the inflated
 * layout, and nulls those fields again on unbind. Each lookup is required, so a layout without one
 * of these ids fails at bind time.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnykov.fab.FloatingActionButton;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.SlidingTabLayout;

public class DesignToolHomeFragment_ViewBinding implements Unbinder {
  private DesignToolHomeFragment target;

  @UiThread
  public DesignToolHomeFragment_ViewBinding(DesignToolHomeFragment target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.fabTop = Utils.findRequiredViewAsType(source, R.id.fab_top, "field 'fabTop'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DesignToolHomeFragment target = this.target;
    // The target is cleared below, so calling unbind a second time throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewPager = null;
    target.fabTop = null;
  }
}
