/*
 * Connects a BillCodePopup's title, information and close text fields to views found by id in a
 * root view, and clears them on unbind. If any of the three ids is missing from the root, or
 * belongs to a view that is not a PFLightTextView, the constructor throws.
 */
package com.zendeza.zhuyitai.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class BillCodePopup_ViewBinding implements Unbinder {
  private BillCodePopup target;

  @UiThread
  public BillCodePopup_ViewBinding(BillCodePopup target, View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", PFLightTextView.class);
    target.textInfo = Utils.findRequiredViewAsType(source, R.id.ptv_meeting_info, "field 'textInfo'", PFLightTextView.class);
    target.ptvClose = Utils.findRequiredViewAsType(source, R.id.ptv_close, "field 'ptvClose'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillCodePopup target = this.target;
    // Only the first unbind succeeds; later calls throw because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.textInfo = null;
    target.ptvClose = null;
  }
}
