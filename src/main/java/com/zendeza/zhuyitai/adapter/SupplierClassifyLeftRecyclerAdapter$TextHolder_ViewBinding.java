/*
 * Assigns the label and divider views of SupplierClassifyLeftRecyclerAdapter.TextHolder from a row
 * view, and nulls them on unbind. Each lookup fails at once if its id is missing or the view has
 * another type.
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

public class SupplierClassifyLeftRecyclerAdapter$TextHolder_ViewBinding implements Unbinder {
  private SupplierClassifyLeftRecyclerAdapter.TextHolder target;

  @UiThread
  public SupplierClassifyLeftRecyclerAdapter$TextHolder_ViewBinding(
      SupplierClassifyLeftRecyclerAdapter.TextHolder target, View source) {
    this.target = target;

    target.textItem = Utils.findRequiredViewAsType(source, R.id.text_item, "field 'textItem'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierClassifyLeftRecyclerAdapter.TextHolder target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textItem = null;
    target.line = null;
  }
}
