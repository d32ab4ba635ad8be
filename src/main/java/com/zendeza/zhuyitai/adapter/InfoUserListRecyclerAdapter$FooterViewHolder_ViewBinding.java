/*
 * Wires FooterViewHolder's loading field to the R.id.loading view inside the row, failing with an
 * exception if that view is missing or not a LinearLayout. unbind drops both the holder reference
 * and the field.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class InfoUserListRecyclerAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private InfoUserListRecyclerAdapter.FooterViewHolder target;

  @UiThread
  public InfoUserListRecyclerAdapter$FooterViewHolder_ViewBinding(
      InfoUserListRecyclerAdapter.FooterViewHolder target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoUserListRecyclerAdapter.FooterViewHolder target = this.target;
    // Because the first unbind nulls target, a second call throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
  }
}
