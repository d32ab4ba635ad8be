/*
 * Connects ActiveScheduleFragment's recyclerView and textNoData fields to the views with those ids
 * in the source hierarchy, failing if either is absent or of another type. unbind nulls both
 * fields and clears target, so calling it twice throws IllegalStateException.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class ActiveScheduleFragment_ViewBinding implements Unbinder {
  private ActiveScheduleFragment target;

  @UiThread
  public ActiveScheduleFragment_ViewBinding(ActiveScheduleFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.textNoData = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'textNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveScheduleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.textNoData = null;
  }
}
