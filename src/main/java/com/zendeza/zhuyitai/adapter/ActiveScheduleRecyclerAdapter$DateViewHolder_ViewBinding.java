/*
 * Fills a DateViewHolder's grid, expand-arrow and divider fields from its item view, and clears
 * them on unbind. Each lookup goes through Butter Knife's Utils, which throws when the id is
 * missing in source or the view has another type. unbind works only once: it nulls target, so a
 * second call throws IllegalStateException.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class ActiveScheduleRecyclerAdapter$DateViewHolder_ViewBinding implements Unbinder {
  private ActiveScheduleRecyclerAdapter.DateViewHolder target;

  @UiThread
  public ActiveScheduleRecyclerAdapter$DateViewHolder_ViewBinding(
      ActiveScheduleRecyclerAdapter.DateViewHolder target, View source) {
    this.target = target;

    target.gridDate = Utils.findRequiredViewAsType(source, R.id.grid_date, "field 'gridDate'", GridLayout.class);
    target.moreClass = Utils.findRequiredViewAsType(source, R.id.more_class, "field 'moreClass'", ImageView.class);
    // The divider is looked up untyped, so it stays a plain View.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveScheduleRecyclerAdapter.DateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridDate = null;
    target.moreClass = null;
    target.line = null;
  }
}
