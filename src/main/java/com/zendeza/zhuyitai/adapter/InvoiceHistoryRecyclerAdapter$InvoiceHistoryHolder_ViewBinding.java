/*
 * Wires a row holder to its layout. The constructor finds the company text, code text and checkbox
 * views inside the row by id and casts each one to its expected type. unbind sets those holder
 * fields back to null. A binding can be cleared only once.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.refactor.library.SmoothCheckBox;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class InvoiceHistoryRecyclerAdapter$InvoiceHistoryHolder_ViewBinding implements Unbinder {
  private InvoiceHistoryRecyclerAdapter.InvoiceHistoryHolder target;

  @UiThread
  public InvoiceHistoryRecyclerAdapter$InvoiceHistoryHolder_ViewBinding(InvoiceHistoryRecyclerAdapter.InvoiceHistoryHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.textCompany = Utils.findRequiredViewAsType(source, R.id.text_company, "field 'textCompany'", PFLightTextView.class);
    target.textCode = Utils.findRequiredViewAsType(source, R.id.text_code, "field 'textCode'", PFLightTextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", SmoothCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceHistoryRecyclerAdapter.InvoiceHistoryHolder target = this.target;
    // target is nulled on the first call, so a second unbind fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textCompany = null;
    target.textCode = null;
    target.checkBox = null;
  }
}
