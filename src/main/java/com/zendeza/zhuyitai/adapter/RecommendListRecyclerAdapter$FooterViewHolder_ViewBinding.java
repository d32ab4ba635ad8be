/*
 * Connects the footer holder to its layout: the constructor finds the loading view under the given
 * root and stores it in the holder. unbind later clears that field, so the holder no longer refers
 * to the view.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class RecommendListRecyclerAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private RecommendListRecyclerAdapter.FooterViewHolder target;

  @UiThread
  public RecommendListRecyclerAdapter$FooterViewHolder_ViewBinding(RecommendListRecyclerAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendListRecyclerAdapter.FooterViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
  }
}
