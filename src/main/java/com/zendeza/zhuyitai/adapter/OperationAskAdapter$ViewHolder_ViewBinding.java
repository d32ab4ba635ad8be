/*
 * Wires the eight views of a question page into an OperationAskAdapter ViewHolder by id, and
 * clears them on unbind. The constructor runs once per inflated page; unbind releases the views
 * and throws if it is called a second time.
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
import com.zendeza.zhuyitai.view.info.DashLineView;

public class OperationAskAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private OperationAskAdapter.ViewHolder holder;

  @UiThread
  public OperationAskAdapter$ViewHolder_ViewBinding(OperationAskAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup fails if the id is missing from the page layout or holds a different view type,
    // and the quoted field name appears in that error.
    holder.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", PFLightTextView.class);
    holder.textComment1 = Utils.findRequiredViewAsType(source, R.id.text_comment_1, "field 'textComment1'", PFLightTextView.class);
    holder.imageHead1 = Utils.findRequiredViewAsType(source, R.id.image_head_1, "field 'imageHead1'", SimpleDraweeView.class);
    holder.textName1 = Utils.findRequiredViewAsType(source, R.id.text_name_1, "field 'textName1'", PFLightTextView.class);
    holder.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", DashLineView.class);
    holder.textComment2 = Utils.findRequiredViewAsType(source, R.id.text_comment_2, "field 'textComment2'", PFLightTextView.class);
    holder.imageHead2 = Utils.findRequiredViewAsType(source, R.id.image_head_2, "field 'imageHead2'", SimpleDraweeView.class);
    holder.textName2 = Utils.findRequiredViewAsType(source, R.id.text_name_2, "field 'textName2'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperationAskAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Nulling the fields lets the page views be collected while the holder itself lives on.
    holder.textTitle = null;
    holder.textComment1 = null;
    holder.imageHead1 = null;
    holder.textName1 = null;
    holder.line = null;
    holder.textComment2 = null;
    holder.imageHead2 = null;
    holder.textName2 = null;
  }
}
