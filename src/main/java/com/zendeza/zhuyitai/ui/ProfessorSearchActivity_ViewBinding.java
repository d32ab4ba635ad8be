/*
 * Binds the activity's view fields and click handlers from a view tree, and releases them again.
 * The constructor looks up each required view by id, assigns it to the activity's package-visible
 * fields, and routes clicks on the filter button, sort text and screen text to the activity's
 * onClick. unbind may run only once; it nulls the fields and removes the listeners it set.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.melnykov.fab.FloatingActionButton;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class ProfessorSearchActivity_ViewBinding implements Unbinder {
  private ProfessorSearchActivity target;

  /**
   * Kept so unbind can remove the click listener it set on this view.
   */
  private View fabFilterView;

  private View textSortView;

  private View textScreenView;

  @UiThread
  public ProfessorSearchActivity_ViewBinding(ProfessorSearchActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfessorSearchActivity_ViewBinding(final ProfessorSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, naming
    // the field in the message.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBar'", AppBarLayout.class);
    target.layoutEdit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'layoutEdit'", RelativeLayout.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.imageDelete = Utils.findRequiredViewAsType(source, R.id.image_delete, "field 'imageDelete'", ImageView.class);
    target.layoutSort = Utils.findRequiredViewAsType(source, R.id.layout_sort, "field 'layoutSort'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.textNoData = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'textNoData'", PFLightTextView.class);
    // The filter button is both a bound field and a click source, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.fab_filter, "field 'fabFilter' and method 'onClick'");
    target.fabFilter = Utils.castView(view, R.id.fab_filter, "field 'fabFilter'", FloatingActionButton.class);
    fabFilterView = view;
    // Debouncing listeners filter out rapid repeat clicks before they reach the activity's
    // onClick, which tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_sort, "method 'onClick'");
    textSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_screen, "method 'onClick'");
    textScreenView = view;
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
    ProfessorSearchActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.layoutEdit = null;
    target.editSearch = null;
    target.imageDelete = null;
    target.layoutSort = null;
    target.mRecyclerView = null;
    target.textNoData = null;
    target.fabFilter = null;

    // The listeners reference the activity, so they are removed to drop that reference.
    fabFilterView.setOnClickListener(null);
    fabFilterView = null;
    textSortView.setOnClickListener(null);
    textSortView = null;
    textScreenView.setOnClickListener(null);
    textScreenView = null;
  }
}
