/*
 * Binds twelve views of an H5PdfActivity to that activity's fields, and later clears them. The
 * constructor looks up each view by id under a source view and casts it to the field's type.
 * Unless a source is given, the source is the activity window's decor view. unbind may run only
 * once after construction, because it nulls both the stored target and every bound field.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.rey.material.widget.ProgressView;
import com.zendeza.zhuyitai.R;

public class H5PdfActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards, which is how a repeated unbind is detected.
   */
  private H5PdfActivity target;

  @UiThread
  public H5PdfActivity_ViewBinding(H5PdfActivity target) {
    // The whole window decor view is the lookup root, so this must run after the activity's
    // content view is set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5PdfActivity_ViewBinding(H5PdfActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of a different class makes binding fail, and
    // the quoted field name is what the failure message reports.
    target.actionMenuView = Utils.findRequiredViewAsType(source, R.id.action_menu_view, "field 'actionMenuView'", ActionMenuView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.colorLine = Utils.findRequiredViewAsType(source, R.id.color_line, "field 'colorLine'", ImageView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.layoutNoWifi = Utils.findRequiredViewAsType(source, R.id.layout_no_wifi, "field 'layoutNoWifi'", FrameLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", ProgressView.class);
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", FrameLayout.class);
    target.layoutDelete = Utils.findRequiredViewAsType(source, R.id.layout_delete, "field 'layoutDelete'", FrameLayout.class);
    target.layoutPage = Utils.findRequiredViewAsType(source, R.id.layout_page, "field 'layoutPage'", LinearLayout.class);
    target.textNowPage = Utils.findRequiredViewAsType(source, R.id.text_now_page, "field 'textNowPage'", TextView.class);
    target.textAllPage = Utils.findRequiredViewAsType(source, R.id.text_all_page, "field 'textAllPage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5PdfActivity target = this.target;
    // A second call throws rather than silently doing nothing, so callers must pair one unbind
    // with one binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binder no longer
    // keeps the activity reachable.
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity must not touch these
    // views after unbind.
    target.actionMenuView = null;
    target.toolbar = null;
    target.colorLine = null;
    target.appbar = null;
    target.mRecyclerView = null;
    target.layoutNoWifi = null;
    target.loadingView = null;
    target.layoutLoading = null;
    target.layoutDelete = null;
    target.layoutPage = null;
    target.textNowPage = null;
    target.textAllPage = null;
  }
}
