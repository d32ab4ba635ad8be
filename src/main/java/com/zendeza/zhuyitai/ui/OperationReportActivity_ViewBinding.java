/*
 * Binds the eight views of OperationReportActivity and attaches its click handler to the confirm
 * button, then undoes both on unbind. Lookups are required, so a missing id or a view of another
 * type throws while the binding is built. The confirm view is kept in its own field because unbind
 * must still reach it after the activity's fields are nulled.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class OperationReportActivity_ViewBinding implements Unbinder {
  private OperationReportActivity target;

  private View confirmView;

  @UiThread
  public OperationReportActivity_ViewBinding(OperationReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperationReportActivity_ViewBinding(final OperationReportActivity target, View source) {
    this.target = target;

    target.editCompanyName = Utils.findRequiredViewAsType(source, R.id.edit_company_name, "field 'editCompanyName'", EditText.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editJob = Utils.findRequiredViewAsType(source, R.id.edit_job, "field 'editJob'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
    target.editDescribe = Utils.findRequiredViewAsType(source, R.id.edit_describe, "field 'editDescribe'", MaterialEditText.class);
    target.textCancel = Utils.findRequiredViewAsType(source, R.id.text_cancel, "field 'textCancel'", PFLightTextView.class);
    // The view is fetched untyped first because it serves both as the textConfirm field and as the
    // click source; castView then checks its type for the field.
    View view = Utils.findRequiredView(source, R.id.text_confirm, "field 'textConfirm' and method 'onClick'");
    target.textConfirm = Utils.castView(view, R.id.text_confirm, "field 'textConfirm'", PFLightTextView.class);
    confirmView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OperationReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editCompanyName = null;
    target.editName = null;
    target.editJob = null;
    target.editPhone = null;
    target.editEmail = null;
    target.editDescribe = null;
    target.textCancel = null;
    target.textConfirm = null;

    // Removing the listener drops the anonymous class's hold on target, which it captured as a
    // final parameter.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
