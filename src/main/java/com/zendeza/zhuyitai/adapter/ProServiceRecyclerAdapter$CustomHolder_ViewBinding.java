/*
 * Connects a ProServiceRecyclerAdapter.CustomHolder to the info text and the apply button of its
 * row view, and can release those references once.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class ProServiceRecyclerAdapter$CustomHolder_ViewBinding implements Unbinder {
  private ProServiceRecyclerAdapter.CustomHolder target;

  @UiThread
  public ProServiceRecyclerAdapter$CustomHolder_ViewBinding(
      ProServiceRecyclerAdapter.CustomHolder target, View source) {
    this.target = target;

    // Each view is looked up by id and checked against the field type; the quoted name shows up in
    // the error when the lookup or the cast fails.
    target.textInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'textInfo'", PFLightTextView.class);
    target.buttonApply = Utils.findRequiredViewAsType(source, R.id.image_apply_now, "field 'buttonApply'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProServiceRecyclerAdapter.CustomHolder target = this.target;
    // The stored target is set to null before the fields are cleared, so a repeated unbind throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textInfo = null;
    target.buttonApply = null;
  }
}
