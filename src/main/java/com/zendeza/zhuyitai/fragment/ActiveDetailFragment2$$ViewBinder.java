package com.zendeza.zhuyitai.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zendeza.zhuyitai.R;

public class ActiveDetailFragment2$$ViewBinder<T extends ActiveDetailFragment2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id. The message names the field.
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.viewpager_tab, "field 'viewpagerTab'");
    target.viewpagerTab = finder.castView(view, R.id.viewpager_tab, "field 'viewpagerTab'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the views here is why setupViewPager checks tabs before attaching.
    target.tabs = null;
    target.viewpagerTab = null;
  }
}
