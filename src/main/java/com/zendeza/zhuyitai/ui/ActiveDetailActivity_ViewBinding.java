/*
 * Looks up the eleven views that ActiveDetailActivity uses by id, including the action menu, tabs,
 * app bar, pager, price and apply texts, top button and member image, and assigns each to its
 * field. unbind sets every field back to null. The one-argument constructor searches the
 * activity's decor view, and each lookup fails at once with a message naming the field if the view
 * is missing or of another type.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.ActionMenuView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.melnykov.fab.FloatingActionButton;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.SlidingTabLayout;
import com.zendeza.zhuyitai.view.verticalslide.TouchViewPager;

public class ActiveDetailActivity_ViewBinding implements Unbinder {
  private ActiveDetailActivity target;

  @UiThread
  public ActiveDetailActivity_ViewBinding(ActiveDetailActivity target) {
    // Delegates to the two-argument constructor with the window's decor view as the root to
    // search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiveDetailActivity_ViewBinding(ActiveDetailActivity target, View source) {
    this.target = target;

    target.actionMenuView = Utils.findRequiredViewAsType(source, R.id.action_menu_view, "field 'actionMenuView'", ActionMenuView.class);
    target.colorLine = Utils.findRequiredViewAsType(source, R.id.color_line, "field 'colorLine'", ImageView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.viewpagerTab = Utils.findRequiredViewAsType(source, R.id.viewpager_tab, "field 'viewpagerTab'", TouchViewPager.class);
    target.signPrice = Utils.findRequiredViewAsType(source, R.id.sign_price, "field 'signPrice'", PFLightTextView.class);
    target.textPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'textPrice'", PFLightTextView.class);
    target.tipPrice = Utils.findRequiredViewAsType(source, R.id.tip_price, "field 'tipPrice'", PFLightTextView.class);
    target.buttonApply = Utils.findRequiredViewAsType(source, R.id.button_apply, "field 'buttonApply'", PFLightTextView.class);
    target.fabTop = Utils.findRequiredViewAsType(source, R.id.fab_top, "field 'fabTop'", FloatingActionButton.class);
    target.imageMember = Utils.findRequiredViewAsType(source, R.id.image_member, "field 'imageMember'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so any later call finds it null and throws instead
    // of nulling fields twice.
    ActiveDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null lets the activity drop its view references once unbound.
    target.actionMenuView = null;
    target.colorLine = null;
    target.tabs = null;
    target.appbar = null;
    target.viewpagerTab = null;
    target.signPrice = null;
    target.textPrice = null;
    target.tipPrice = null;
    target.buttonApply = null;
    target.fabTop = null;
    target.imageMember = null;
  }
}
