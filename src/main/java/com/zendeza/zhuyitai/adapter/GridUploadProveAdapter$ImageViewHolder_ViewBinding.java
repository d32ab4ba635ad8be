/*
 * Binds the image and delete fields of a GridUploadProveAdapter.ImageViewHolder to views found in
 * its item view, and clears them again on unbind.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class GridUploadProveAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private GridUploadProveAdapter.ImageViewHolder target;

  @UiThread
  public GridUploadProveAdapter$ImageViewHolder_ViewBinding(
      GridUploadProveAdapter.ImageViewHolder target, View source) {
    this.target = target;

    // Throws at once if the layout lacks this id or the view found is not an ImageView.
    target.imageNine = Utils.findRequiredViewAsType(source, R.id.image_nine, "field 'imageNine'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridUploadProveAdapter.ImageViewHolder target = this.target;
    // A null target marks the binding as already used up, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageNine = null;
    target.delete = null;
  }
}
