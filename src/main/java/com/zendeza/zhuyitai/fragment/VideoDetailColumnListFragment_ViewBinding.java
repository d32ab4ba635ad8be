/*
 * Looks up three views of the fragment's layout by id, casts them, and stores them in the
 * fragment's fields; unbind sets them back to null. The constructor fails on any id that is
 * missing from source. unbind clears target first, so a second call throws IllegalStateException
 * instead of clearing twice.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class VideoDetailColumnListFragment_ViewBinding implements Unbinder {
  private VideoDetailColumnListFragment target;

  @UiThread
  public VideoDetailColumnListFragment_ViewBinding(VideoDetailColumnListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.layoutNoWifi = Utils.findRequiredViewAsType(source, R.id.layout_no_wifi, "field 'layoutNoWifi'", FrameLayout.class);
    target.layoutLoad = Utils.findRequiredViewAsType(source, R.id.layout_load, "field 'layoutLoad'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailColumnListFragment target = this.target;
    // Binding and unbinding are one-shot: the target reference is the only marker that a binding
    // is still active.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.layoutNoWifi = null;
    target.layoutLoad = null;
  }
}
