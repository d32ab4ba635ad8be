/*
 * Binds the tab strip and ViewPager fields of MyAttentionActivity by resource id, searching the
 * window's decor view when only the activity is given. unbind nulls both fields and the stored
 * target, so a second call throws IllegalStateException.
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

public class MyAttentionActivity_ViewBinding implements Unbinder {
  private MyAttentionActivity target;

  @UiThread
  public MyAttentionActivity_ViewBinding(MyAttentionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAttentionActivity_ViewBinding(MyAttentionActivity target, View source) {
    this.target = target;

    target.mSlidingTab = Utils.findRequiredViewAsType(source, R.id.sliding_tab, "field 'mSlidingTab'", SlidingTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MyAttentionActivity target = this.target;
    // The stored target is null after the first unbind, which is what makes a repeat call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTab = null;
    target.mVp = null;
  }
}
