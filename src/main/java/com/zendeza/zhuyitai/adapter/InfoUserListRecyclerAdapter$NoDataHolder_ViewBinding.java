/*
 * Wires NoDataHolder's textNoData field to the R.id.text_no_data view inside the row, failing with
 * an exception if that view is missing or not a PFLightTextView. unbind drops both the holder
 * reference and the field.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class InfoUserListRecyclerAdapter$NoDataHolder_ViewBinding implements Unbinder {
  private InfoUserListRecyclerAdapter.NoDataHolder target;

  @UiThread
  public InfoUserListRecyclerAdapter$NoDataHolder_ViewBinding(
      InfoUserListRecyclerAdapter.NoDataHolder target, View source) {
    this.target = target;

    target.textNoData = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'textNoData'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoUserListRecyclerAdapter.NoDataHolder target = this.target;
    // Because the first unbind nulls target, a second call throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textNoData = null;
  }
}
