/*
 * Fills the single image field of the PDF page's image holder from its row view and nulls it on
 * unbind; the lookup throws IllegalStateException when the id is missing or the view is not a
 * BGAImageView.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.zendeza.zhuyitai.R;

public class H5PdfRecyclerAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private H5PdfRecyclerAdapter.ImageViewHolder target;

  @UiThread
  public H5PdfRecyclerAdapter$ImageViewHolder_ViewBinding(
      H5PdfRecyclerAdapter.ImageViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", BGAImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5PdfRecyclerAdapter.ImageViewHolder target = this.target;
    // A repeated unbind throws here, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
