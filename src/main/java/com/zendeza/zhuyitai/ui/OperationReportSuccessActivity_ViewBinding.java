/*
 * Wires a click on back_operation to onViewClicked and removes it on unbind. The view fills no
 * activity field, so only the listener needs clearing.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class OperationReportSuccessActivity_ViewBinding implements Unbinder {
  private OperationReportSuccessActivity target;

  private View backView;

  @UiThread
  public OperationReportSuccessActivity_ViewBinding(OperationReportSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperationReportSuccessActivity_ViewBinding(final OperationReportSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // This is still a required lookup: a layout without back_operation throws here.
    view = Utils.findRequiredView(source, R.id.back_operation, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field directly, so a second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
