/*
 * Binds the one image view of a TitleHolder from its item layout and clears it on unbind. The
 * stored target is set at construction and cleared by the first unbind.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class ActiveChannelRecyclerAdapter$TitleHolder_ViewBinding implements Unbinder {
  private ActiveChannelRecyclerAdapter.TitleHolder target;

  @UiThread
  public ActiveChannelRecyclerAdapter$TitleHolder_ViewBinding(ActiveChannelRecyclerAdapter.TitleHolder target,
      View source) {
    this.target = target;

    // Throws if R.id.image is missing or is not a SimpleDraweeView.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveChannelRecyclerAdapter.TitleHolder target = this.target;
    // A second unbind throws because the first nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
