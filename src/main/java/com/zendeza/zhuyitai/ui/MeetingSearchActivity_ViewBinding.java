/*
 * Butter Knife binding for MeetingSearchActivity. The constructor finds the seven annotated views
 * under the given root and stores them in the activity's fields, using the window's decor view
 * when no root is passed. unbind sets those fields back to null.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.SlidingTabLayout;

public class MeetingSearchActivity_ViewBinding implements Unbinder {
  private MeetingSearchActivity target;

  @UiThread
  public MeetingSearchActivity_ViewBinding(MeetingSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingSearchActivity_ViewBinding(MeetingSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws, with the field name in its message, if the id is absent from the layout
    // or the view is not of the expected class. A layout change that drops one of these ids
    // therefore fails when the activity binds.
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.imageDelete = Utils.findRequiredViewAsType(source, R.id.image_delete, "field 'imageDelete'", ImageView.class);
    target.layoutEdit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'layoutEdit'", RelativeLayout.class);
    target.ptvSearch = Utils.findRequiredViewAsType(source, R.id.ptv_search, "field 'ptvSearch'", PFLightTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingSearchActivity target = this.target;
    // Clearing target first makes unbind one-shot: a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.imageDelete = null;
    target.layoutEdit = null;
    target.ptvSearch = null;
    target.toolbar = null;
    target.tabs = null;
    target.viewPager = null;
  }
}
