/*
 * Connects an OperationProAdapter.ViewHolder to the views of one page layout and later releases
 * them. The constructor fills the holder's fields from the given root view, and unbind clears
 * them. Both steps work on the same stored target, so unbind can succeed only once.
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

public class OperationProAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OperationProAdapter.ViewHolder target;

  @UiThread
  public OperationProAdapter$ViewHolder_ViewBinding(OperationProAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type; the quoted field name
    // appears in the error raised when the id is absent or the type does not match.
    target.imageHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'imageHead'", SimpleDraweeView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", PFLightTextView.class);
    target.textDescribe = Utils.findRequiredViewAsType(source, R.id.text_describe, "field 'textDescribe'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperationProAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageHead = null;
    target.textName = null;
    target.textDescribe = null;
  }
}
