/*
 * Binds the four views used by InfoLikeListFragment from an inflated view and clears them again on
 * unbind, in the ButterKnife generated-binding style.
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

import com.zendeza.zhuyitai.R;

public class InfoLikeListFragment_ViewBinding implements Unbinder {
  private InfoLikeListFragment target;

  @UiThread
  public InfoLikeListFragment_ViewBinding(InfoLikeListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType looks each view up by id and type. The quoted field name is used in
    // the error raised when a view is missing or has the wrong type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'mRecyclerView'", RecyclerView.class);
    target.layoutNoInfo = Utils.findRequiredViewAsType(source, R.id.layout_no_info, "field 'layoutNoInfo'", FrameLayout.class);
    target.textNoInfo = Utils.findRequiredViewAsType(source, R.id.text_no_info, "field 'textNoInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoLikeListFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's null checks skip work after unbinding.
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.layoutNoInfo = null;
    target.textNoInfo = null;
  }
}
