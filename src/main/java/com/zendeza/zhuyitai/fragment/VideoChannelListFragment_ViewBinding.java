/*
 * Binds the three views used by VideoChannelListFragment. The constructor looks up each view by id
 * in the given root and casts it to the field's type, failing if one is absent. unbind sets the
 * fields back to null.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class VideoChannelListFragment_ViewBinding implements Unbinder {
  private VideoChannelListFragment target;

  @UiThread
  public VideoChannelListFragment_ViewBinding(VideoChannelListFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'mRecyclerView'", RecyclerView.class);
    target.layoutNoInfo = Utils.findRequiredViewAsType(source, R.id.layout_no_info, "field 'layoutNoInfo'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoChannelListFragment target = this.target;
    // Only one unbind per binding is allowed: target is cleared before the fields, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.layoutNoInfo = null;
  }
}
