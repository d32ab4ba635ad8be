/*
 * Finds the five account-setting rows under a root view and routes each click to
 * AccountSettingActivity.onClick. It keeps the row references so that unbind can detach the
 * listeners and drop the activity. Every row is required, so construction must happen after the
 * activity's content view is set.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class AccountSettingActivity_ViewBinding implements Unbinder {
  private AccountSettingActivity target;

  private View linkmanView;

  private View commonConfereeView;

  private View accountSafeView;

  private View settingView;

  private View exitView;

  @UiThread
  public AccountSettingActivity_ViewBinding(AccountSettingActivity target) {
    // Using the window decor view as the root means ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSettingActivity_ViewBinding(final AccountSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the quoted text names the binding in that
    // error.
    view = Utils.findRequiredView(source, R.id.item_linkman, "method 'onClick'");
    linkmanView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_common_conferee, "method 'onClick'");
    commonConfereeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_account_safe, "method 'onClick'");
    accountSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_exit, "method 'onClick'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws rather than passing silently, because target is nulled the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is cleared before its reference is dropped, so the views no longer hold a path
    // back to the activity.
    linkmanView.setOnClickListener(null);
    linkmanView = null;
    commonConfereeView.setOnClickListener(null);
    commonConfereeView = null;
    accountSafeView.setOnClickListener(null);
    accountSafeView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    exitView.setOnClickListener(null);
    exitView = null;
  }
}
