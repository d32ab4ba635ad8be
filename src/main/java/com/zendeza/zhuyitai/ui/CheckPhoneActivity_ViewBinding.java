/*
 * Assigns the phone field and next button of CheckPhoneActivity from its view tree and sets both
 * to null again when unbound.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class CheckPhoneActivity_ViewBinding implements Unbinder {
  private CheckPhoneActivity target;

  @UiThread
  public CheckPhoneActivity_ViewBinding(CheckPhoneActivity target) {
    // Searches the activity's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckPhoneActivity_ViewBinding(CheckPhoneActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or of another class, naming the field in the message.
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", MaterialEditText.class);
    target.mPftNext = Utils.findRequiredViewAsType(source, R.id.pft_next, "field 'mPftNext'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckPhoneActivity target = this.target;
    // Unbinding twice fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditPhone = null;
    target.mPftNext = null;
  }
}
