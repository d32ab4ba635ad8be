/*
 * Finds the supplier row's three count labels, its date label and its join button in the inflated
 * view and stores them on the holder; unbind clears them and can run only once.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class HomeRecRecyclerAdapter$NewSupplierHolder_ViewBinding implements Unbinder {
  private HomeRecRecyclerAdapter.NewSupplierHolder target;

  /**
   * The three texts and the time label must be the custom light text view and the join button an
   * ImageView, or the typed lookup fails naming the field.
   */
  @UiThread
  public HomeRecRecyclerAdapter$NewSupplierHolder_ViewBinding(
      HomeRecRecyclerAdapter.NewSupplierHolder target, View source) {
    this.target = target;

    target.text1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text1'", PFLightTextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'text2'", PFLightTextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'text3'", PFLightTextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", PFLightTextView.class);
    target.btnJoin = Utils.findRequiredViewAsType(source, R.id.btn_join, "field 'btnJoin'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecRecyclerAdapter.NewSupplierHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the null check above catches a repeated unbind.
    this.target = null;

    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.textTime = null;
    target.btnJoin = null;
  }
}
