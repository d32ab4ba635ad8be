/*
 * Finds the footer's loading LinearLayout by id in the footer layout and stores it on the
 * FooterViewHolder. unbind nulls it again and throws if it is called twice.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class ConfereeListRecyclerAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private ConfereeListRecyclerAdapter.FooterViewHolder target;

  @UiThread
  public ConfereeListRecyclerAdapter$FooterViewHolder_ViewBinding(
      ConfereeListRecyclerAdapter.FooterViewHolder target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfereeListRecyclerAdapter.FooterViewHolder target = this.target;
    // A null target means unbind already ran, so the holder is not touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
  }
}
