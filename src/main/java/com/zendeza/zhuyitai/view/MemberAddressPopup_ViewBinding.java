/*
 * ButterKnife binding for MemberAddressPopup: the constructor assigns the close icon, three input
 * fields and confirm text from the inflated layout, and unbind sets them back to null.
 */
package com.zendeza.zhuyitai.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class MemberAddressPopup_ViewBinding implements Unbinder {
  private MemberAddressPopup target;

  @UiThread
  public MemberAddressPopup_ViewBinding(MemberAddressPopup target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent or the view is not of the given class,
    // naming the field in the message.
    target.imageClose = Utils.findRequiredViewAsType(source, R.id.image_close, "field 'imageClose'", ImageView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", EditText.class);
    target.textConfirm = Utils.findRequiredViewAsType(source, R.id.text_confirm, "field 'textConfirm'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberAddressPopup target = this.target;
    // Clearing target before nulling the fields makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageClose = null;
    target.editName = null;
    target.editPhone = null;
    target.editAddress = null;
    target.textConfirm = null;
  }
}
