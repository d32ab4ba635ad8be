/*
 * Connects ProfessorLibraryActivity to its layout: the two-argument constructor finds fourteen
 * views by id and stores them in the activity's fields. It also wires four clickable views to the
 * activity's single onClick(View), which must tell them apart by the view it receives. The views
 * that get listeners are kept in this object so that unbind can detach them later. unbind clears
 * all fields and listeners and may be called only once.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class ProfessorLibraryActivity_ViewBinding implements Unbinder {
  private ProfessorLibraryActivity target;

  /**
   * Kept only so that unbind can remove the listener set on text_sort; the other three view fields
   * serve the same purpose for their views.
   */
  private View viewTextSort;

  private View viewTextScreen;

  private View viewToolbarTitle;

  private View viewFabFilter;

  @UiThread
  public ProfessorLibraryActivity_ViewBinding(ProfessorLibraryActivity target) {
    // Uses the decor view as the search root, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfessorLibraryActivity_ViewBinding(final ProfessorLibraryActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws right away, with the field named in the message.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBar'", AppBarLayout.class);
    target.layoutCollapse = Utils.findRequiredViewAsType(source, R.id.layout_collapse, "field 'layoutCollapse'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // statusBar and colorLine are fetched as plain View, with no type check.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'convenientBanner'", ConvenientBanner.class);
    target.imageLeft = Utils.findRequiredViewAsType(source, R.id.image_left, "field 'imageLeft'", SimpleDraweeView.class);
    target.imageRightTop = Utils.findRequiredViewAsType(source, R.id.image_right_top, "field 'imageRightTop'", SimpleDraweeView.class);
    target.imageRightBottom = Utils.findRequiredViewAsType(source, R.id.image_right_bottom, "field 'imageRightBottom'", SimpleDraweeView.class);
    target.layoutSort = Utils.findRequiredViewAsType(source, R.id.layout_sort, "field 'layoutSort'", LinearLayout.class);
    target.colorLine = Utils.findRequiredView(source, R.id.color_line, "field 'colorLine'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.textNoData = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'textNoData'", PFLightTextView.class);
    // Here the message names the onClick method instead of a field, because this view is needed
    // only for its listener.
    view = Utils.findRequiredView(source, R.id.text_sort, "method 'onClick'");
    viewTextSort = view;
    // The debouncing listener ignores rapid repeated clicks while an earlier click is still
    // pending, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners pass the clicked view straight through, so any new view wired here
        // also needs its id handled in onClick.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_screen, "method 'onClick'");
    viewTextScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_title, "method 'onClick'");
    viewToolbarTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_filter, "method 'onClick'");
    viewFabFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfessorLibraryActivity target = this.target;
    // Rejects a second call, because target is nulled during the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.appBar = null;
    target.layoutCollapse = null;
    target.toolbar = null;
    target.statusBar = null;
    target.convenientBanner = null;
    target.imageLeft = null;
    target.imageRightTop = null;
    target.imageRightBottom = null;
    target.layoutSort = null;
    target.colorLine = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.textNoData = null;

    // Listeners are removed before the references are dropped, so the views stop holding callbacks
    // into the activity.
    viewTextSort.setOnClickListener(null);
    viewTextSort = null;
    viewTextScreen.setOnClickListener(null);
    viewTextScreen = null;
    viewToolbarTitle.setOnClickListener(null);
    viewToolbarTitle = null;
    viewFabFilter.setOnClickListener(null);
    viewFabFilter = null;
  }
}
