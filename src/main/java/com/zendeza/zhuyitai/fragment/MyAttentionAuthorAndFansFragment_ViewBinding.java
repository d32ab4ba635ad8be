/*
 * Links the fragment's list and refresh fields to views found in a root view, and clears them
 * again. The constructor looks up R.id.recycler and R.id.refresh, casts them and stores them in
 * the fragment's fields; unbind nulls those fields and drops the fragment reference.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class MyAttentionAuthorAndFansFragment_ViewBinding implements Unbinder {
  private MyAttentionAuthorAndFansFragment target;

  @UiThread
  public MyAttentionAuthorAndFansFragment_ViewBinding(MyAttentionAuthorAndFansFragment target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, naming the field in its
    // message.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAttentionAuthorAndFansFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
  }
}
