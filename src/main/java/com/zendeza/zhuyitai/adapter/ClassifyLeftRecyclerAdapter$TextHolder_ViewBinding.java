/*
 * Binds the text and divider fields of a ClassifyLeftRecyclerAdapter TextHolder to views in an
 * inflated row and clears them again once in unbind.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class ClassifyLeftRecyclerAdapter$TextHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a repeated unbind is detected.
   */
  private ClassifyLeftRecyclerAdapter.TextHolder target;

  @UiThread
  public ClassifyLeftRecyclerAdapter$TextHolder_ViewBinding(ClassifyLeftRecyclerAdapter.TextHolder target, View source) {
    this.target = target;

    target.textItem = Utils.findRequiredViewAsType(source, R.id.text_item, "field 'textItem'", TextView.class);
    // The divider must be an ImageView in the row layout, or this lookup throws.
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyLeftRecyclerAdapter.TextHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textItem = null;
    target.line = null;
  }
}
