/*
 * Binds the more row's text view from the layout in the constructor and clears it again in unbind.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class RecommendListRecyclerAdapter$RecommendMoreHolder_ViewBinding implements Unbinder {
  private RecommendListRecyclerAdapter.RecommendMoreHolder target;

  @UiThread
  public RecommendListRecyclerAdapter$RecommendMoreHolder_ViewBinding(
      RecommendListRecyclerAdapter.RecommendMoreHolder target, View source) {
    this.target = target;

    // Lookup with a class check: the view with this id must exist under source and be a
    // PFLightTextView.
    target.ptvLookMore = Utils.findRequiredViewAsType(source, R.id.ptv_more, "field 'ptvLookMore'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendListRecyclerAdapter.RecommendMoreHolder target = this.target;
    // The target is nulled only after the check, so a second unbind throws above instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptvLookMore = null;
  }
}
