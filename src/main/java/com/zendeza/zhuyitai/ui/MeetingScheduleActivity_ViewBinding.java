/*
 * Butter Knife binding for MeetingScheduleActivity. The constructor looks up the four annotated
 * views under the given root, which is the window's decor view by default, and assigns them to the
 * activity's fields; unbind clears them again.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.NoScrollViewPager;

public class MeetingScheduleActivity_ViewBinding implements Unbinder {
  private MeetingScheduleActivity target;

  @UiThread
  public MeetingScheduleActivity_ViewBinding(MeetingScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingScheduleActivity_ViewBinding(MeetingScheduleActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.textSearch = Utils.findRequiredViewAsType(source, R.id.text_search, "field 'textSearch'", TextView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", NoScrollViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.imageAd = Utils.findRequiredViewAsType(source, R.id.image_ad, "field 'imageAd'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingScheduleActivity target = this.target;
    // unbind works only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textSearch = null;
    target.vp = null;
    target.tabLayout = null;
    target.imageAd = null;
  }
}
