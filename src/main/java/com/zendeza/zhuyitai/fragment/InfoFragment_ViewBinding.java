/*
 * Binds the fragment's view fields by looking up each view id in the inflated layout and checking
 * it against the field's type, then nulls all of them again on unbind. InfoFragment.onCreateView
 * creates this binder through ButterKnife.bind and InfoFragment.onDestroyView calls unbind.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.melnykov.fab.FloatingActionButton;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.SlidingTabLayout;

public class InfoFragment_ViewBinding implements Unbinder {
  private InfoFragment target;

  @UiThread
  public InfoFragment_ViewBinding(InfoFragment target, View source) {
    this.target = target;

    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tabInfo = Utils.findRequiredViewAsType(source, R.id.tab_info, "field 'tabInfo'", SlidingTabLayout.class);
    target.viewpagerTab = Utils.findRequiredViewAsType(source, R.id.viewpager_tab, "field 'viewpagerTab'", ViewPager.class);
    target.fabTop = Utils.findRequiredViewAsType(source, R.id.fab_top, "field 'fabTop'", FloatingActionButton.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", FrameLayout.class);
    target.imgFabu = Utils.findRequiredViewAsType(source, R.id.img_fabu, "field 'imgFabu'", ImageView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoFragment target = this.target;
    // A second unbind is rejected, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appbar = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.tabInfo = null;
    target.viewpagerTab = null;
    target.fabTop = null;
    target.layoutSearch = null;
    target.imgFabu = null;
    target.imgShare = null;
  }
}
