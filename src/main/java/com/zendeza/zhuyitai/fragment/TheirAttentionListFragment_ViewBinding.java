/*
 * Binds four views from an inflated layout into fields of a TheirAttentionListFragment and later
 * releases them. The constructor runs on the UI thread with the layout root as source, and unbind
 * is the matching one-time teardown.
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
import com.zendeza.zhuyitai.view.PFLightTextView;

public class TheirAttentionListFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private TheirAttentionListFragment target;

  /**
   * Each lookup searches source by id and casts the view to the given class; a missing or mistyped
   * view makes it throw, with the quoted field name in the message.
   */
  @UiThread
  public TheirAttentionListFragment_ViewBinding(TheirAttentionListFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mPtvNoData = Utils.findRequiredViewAsType(source, R.id.ptv_no_data, "field 'mPtvNoData'", PFLightTextView.class);
    target.mShowLayout = Utils.findRequiredViewAsType(source, R.id.show_layout, "field 'mShowLayout'", FrameLayout.class);
  }

  /**
   * Drops the target first so a second call fails fast, then nulls every bound field so the
   * fragment keeps no reference to the old views.
   */
  @Override
  @CallSuper
  public void unbind() {
    TheirAttentionListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.mPtvNoData = null;
    target.mShowLayout = null;
  }
}
