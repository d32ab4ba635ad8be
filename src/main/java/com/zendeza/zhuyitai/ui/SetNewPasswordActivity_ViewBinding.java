/*
 * Fills the activity's view fields by id and routes clicks on the OK view and the agreement row to
 * target.onClick through debouncing listeners. The one-argument constructor searches from the
 * window's decor view. unbind nulls the fields and removes both listeners, and throws
 * IllegalStateException if called again once cleared.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.refactor.library.SmoothCheckBox;

import com.google.android.material.textfield.TextInputLayout;
import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class SetNewPasswordActivity_ViewBinding implements Unbinder {
  private SetNewPasswordActivity target;

  /**
   * Holds the OK view so unbind can detach its listener; the field below does the same for the
   * agreement row.
   */
  private View view2131232583;

  private View view2131231473;

  @UiThread
  public SetNewPasswordActivity_ViewBinding(SetNewPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetNewPasswordActivity_ViewBinding(final SetNewPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.text_ok, "field 'textOk' and method 'onClick'");
    target.textOk = Utils.castView(view, R.id.text_ok, "field 'textOk'", PFLightTextView.class);
    view2131232583 = view;
    // Both click listeners forward to the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", ShowHidePasswordEditText.class);
    target.layoutPassword = Utils.findRequiredViewAsType(source, R.id.layout_password, "field 'layoutPassword'", TextInputLayout.class);
    target.layoutPolicy = Utils.findRequiredViewAsType(source, R.id.layout_policy, "field 'layoutPolicy'", RelativeLayout.class);
    target.checkboxAgree = Utils.findRequiredViewAsType(source, R.id.checkbox_agree, "field 'checkboxAgree'", SmoothCheckBox.class);
    target.textPolicy = Utils.findRequiredViewAsType(source, R.id.text_policy, "field 'textPolicy'", TextView.class);
    target.textPrivacy = Utils.findRequiredViewAsType(source, R.id.text_privacy, "field 'textPrivacy'", TextView.class);
    // The agreement row is looked up only for its click listener and is not assigned to any
    // activity field.
    view = Utils.findRequiredView(source, R.id.layoutAgree, "method 'onClick'");
    view2131231473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetNewPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind call hits the check above instead of repeating the work.
    this.target = null;

    target.textOk = null;
    target.editPassword = null;
    target.layoutPassword = null;
    target.layoutPolicy = null;
    target.checkboxAgree = null;
    target.textPolicy = null;
    target.textPrivacy = null;

    // Detaching listeners drops their references to the activity held through target.
    view2131232583.setOnClickListener(null);
    view2131232583 = null;
    view2131231473.setOnClickListener(null);
    view2131231473 = null;
  }
}
