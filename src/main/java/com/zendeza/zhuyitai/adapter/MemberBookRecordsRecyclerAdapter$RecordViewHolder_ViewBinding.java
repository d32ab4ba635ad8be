/*
 * Fills the nine view fields of MemberBookRecordsRecyclerAdapter.RecordViewHolder from an inflated
 * record row. These are the two status icons, the date, four book lines, the address and the row
 * container. The constructor assigns them from source, and unbind nulls them so the holder stops
 * referencing the views.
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

public class MemberBookRecordsRecyclerAdapter$RecordViewHolder_ViewBinding implements Unbinder {
  private MemberBookRecordsRecyclerAdapter.RecordViewHolder target;

  @UiThread
  public MemberBookRecordsRecyclerAdapter$RecordViewHolder_ViewBinding(MemberBookRecordsRecyclerAdapter.RecordViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if source lacks that id or the view is not the
    // given type. The record layout must therefore contain every one of these ids.
    target.imageSelect = Utils.findRequiredViewAsType(source, R.id.image_select, "field 'imageSelect'", ImageView.class);
    target.imagePost = Utils.findRequiredViewAsType(source, R.id.image_post, "field 'imagePost'", ImageView.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", PFLightTextView.class);
    target.textBook1 = Utils.findRequiredViewAsType(source, R.id.text_book_1, "field 'textBook1'", PFLightTextView.class);
    target.textBook2 = Utils.findRequiredViewAsType(source, R.id.text_book_2, "field 'textBook2'", PFLightTextView.class);
    target.textBook3 = Utils.findRequiredViewAsType(source, R.id.text_book_3, "field 'textBook3'", PFLightTextView.class);
    target.textBook4 = Utils.findRequiredViewAsType(source, R.id.text_book_4, "field 'textBook4'", PFLightTextView.class);
    target.textAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'textAddress'", PFLightTextView.class);
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberBookRecordsRecyclerAdapter.RecordViewHolder target = this.target;
    // Unbinding is one-shot. The target is cleared before the fields are nulled, so a repeat call
    // reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageSelect = null;
    target.imagePost = null;
    target.textDate = null;
    target.textBook1 = null;
    target.textBook2 = null;
    target.textBook3 = null;
    target.textBook4 = null;
    target.textAddress = null;
    target.layoutAll = null;
  }
}
