/*
 * Assigns the eight view fields that MemberBooksAddressActivity marks with BindView, by looking up
 * each id under a root view. unbind nulls them all again.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class MemberBooksAddressActivity_ViewBinding implements Unbinder {
  private MemberBooksAddressActivity target;

  @UiThread
  public MemberBooksAddressActivity_ViewBinding(MemberBooksAddressActivity target) {
    // Searches the whole window through the decor view, so every id must exist somewhere in the
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberBooksAddressActivity_ViewBinding(MemberBooksAddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view is not of the given class. The
    // text explains the failure, so a layout change that drops or retypes a view fails here at
    // bind time.
    target.layoutAddAddress = Utils.findRequiredViewAsType(source, R.id.layout_add_address, "field 'layoutAddAddress'", LinearLayout.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", PFLightTextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", PFLightTextView.class);
    target.textAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'textAddress'", PFLightTextView.class);
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layoutAddress'", RelativeLayout.class);
    target.layoutSelected = Utils.findRequiredViewAsType(source, R.id.layout_selected, "field 'layoutSelected'", LinearLayout.class);
    target.textSumPrice = Utils.findRequiredViewAsType(source, R.id.text_sum_price, "field 'textSumPrice'", PFLightTextView.class);
    target.textSubmit = Utils.findRequiredViewAsType(source, R.id.text_submit, "field 'textSubmit'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberBooksAddressActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released with the layout; code running after unbind
    // that touches them will get a NullPointerException.
    target.layoutAddAddress = null;
    target.textName = null;
    target.textPhone = null;
    target.textAddress = null;
    target.layoutAddress = null;
    target.layoutSelected = null;
    target.textSumPrice = null;
    target.textSubmit = null;
  }
}
