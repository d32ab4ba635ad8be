/*
 * Binds the ad row: the constructor finds the required ad image view by id in the row view and
 * stores it in the holder, and unbind clears that field again.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class OperationInfoRecyclerAdapter$AdViewHolder_ViewBinding implements Unbinder {
  private OperationInfoRecyclerAdapter.AdViewHolder target;

  @UiThread
  public OperationInfoRecyclerAdapter$AdViewHolder_ViewBinding(OperationInfoRecyclerAdapter.AdViewHolder target,
      View source) {
    this.target = target;

    target.imageAd = Utils.findRequiredViewAsType(source, R.id.image_ad, "field 'imageAd'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperationInfoRecyclerAdapter.AdViewHolder target = this.target;
    // target is nulled right after this check, so a second unbind finds null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAd = null;
  }
}
