/*
 * Binds Construct2TabListActivity's tab strip, ViewPager and publish label by id into its fields,
 * and clears them again on unbind. unbind can run once; calling it again throws, because the
 * target reference is already null.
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

public class Construct2TabListActivity_ViewBinding implements Unbinder {
  private Construct2TabListActivity target;

  @UiThread
  public Construct2TabListActivity_ViewBinding(Construct2TabListActivity target) {
    // The decor view is the search root, so the content layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Construct2TabListActivity_ViewBinding(Construct2TabListActivity target, View source) {
    this.target = target;

    // Throws if a view is missing or has a different type.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.ptvPublish = Utils.findRequiredViewAsType(source, R.id.ptv_publish, "field 'ptvPublish'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Construct2TabListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.vp = null;
    target.ptvPublish = null;
  }
}
