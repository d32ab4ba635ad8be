/*
 * Assigns ReportProcessActivity's actionMenuView from its layout, searching from the decor view
 * unless a root is passed, and nulls it on unbind. A missing or wrongly typed action_menu_view
 * throws during binding.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.ActionMenuView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class ReportProcessActivity_ViewBinding implements Unbinder {
  private ReportProcessActivity target;

  @UiThread
  public ReportProcessActivity_ViewBinding(ReportProcessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportProcessActivity_ViewBinding(ReportProcessActivity target, View source) {
    this.target = target;

    target.actionMenuView = Utils.findRequiredViewAsType(source, R.id.action_menu_view, "field 'actionMenuView'", ActionMenuView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportProcessActivity target = this.target;
    // Because target is cleared before the field, calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionMenuView = null;
  }
}
