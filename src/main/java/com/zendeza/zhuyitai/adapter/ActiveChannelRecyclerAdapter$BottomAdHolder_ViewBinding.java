/*
 * Connects a BottomAdHolder to its image and its two spacer views inside the item layout, and
 * clears those links again on unbind, which may be called only once.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class ActiveChannelRecyclerAdapter$BottomAdHolder_ViewBinding implements Unbinder {
  private ActiveChannelRecyclerAdapter.BottomAdHolder target;

  @UiThread
  public ActiveChannelRecyclerAdapter$BottomAdHolder_ViewBinding(
      ActiveChannelRecyclerAdapter.BottomAdHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    // The spacers are plain View fields, so they are looked up without a type cast.
    target.topSpace = Utils.findRequiredView(source, R.id.top_space, "field 'topSpace'");
    target.bottomSpace = Utils.findRequiredView(source, R.id.bottom_space, "field 'bottomSpace'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveChannelRecyclerAdapter.BottomAdHolder target = this.target;
    // Throws on a repeated unbind because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.topSpace = null;
    target.bottomSpace = null;
  }
}
