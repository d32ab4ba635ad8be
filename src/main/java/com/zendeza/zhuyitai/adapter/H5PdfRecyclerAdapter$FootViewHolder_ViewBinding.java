/*
 * Binds the seven text views of the PDF page's footer holder to views found in an inflated row,
 * and later clears them. The constructor looks each one up by resource id with ButterKnife's
 * Utils, which throws IllegalStateException if an id is absent or the view has another type.
 * unbind drops its own reference before nulling the holder fields, so it can run only once.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class H5PdfRecyclerAdapter$FootViewHolder_ViewBinding implements Unbinder {
  private H5PdfRecyclerAdapter.FootViewHolder target;

  @UiThread
  public H5PdfRecyclerAdapter$FootViewHolder_ViewBinding(H5PdfRecyclerAdapter.FootViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name appears only in the exception message when this lookup fails.
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", PFLightTextView.class);
    target.textSpot = Utils.findRequiredViewAsType(source, R.id.text_spot, "field 'textSpot'", PFLightTextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", PFLightTextView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title_1, "field 'title1'", PFLightTextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title_2, "field 'title2'", PFLightTextView.class);
    target.title3 = Utils.findRequiredViewAsType(source, R.id.title_3, "field 'title3'", PFLightTextView.class);
    target.title4 = Utils.findRequiredViewAsType(source, R.id.title_4, "field 'title4'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5PdfRecyclerAdapter.FootViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyName = null;
    target.textSpot = null;
    target.textPhone = null;
    target.title1 = null;
    target.title2 = null;
    target.title3 = null;
    target.title4 = null;
  }
}
