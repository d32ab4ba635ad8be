/*
 * Wires the header holder's image and divider views from the inflated item into its fields. Unbind
 * clears both so the holder no longer references the views. Clearing target first means a second
 * unbind call throws instead of silently doing nothing.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class ServiceListRecyclerAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private ServiceListRecyclerAdapter.HeaderViewHolder target;

  @UiThread
  public ServiceListRecyclerAdapter$HeaderViewHolder_ViewBinding(
      ServiceListRecyclerAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    // The line field is a plain View, so this lookup only checks that the id exists, not its
    // class.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceListRecyclerAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.line = null;
  }
}
