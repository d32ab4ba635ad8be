/*
 * Connects each view field of RoomPlanOrderActivity to the view with the matching id in a source
 * view, and sets them all back to null on unbind. The one-argument constructor uses the activity's
 * window decor view as the source, so the layout must already be set when it runs. Every lookup is
 * required, so the binding fails if an id is absent or its view has a different type.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class RoomPlanOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as cleared.
   */
  private RoomPlanOrderActivity target;

  @UiThread
  public RoomPlanOrderActivity_ViewBinding(RoomPlanOrderActivity target) {
    // Searches the whole window, including the activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomPlanOrderActivity_ViewBinding(RoomPlanOrderActivity target, View source) {
    this.target = target;

    target.ptvName = Utils.findRequiredViewAsType(source, R.id.ptv_name, "field 'ptvName'", PFLightTextView.class);
    target.ptvPrice = Utils.findRequiredViewAsType(source, R.id.ptv_price, "field 'ptvPrice'", PFLightTextView.class);
    target.ptvDiscounts = Utils.findRequiredViewAsType(source, R.id.ptv_discounts, "field 'ptvDiscounts'", PFLightTextView.class);
    target.llDiscounts = Utils.findRequiredViewAsType(source, R.id.ll_discounts, "field 'llDiscounts'", LinearLayout.class);
    target.ptvDetailPrice = Utils.findRequiredViewAsType(source, R.id.ptv_detail_price, "field 'ptvDetailPrice'", PFLightTextView.class);
    target.ptvDetailDiscounts = Utils.findRequiredViewAsType(source, R.id.ptv_detail_discounts, "field 'ptvDetailDiscounts'", PFLightTextView.class);
    target.ptvDetailSum = Utils.findRequiredViewAsType(source, R.id.ptv_detail_sum, "field 'ptvDetailSum'", PFLightTextView.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    target.ptvAgreement = Utils.findRequiredViewAsType(source, R.id.ptv_agreement, "field 'ptvAgreement'", PFLightTextView.class);
    target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
    target.llExplain = Utils.findRequiredViewAsType(source, R.id.ll_explain, "field 'llExplain'", LinearLayout.class);
    target.textPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'textPrice'", PFLightTextView.class);
    target.textSign = Utils.findRequiredViewAsType(source, R.id.text_sign, "field 'textSign'", PFLightTextView.class);
    target.ptvFlag = Utils.findRequiredViewAsType(source, R.id.ptv_flag, "field 'ptvFlag'", PFLightTextView.class);
    target.ptvFlag2 = Utils.findRequiredViewAsType(source, R.id.ptv_flag2, "field 'ptvFlag2'", PFLightTextView.class);
    // viewLine is declared as a plain View, so it is looked up without a type check.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomPlanOrderActivity target = this.target;
    // A second call to unbind throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call is caught by the check above.
    this.target = null;

    // Nulling the fields stops the activity from keeping the views alive after unbinding.
    target.ptvName = null;
    target.ptvPrice = null;
    target.ptvDiscounts = null;
    target.llDiscounts = null;
    target.ptvDetailPrice = null;
    target.ptvDetailDiscounts = null;
    target.ptvDetailSum = null;
    target.cbAgreement = null;
    target.ptvAgreement = null;
    target.llAgreement = null;
    target.llExplain = null;
    target.textPrice = null;
    target.textSign = null;
    target.ptvFlag = null;
    target.ptvFlag2 = null;
    target.viewLine = null;
  }
}
