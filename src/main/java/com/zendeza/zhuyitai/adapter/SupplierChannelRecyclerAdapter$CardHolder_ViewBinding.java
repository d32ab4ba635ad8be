/*
 * Connects a CardHolder's image, tip icon and name text to the card view passed in, and later
 * releases them: the constructor looks each view up by id in source and stores it on the holder,
 * and unbind nulls those fields and may run only once.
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
import com.zendeza.zhuyitai.view.PFLightTextView;

public class SupplierChannelRecyclerAdapter$CardHolder_ViewBinding implements Unbinder {
  /**
   * Stays non-null from the constructor until unbind, which then uses its null value to reject a
   * second call.
   */
  private SupplierChannelRecyclerAdapter.CardHolder target;

  @UiThread
  public SupplierChannelRecyclerAdapter$CardHolder_ViewBinding(
      SupplierChannelRecyclerAdapter.CardHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws at once when source lacks the id or the view found is not of
    // the given class, naming the field in the message.
    target.imageVr = Utils.findRequiredViewAsType(source, R.id.image_vr, "field 'imageVr'", SimpleDraweeView.class);
    target.imageTip = Utils.findRequiredViewAsType(source, R.id.image_tip, "field 'imageTip'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierChannelRecyclerAdapter.CardHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageVr = null;
    target.imageTip = null;
    target.textName = null;
  }
}
