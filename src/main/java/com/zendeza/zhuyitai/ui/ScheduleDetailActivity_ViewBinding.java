/*
 * Looks up ScheduleDetailActivity's RecyclerView and no-data TextView by id in a view tree and
 * stores them in the activity's fields, then clears them on unbind. The one-argument constructor
 * searches the window's decor view, so the content view must already be set.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class ScheduleDetailActivity_ViewBinding implements Unbinder {
  private ScheduleDetailActivity target;

  @UiThread
  public ScheduleDetailActivity_ViewBinding(ScheduleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleDetailActivity_ViewBinding(ScheduleDetailActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.textNoData = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'textNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleDetailActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.textNoData = null;
  }
}
