/*
 * Binds the single image view of a ColumnAdHolder from its item layout and releases it on unbind.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class ActiveChannelRecyclerAdapter$ColumnAdHolder_ViewBinding implements Unbinder {
  private ActiveChannelRecyclerAdapter.ColumnAdHolder target;

  @UiThread
  public ActiveChannelRecyclerAdapter$ColumnAdHolder_ViewBinding(
      ActiveChannelRecyclerAdapter.ColumnAdHolder target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a SimpleDraweeView.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveChannelRecyclerAdapter.ColumnAdHolder target = this.target;
    // Unbind works once; the cleared target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
