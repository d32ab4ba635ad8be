/*
 * Wires the image view of a GridNetImageAdapter row holder to its inflated item layout and clears
 * it again. The holder's ButterKnife.bind call creates this binding, and the constructor looks the
 * view up by id.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class GridNetImageAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private GridNetImageAdapter.ImageViewHolder target;

  @UiThread
  public GridNetImageAdapter$ImageViewHolder_ViewBinding(GridNetImageAdapter.ImageViewHolder target,
      View source) {
    this.target = target;

    target.imageNine = Utils.findRequiredViewAsType(source, R.id.image_nine, "field 'imageNine'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridNetImageAdapter.ImageViewHolder target = this.target;
    // A binding can be cleared only once, so a second unbind call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageNine = null;
  }
}
