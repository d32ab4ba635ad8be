/*
 * Binds the single-image article row: the base class binds the shared views first, then the one
 * image view is found by id; unbind clears it and calls the base unbind last.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class OperationInfoRecyclerAdapter$InfoViewHolder_ViewBinding extends OperationInfoRecyclerAdapter$BaseInfoHolder_ViewBinding {
  private OperationInfoRecyclerAdapter.InfoViewHolder target;

  @UiThread
  public OperationInfoRecyclerAdapter$InfoViewHolder_ViewBinding(
      OperationInfoRecyclerAdapter.InfoViewHolder target, View source) {
    super(target, source);
    this.target = target;

    target.imageItem = Utils.findRequiredViewAsType(source, R.id.image_item, "field 'imageItem'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    OperationInfoRecyclerAdapter.InfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageItem = null;

    // Called after this level's field is cleared, so the shared fields are cleared last.
    super.unbind();
  }
}
