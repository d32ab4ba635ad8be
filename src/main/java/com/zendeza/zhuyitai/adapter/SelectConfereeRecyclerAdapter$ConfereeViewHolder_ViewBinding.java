/*
 * Wires a SelectConfereeRecyclerAdapter.ConfereeViewHolder to its row views. The constructor looks
 * up six views by id in the source view and stores them in the holder's fields, and unbind later
 * clears those fields. Every lookup except line also casts the view to the field's type. The
 * quoted field name goes into the error raised when a view is missing.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class SelectConfereeRecyclerAdapter$ConfereeViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is set to null on unbind, which is how a second unbind call is
   * detected.
   */
  private SelectConfereeRecyclerAdapter.ConfereeViewHolder target;

  @UiThread
  public SelectConfereeRecyclerAdapter$ConfereeViewHolder_ViewBinding(
      SelectConfereeRecyclerAdapter.ConfereeViewHolder target, View source) {
    this.target = target;

    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", RelativeLayout.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", PFLightTextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", PFLightTextView.class);
    target.imageNotSelect = Utils.findRequiredViewAsType(source, R.id.image_not_select, "field 'imageNotSelect'", ImageView.class);
    target.imageSelected = Utils.findRequiredViewAsType(source, R.id.image_selected, "field 'imageSelected'", ImageView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectConfereeRecyclerAdapter.ConfereeViewHolder target = this.target;
    // The reference is nulled before the fields, so a repeated unbind call fails here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutAll = null;
    target.textName = null;
    target.textPhone = null;
    target.imageNotSelect = null;
    target.imageSelected = null;
    target.line = null;
  }
}
