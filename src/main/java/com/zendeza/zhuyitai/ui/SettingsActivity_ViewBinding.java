/*
 * Connects SettingsActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id and assigns it to the activity's fields, then attaches debouncing click
 * listeners to the four clickable rows, each of which calls target.onClick. The views that carry
 * listeners are kept in fields so unbind can detach those listeners. unbind clears all of this and
 * may be called only once.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the bindings as already cleared.
   */
  private SettingsActivity target;

  /**
   * These views are held only so unbind can remove their click listeners.
   */
  private View privacyView;
  private View clearCacheView;
  private View checkUpdateView;
  private View serviceView;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // description is used in that error message.
    target.textCache = Utils.findRequiredViewAsType(source, R.id.text_cache, "field 'textCache'", TextView.class);
    target.textVersion = Utils.findRequiredViewAsType(source, R.id.text_version, "field 'textVersion'", TextView.class);
    target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'btnSwitch'", SwitchCompat.class);
    target.llSwitchOnlyExpert = Utils.findRequiredViewAsType(source, R.id.ll_switch_only_expert, "field 'llSwitchOnlyExpert'", LinearLayout.class);
    target.viewOnlyExpert = Utils.findRequiredView(source, R.id.view_only_expert, "field 'viewOnlyExpert'");
    target.layoutPush = Utils.findRequiredViewAsType(source, R.id.layout_push, "field 'layoutPush'", LinearLayout.class);
    target.switchPush = Utils.findRequiredViewAsType(source, R.id.switch_push, "field 'switchPush'", SwitchCompat.class);
    target.layoutInterrupt = Utils.findRequiredViewAsType(source, R.id.layout_interrupt, "field 'layoutInterrupt'", FrameLayout.class);
    View view;
    // The privacy row is both a field and a click target, so it is looked up once, cast for the
    // field and then given a listener.
    view = Utils.findRequiredView(source, R.id.layout_see_privacy, "field 'layoutSeePrivacy' and method 'onClick'");
    target.layoutSeePrivacy = Utils.castView(view, R.id.layout_see_privacy, "field 'layoutSeePrivacy'", FrameLayout.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining three rows have no field in the activity and are looked up only to attach
    // their click listeners.
    view = Utils.findRequiredView(source, R.id.layout_delete_cache, "method 'onClick'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_check_update, "method 'onClick'");
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_customer_service, "method 'onClick'");
    serviceView = view;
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
    SettingsActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding onto the views after unbinding.
    target.textCache = null;
    target.textVersion = null;
    target.btnSwitch = null;
    target.llSwitchOnlyExpert = null;
    target.viewOnlyExpert = null;
    target.layoutPush = null;
    target.switchPush = null;
    target.layoutInterrupt = null;
    target.layoutSeePrivacy = null;

    // Removing each listener drops the anonymous listener's reference to the activity, and each
    // view field is then cleared.
    privacyView.setOnClickListener(null);
    privacyView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
  }
}
