/*
 * Binds five views of the list layout onto a MessageListFragment's fields by id and clears them
 * again on unbind. No listeners are attached, so unbind only nulls the fields; a second call
 * throws IllegalStateException because the first call already nulled target.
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

public class MessageListFragment_ViewBinding implements Unbinder {
  private MessageListFragment target;

  /**
   * Each lookup throws if the id is missing from source or the view has another type, naming the
   * quoted field, so the layout must contain all five ids.
   */
  @UiThread
  public MessageListFragment_ViewBinding(MessageListFragment target, View source) {
    this.target = target;

    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'mRecyclerView'", RecyclerView.class);
    target.layoutNoInfo = Utils.findRequiredViewAsType(source, R.id.layout_no_info, "field 'layoutNoInfo'", FrameLayout.class);
    target.textNoInfo = Utils.findRequiredViewAsType(source, R.id.text_no_info, "field 'textNoInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fab = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.layoutNoInfo = null;
    target.textNoInfo = null;
  }
}
