/*
 * Wires the views of SupplierChannelDemandAdapter.ViewHolder to its fields and clears them again.
 * The constructor looks up each view by id in the inflated card and assigns it to the matching
 * field. unbind nulls the same fields, so the holder stops referencing the view tree. Both lists
 * must stay in step with the holder's @BindView fields.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class SupplierChannelDemandAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SupplierChannelDemandAdapter.ViewHolder target;

  @UiThread
  public SupplierChannelDemandAdapter$ViewHolder_ViewBinding(
      SupplierChannelDemandAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given type, and uses the quoted field description in its message. A renamed id or a changed
    // widget type therefore fails here, at bind time.
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", PFLightTextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", PFLightTextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", PFLightTextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", PFLightTextView.class);
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", RelativeLayout.class);
    target.textState = Utils.findRequiredViewAsType(source, R.id.text_state, "field 'textState'", PFLightTextView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
    target.btnContact = Utils.findRequiredViewAsType(source, R.id.btn_contact, "field 'btnContact'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierChannelDemandAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textName = null;
    target.textPhone = null;
    target.textTime = null;
    target.textContent = null;
    target.layoutAll = null;
    target.textState = null;
    target.layoutTop = null;
    target.btnContact = null;
  }
}
