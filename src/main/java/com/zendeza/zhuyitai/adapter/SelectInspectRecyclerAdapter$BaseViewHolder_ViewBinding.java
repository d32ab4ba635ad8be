/*
 * Wires a SelectInspectRecyclerAdapter.BaseViewHolder to its row views, which the ticket rows and
 * the footer row share. The constructor finds ten views by id in the source view and stores them
 * in the holder's fields. It casts each view except leftMargin to its declared type. unbind clears
 * the same fields and can succeed only once per binding.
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
import com.zendeza.zhuyitai.view.info.DashLineView;

public class SelectInspectRecyclerAdapter$BaseViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it is null after unbind.
   */
  private SelectInspectRecyclerAdapter.BaseViewHolder target;

  @UiThread
  public SelectInspectRecyclerAdapter$BaseViewHolder_ViewBinding(
      SelectInspectRecyclerAdapter.BaseViewHolder target, View source) {
    this.target = target;

    target.leftMargin = Utils.findRequiredView(source, R.id.left_margin, "field 'leftMargin'");
    target.inspectName = Utils.findRequiredViewAsType(source, R.id.inspect_name, "field 'inspectName'", PFLightTextView.class);
    target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", PFLightTextView.class);
    target.inspectPrice = Utils.findRequiredViewAsType(source, R.id.inspect_price, "field 'inspectPrice'", PFLightTextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", PFLightTextView.class);
    target.limit = Utils.findRequiredViewAsType(source, R.id.limit, "field 'limit'", PFLightTextView.class);
    target.imageSelected = Utils.findRequiredViewAsType(source, R.id.image_selected, "field 'imageSelected'", ImageView.class);
    // The separator is cast to DashLineView, so the view with id R.id.line must be of that class
    // or the lookup fails.
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", DashLineView.class);
    target.layoutInspect = Utils.findRequiredViewAsType(source, R.id.layout_inspect, "field 'layoutInspect'", RelativeLayout.class);
    target.tipNeedExamine = Utils.findRequiredViewAsType(source, R.id.tip_need_examine, "field 'tipNeedExamine'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectInspectRecyclerAdapter.BaseViewHolder target = this.target;
    // A second unbind finds target already null and throws here, because the reference is cleared
    // before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the holder's references to the row views once the binding is
    // released.
    target.leftMargin = null;
    target.inspectName = null;
    target.mark = null;
    target.inspectPrice = null;
    target.unit = null;
    target.limit = null;
    target.imageSelected = null;
    target.line = null;
    target.layoutInspect = null;
    target.tipNeedExamine = null;
  }
}
