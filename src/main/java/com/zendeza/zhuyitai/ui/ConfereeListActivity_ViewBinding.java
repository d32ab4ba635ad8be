/*
 * Binds ConfereeListActivity's list, add button and empty-state layout by id into its fields, and
 * clears them on unbind. There are no click bindings, so unbind only sets the three fields to
 * null. A second unbind throws, because the target is already cleared.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class ConfereeListActivity_ViewBinding implements Unbinder {
  private ConfereeListActivity target;

  @UiThread
  public ConfereeListActivity_ViewBinding(ConfereeListActivity target) {
    // Searches from the window decor view, so the content layout must be set before this is
    // constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfereeListActivity_ViewBinding(ConfereeListActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the declared type, and throws otherwise.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.buttonAdd = Utils.findRequiredViewAsType(source, R.id.button_add, "field 'buttonAdd'", PFLightTextView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfereeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.buttonAdd = null;
    target.layoutNoData = null;
  }
}
