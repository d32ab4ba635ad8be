package com.zendeza.zhuyitai.fragment;

import android.view.View;
import com.zendeza.zhuyitai.view.SlidingTabLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class ActiveDetailFragment2_ViewBinding<T extends ActiveDetailFragment2> implements Unbinder {
  private T target;

  public ActiveDetailFragment2_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws if the layout lacks this id. The message names the field.
    view = Utils.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = Utils.castView(view, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.viewpager_tab, "field 'viewpagerTab'");
    target.viewpagerTab = Utils.castView(view, R.id.viewpager_tab, "field 'viewpagerTab'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Nulling the views here is why setupViewPager checks tabs before attaching.
    target.tabs = null;
    target.viewpagerTab = null;
  }
}
