/*
 * Binds the fragment's five view fields by id from the given root view, each checked for presence
 * and type, and clears them again on unbind.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnykov.fab.FloatingActionButton;
import com.zendeza.zhuyitai.R;

public class InfoUserListFragment_ViewBinding implements Unbinder {
  private InfoUserListFragment target;

  @UiThread
  public InfoUserListFragment_ViewBinding(InfoUserListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'mRecyclerView'", RecyclerView.class);
    target.layoutNoInfo = Utils.findRequiredViewAsType(source, R.id.layout_no_info, "field 'layoutNoInfo'", FrameLayout.class);
    target.textNoInfo = Utils.findRequiredViewAsType(source, R.id.text_no_info, "field 'textNoInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoUserListFragment target = this.target;
    // Unbind may run only once; target is cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fab = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.layoutNoInfo = null;
    target.textNoInfo = null;
  }
}
