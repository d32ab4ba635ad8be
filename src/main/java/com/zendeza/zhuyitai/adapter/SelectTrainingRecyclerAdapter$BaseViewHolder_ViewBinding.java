/*
 * Binds the eleven views of a SelectTrainingRecyclerAdapter row to BaseViewHolder's fields and
 * clears them again. The constructor looks up each view by id in the row and checks its type.
 * unbind nulls every field and can run only once.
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

public class SelectTrainingRecyclerAdapter$BaseViewHolder_ViewBinding implements Unbinder {
  private SelectTrainingRecyclerAdapter.BaseViewHolder target;

  @UiThread
  public SelectTrainingRecyclerAdapter$BaseViewHolder_ViewBinding(SelectTrainingRecyclerAdapter.BaseViewHolder target,
      View source) {
    this.target = target;

    // leftMargin is looked up without a type check because the field is a plain View, which the
    // adapter only shows or hides.
    target.leftMargin = Utils.findRequiredView(source, R.id.left_margin, "field 'leftMargin'");
    target.trainingName = Utils.findRequiredViewAsType(source, R.id.training_name, "field 'trainingName'", PFLightTextView.class);
    target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", PFLightTextView.class);
    target.trainingPrice = Utils.findRequiredViewAsType(source, R.id.training_price, "field 'trainingPrice'", PFLightTextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", PFLightTextView.class);
    target.limit = Utils.findRequiredViewAsType(source, R.id.limit, "field 'limit'", PFLightTextView.class);
    target.imageSelected = Utils.findRequiredViewAsType(source, R.id.image_selected, "field 'imageSelected'", ImageView.class);
    // The dashed line is bound for every row; the adapter hides it only on the "不参加" row.
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", DashLineView.class);
    target.layoutTraining = Utils.findRequiredViewAsType(source, R.id.layout_training, "field 'layoutTraining'", RelativeLayout.class);
    target.tipNeedExamine = Utils.findRequiredViewAsType(source, R.id.tip_need_examine, "field 'tipNeedExamine'", PFLightTextView.class);
    target.ticketDetail = Utils.findRequiredViewAsType(source, R.id.ticket_detail, "field 'ticketDetail'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTrainingRecyclerAdapter.BaseViewHolder target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftMargin = null;
    target.trainingName = null;
    target.mark = null;
    target.trainingPrice = null;
    target.unit = null;
    target.limit = null;
    target.imageSelected = null;
    target.line = null;
    target.layoutTraining = null;
    target.tipNeedExamine = null;
    target.ticketDetail = null;
  }
}
