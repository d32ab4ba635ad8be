/*
 * Wires the image and delete views of a GridNetUploadAdapter local or add-cell holder from its
 * item layout by id, and nulls both on unbind. The holder's ButterKnife.bind call creates it, and
 * both views are required, so a layout missing either id fails at bind time.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class GridNetUploadAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private GridNetUploadAdapter.ImageViewHolder target;

  @UiThread
  public GridNetUploadAdapter$ImageViewHolder_ViewBinding(GridNetUploadAdapter.ImageViewHolder target,
      View source) {
    this.target = target;

    target.imageNine = Utils.findRequiredViewAsType(source, R.id.image_nine, "field 'imageNine'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridNetUploadAdapter.ImageViewHolder target = this.target;
    // A second unbind call throws, so each binding is cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageNine = null;
    target.delete = null;
  }
}
