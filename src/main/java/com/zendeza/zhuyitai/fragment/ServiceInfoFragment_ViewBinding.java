/*
 * Binds the ServiceInfoFragment's RecyclerView field to the view with id recycler in the inflated
 * layout, and clears that field again on unbind so the fragment holds no view afterwards.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class ServiceInfoFragment_ViewBinding implements Unbinder {
  private ServiceInfoFragment target;

  @UiThread
  public ServiceInfoFragment_ViewBinding(ServiceInfoFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceInfoFragment target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
