/*
 * Binds every view field of the supplier row holder when ButterKnife.bind is called on it, and
 * clears them on unbind. The constructor runs once per inflated row, and each lookup checks both
 * that the id is present in the layout and that the view has the expected type. unbind may run
 * only once per binder.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class SupplierListRecyclerAdapter2$SupplierViewHolder_ViewBinding implements Unbinder {
  private SupplierListRecyclerAdapter2.SupplierViewHolder target;

  @UiThread
  public SupplierListRecyclerAdapter2$SupplierViewHolder_ViewBinding(
      SupplierListRecyclerAdapter2.SupplierViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails at once if the layout lacks the id or the view has another type,
    // so every view used by the adapter's bind step is present.
    target.imageLogo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'imageLogo'", SimpleDraweeView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", PFLightTextView.class);
    target.textClassify = Utils.findRequiredViewAsType(source, R.id.text_classify, "field 'textClassify'", PFLightTextView.class);
    target.textScope = Utils.findRequiredViewAsType(source, R.id.text_scope, "field 'textScope'", PFLightTextView.class);
    target.imageVip = Utils.findRequiredViewAsType(source, R.id.image_vip, "field 'imageVip'", ImageView.class);
    // layoutFlag is the container, and flagGood, flagChcc and flagTopTen are looked up separately
    // so the adapter can show each badge on its own.
    target.layoutFlag = Utils.findRequiredViewAsType(source, R.id.layout_flag, "field 'layoutFlag'", LinearLayout.class);
    target.flagGood = Utils.findRequiredViewAsType(source, R.id.flag_good, "field 'flagGood'", LinearLayout.class);
    target.flagChcc = Utils.findRequiredViewAsType(source, R.id.flag_chcc, "field 'flagChcc'", LinearLayout.class);
    target.flagTopTen = Utils.findRequiredViewAsType(source, R.id.flag_top_ten, "field 'flagTopTen'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierListRecyclerAdapter2.SupplierViewHolder target = this.target;
    // target is cleared before the fields, so any later unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.imageLogo = null;
    target.textName = null;
    target.textClassify = null;
    target.textScope = null;
    target.imageVip = null;
    target.layoutFlag = null;
    target.flagGood = null;
    target.flagChcc = null;
    target.flagTopTen = null;
  }
}
