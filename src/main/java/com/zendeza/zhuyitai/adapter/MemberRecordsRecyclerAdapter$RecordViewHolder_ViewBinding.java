/*
 * Finds the five views of a member-record row by id and stores them in the row holder's fields,
 * then clears those fields again on unbind. Utils.findRequiredViewAsType throws if a view is
 * missing or has another type, so the row layout must contain all five ids. unbind may be called
 * only once.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class MemberRecordsRecyclerAdapter$RecordViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; a null value marks the bindings as cleared.
   */
  private MemberRecordsRecyclerAdapter.RecordViewHolder target;

  @UiThread
  public MemberRecordsRecyclerAdapter$RecordViewHolder_ViewBinding(
      MemberRecordsRecyclerAdapter.RecordViewHolder target, View source) {
    this.target = target;

    target.textName = Utils.findRequiredViewAsType(source, R.id.tip_name, "field 'textName'", PFLightTextView.class);
    target.textPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'textPrice'", PFLightTextView.class);
    target.textTerm = Utils.findRequiredViewAsType(source, R.id.text_term, "field 'textTerm'", PFLightTextView.class);
    target.textPayDate = Utils.findRequiredViewAsType(source, R.id.text_pay_date, "field 'textPayDate'", PFLightTextView.class);
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberRecordsRecyclerAdapter.RecordViewHolder target = this.target;
    // A second unbind fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textName = null;
    target.textPrice = null;
    target.textTerm = null;
    target.textPayDate = null;
    target.layoutAll = null;
  }
}
