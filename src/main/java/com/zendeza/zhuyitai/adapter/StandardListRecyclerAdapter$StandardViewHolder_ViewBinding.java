/*
 * Fills the four view fields of a list item holder from its row view when constructed, and unbind
 * nulls the same four fields and drops the holder, so each binding can be undone exactly once.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class StandardListRecyclerAdapter$StandardViewHolder_ViewBinding implements Unbinder {
  private StandardListRecyclerAdapter.StandardViewHolder target;

  @UiThread
  public StandardListRecyclerAdapter$StandardViewHolder_ViewBinding(
      StandardListRecyclerAdapter.StandardViewHolder target, View source) {
    this.target = target;

    // Each lookup throws at once if the row layout lacks the id or the view has another type, so
    // all four fields are non-null after construction.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", PFLightTextView.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", PFLightTextView.class);
    target.textDescribe = Utils.findRequiredViewAsType(source, R.id.text_describe, "field 'textDescribe'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StandardListRecyclerAdapter.StandardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call hit the null check above.
    this.target = null;

    target.image = null;
    target.textName = null;
    target.textNumber = null;
    target.textDescribe = null;
  }
}
