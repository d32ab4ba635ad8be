/*
 * Fills the image holder's image field with the SimpleDraweeView found by id in the item view, and
 * on unbind clears that field and the holder reference.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class RoomPlanScreenAdapter$ImageHolder_ViewBinding implements Unbinder {
  private RoomPlanScreenAdapter.ImageHolder target;

  @UiThread
  public RoomPlanScreenAdapter$ImageHolder_ViewBinding(RoomPlanScreenAdapter.ImageHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, when the id is missing or the view is of another type.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomPlanScreenAdapter.ImageHolder target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
