/*
 * Resolves the top row's image view into its holder on construction and releases it on unbind,
 * which may run only once per binding.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class RecommendListRecyclerAdapter$TopHolder_ViewBinding implements Unbinder {
  private RecommendListRecyclerAdapter.TopHolder target;

  @UiThread
  public RecommendListRecyclerAdapter$TopHolder_ViewBinding(RecommendListRecyclerAdapter.TopHolder target,
      View source) {
    this.target = target;

    // Must resolve to a SimpleDraweeView, the type the adapter later passes to the image loader.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendListRecyclerAdapter.TopHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
