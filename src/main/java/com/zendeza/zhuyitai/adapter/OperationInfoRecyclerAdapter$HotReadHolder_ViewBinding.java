/*
 * Binds the hot-read row: the constructor finds the three title text views by id in the row view
 * and stores them in the holder, failing with an exception that names the field if one is missing.
 * unbind nulls them and its target, and a second unbind throws IllegalStateException.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class OperationInfoRecyclerAdapter$HotReadHolder_ViewBinding implements Unbinder {
  private OperationInfoRecyclerAdapter.HotReadHolder target;

  @UiThread
  public OperationInfoRecyclerAdapter$HotReadHolder_ViewBinding(
      OperationInfoRecyclerAdapter.HotReadHolder target, View source) {
    this.target = target;

    target.text1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text1'", PFLightTextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'text2'", PFLightTextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'text3'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperationInfoRecyclerAdapter.HotReadHolder target = this.target;
    // The check runs before any field is touched, so a repeated call changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
  }
}
