/*
 * Connects the image holder's BGAImageView from the inflated row to its field and drops it on
 * unbind. The target is nulled first, so a second unbind throws.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.zendeza.zhuyitai.R;

public class StandardDetailRecyclerAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private StandardDetailRecyclerAdapter.ImageViewHolder target;

  @UiThread
  public StandardDetailRecyclerAdapter$ImageViewHolder_ViewBinding(
      StandardDetailRecyclerAdapter.ImageViewHolder target, View source) {
    this.target = target;

    // Throws, naming 'image', if the id is absent or the view is not a BGAImageView.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", BGAImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StandardDetailRecyclerAdapter.ImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
