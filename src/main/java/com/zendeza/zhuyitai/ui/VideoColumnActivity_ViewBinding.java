/*
 * Fills the twelve view fields of VideoColumnActivity by id lookups, from the activity's decor
 * view by default or from a given source view, and unbind sets all twelve back to null. Each
 * lookup must succeed: Utils.findRequiredViewAsType fails with an error naming the field when the
 * id is missing or the view has another type, so every id must exist in the layout in use. One
 * binding serves one activity and is cleared at most once.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.SlidingTabLayout;

public class VideoColumnActivity_ViewBinding implements Unbinder {
  private VideoColumnActivity target;

  @UiThread
  public VideoColumnActivity_ViewBinding(VideoColumnActivity target) {
    // The whole window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoColumnActivity_ViewBinding(VideoColumnActivity target, View source) {
    this.target = target;

    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBar'", AppBarLayout.class);
    target.layoutCollapse = Utils.findRequiredViewAsType(source, R.id.layout_collapse, "field 'layoutCollapse'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // statusBar is a plain View, so the untyped findRequiredView is enough and no type check is
    // made.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.imageTop = Utils.findRequiredViewAsType(source, R.id.image_top, "field 'imageTop'", SimpleDraweeView.class);
    target.layoutText = Utils.findRequiredViewAsType(source, R.id.layout_text, "field 'layoutText'", LinearLayout.class);
    target.textIntro = Utils.findRequiredViewAsType(source, R.id.text_intro, "field 'textIntro'", PFLightTextView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.textNoData = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'textNoData'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoColumnActivity target = this.target;
    // The first unbind nulls target, so a repeated call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.appBar = null;
    target.layoutCollapse = null;
    target.toolbar = null;
    target.statusBar = null;
    target.imageTop = null;
    target.layoutText = null;
    target.textIntro = null;
    target.imgShare = null;
    target.tabs = null;
    target.viewPager = null;
    target.textNoData = null;
  }
}
