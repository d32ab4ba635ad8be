/*
 * Wires the eleven views of a plain coupon row into a CouponViewHolder and releases them again on
 * unbind. The constructor looks each view up by id inside the row's root view and stores it, cast
 * to the declared type, directly in the holder's package-visible fields. The holder's own
 * ButterKnife.bind call reaches this class, so every field is filled before the adapter binds any
 * data to that holder.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class MyCouponNewRecyclerAdapter$CouponViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private MyCouponNewRecyclerAdapter.CouponViewHolder target;

  @UiThread
  public MyCouponNewRecyclerAdapter$CouponViewHolder_ViewBinding(
      MyCouponNewRecyclerAdapter.CouponViewHolder target, View source) {
    this.target = target;

    // Each lookup fails while the holder is being constructed, not later at bind time, if the id
    // is absent from the layout or the view has another class. The quoted field name identifies
    // the culprit in that error.
    target.reduceSign = Utils.findRequiredViewAsType(source, R.id.reduce_sign, "field 'reduceSign'", PFLightTextView.class);
    target.textPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'textPrice'", PFLightTextView.class);
    target.cutSign = Utils.findRequiredViewAsType(source, R.id.cut_sign, "field 'cutSign'", PFLightTextView.class);
    target.textCode = Utils.findRequiredViewAsType(source, R.id.text_code, "field 'textCode'", PFLightTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", PFLightTextView.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", PFLightTextView.class);
    target.imageCouponOverdue = Utils.findRequiredViewAsType(source, R.id.image_coupon_overdue, "field 'imageCouponOverdue'", ImageView.class);
    target.imageCouponUsed = Utils.findRequiredViewAsType(source, R.id.image_coupon_used, "field 'imageCouponUsed'", ImageView.class);
    target.imageCouponIneffective = Utils.findRequiredViewAsType(source, R.id.image_coupon_ineffective, "field 'imageCouponIneffective'", ImageView.class);
    target.imageCouponSelected = Utils.findRequiredViewAsType(source, R.id.image_coupon_selected, "field 'imageCouponSelected'", ImageView.class);
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponNewRecyclerAdapter.CouponViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later unbind call throws instead of nulling an already
    // released holder a second time.
    this.target = null;

    // Each line mirrors one lookup in the constructor, so a new view must be added in both places.
    // Dropping the references lets the holder outlive its views without keeping them.
    target.reduceSign = null;
    target.textPrice = null;
    target.cutSign = null;
    target.textCode = null;
    target.textTitle = null;
    target.textDate = null;
    target.imageCouponOverdue = null;
    target.imageCouponUsed = null;
    target.imageCouponIneffective = null;
    target.imageCouponSelected = null;
    target.layoutAll = null;
  }
}
