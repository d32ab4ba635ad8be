/*
 * Looks up ProfessorOrderActivity's toolbar title, list, refresh layout and empty-state text in
 * the given view and assigns them to its fields, sending title clicks to onClick(); unbind clears
 * the fields again.
 */
package com.zendeza.zhuyitai.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class ProfessorOrderActivity_ViewBinding<T extends com.zendeza.zhuyitai.ui.ProfessorOrderActivity> implements Unbinder {
  private T target;

  /**
   * findRequiredView fails when an id is missing from source, and castView checks the view's type;
   * the quoted text names the field in those error messages.
   */
  public ProfessorOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle' and method 'onClick'");
    target.toolbarTitle = Utils.castView(view, R.id.toolbar_title, "field 'toolbarTitle'", PFLightTextView.class);
    // Clicks on the title pass through a debouncing listener before reaching the target's
    // no-argument onClick().
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick();
        }
      });
    view = Utils.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = Utils.castView(view, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = Utils.castView(view, R.id.refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.text_no_data, "field 'textNoData'");
    target.textNoData = Utils.castView(view, R.id.text_no_data, "field 'textNoData'", PFLightTextView.class);
  }

  /**
   * Nulls every field it assigned, so the activity no longer holds these views.
   */
  @Override
  public void unbind() {
    T target = this.target;
    target.toolbarTitle = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.textNoData = null;
  }
}
