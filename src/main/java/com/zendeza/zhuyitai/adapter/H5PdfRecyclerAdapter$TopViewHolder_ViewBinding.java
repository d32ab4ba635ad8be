/*
 * Binds the title, size and description text views of the PDF page's header holder from the row
 * view, then releases them on unbind. Each required lookup throws IllegalStateException when its
 * id is missing or the view is not a PFLightTextView.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class H5PdfRecyclerAdapter$TopViewHolder_ViewBinding implements Unbinder {
  private H5PdfRecyclerAdapter.TopViewHolder target;

  @UiThread
  public H5PdfRecyclerAdapter$TopViewHolder_ViewBinding(H5PdfRecyclerAdapter.TopViewHolder target,
      View source) {
    this.target = target;

    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", PFLightTextView.class);
    target.textSize = Utils.findRequiredViewAsType(source, R.id.text_size, "field 'textSize'", PFLightTextView.class);
    target.textDescribe = Utils.findRequiredViewAsType(source, R.id.text_describe, "field 'textDescribe'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5PdfRecyclerAdapter.TopViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind hits the guard above and throws.
    this.target = null;

    target.textName = null;
    target.textSize = null;
    target.textDescribe = null;
  }
}
