/*
 * Wires a GridNetUploadAdapter server-image holder to its layout, binding a SimpleDraweeView for
 * the image and a plain ImageView for the delete button. The holder's ButterKnife.bind call
 * creates it. unbind nulls both views and throws if called twice.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class GridNetUploadAdapter$NetImgHolder_ViewBinding implements Unbinder {
  private GridNetUploadAdapter.NetImgHolder target;

  @UiThread
  public GridNetUploadAdapter$NetImgHolder_ViewBinding(GridNetUploadAdapter.NetImgHolder target,
      View source) {
    this.target = target;

    // The image is looked up as a SimpleDraweeView, unlike the upload holder's plain ImageView,
    // because ImageLoader.loadImage fills it from a URL.
    target.imageNine = Utils.findRequiredViewAsType(source, R.id.image_nine, "field 'imageNine'", SimpleDraweeView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridNetUploadAdapter.NetImgHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageNine = null;
    target.delete = null;
  }
}
