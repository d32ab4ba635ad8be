/*
 * Wires BindBankCardActivity's views from a source view tree into the activity's fields, sends
 * taps on the four frame layouts to the activity's onClick, and undoes all of it in unbind. The
 * one-argument constructor uses the window's decor view as the source. Each clickable layout is
 * also kept in a private field, so unbind can detach its listener after the activity's fields have
 * been nulled. unbind may run only once.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;
import com.zendeza.zhuyitai.R;

public class BindBankCardActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. A null value means the bindings are already
   * released, which makes a second unbind throw.
   */
  private BindBankCardActivity target;

  /**
   * Kept only so unbind can remove the click listener. The same view also sits in the activity's
   * layoutName field, which unbind clears first.
   */
  private View viewLayoutName;

  private View viewLayoutBank;

  private View viewLayoutBranch;

  private View viewLayoutCardId;

  @UiThread
  public BindBankCardActivity_ViewBinding(BindBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindBankCardActivity_ViewBinding(final BindBankCardActivity target, View source) {
    this.target = target;

    // Reused for each clickable layout. It is looked up once as a plain View, then cast for the
    // activity field and given a listener, so one lookup serves both.
    View view;
    // Each required lookup throws if the id is missing from source or the view is not of the given
    // class. The descriptive string names the field in that error.
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textBank = Utils.findRequiredViewAsType(source, R.id.text_bank, "field 'textBank'", TextView.class);
    target.textBranch = Utils.findRequiredViewAsType(source, R.id.text_branch, "field 'textBranch'", TextView.class);
    target.textCardId = Utils.findRequiredViewAsType(source, R.id.text_card_id, "field 'textCardId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_name, "field 'layoutName' and method 'onClick'");
    target.layoutName = Utils.castView(view, R.id.layout_name, "field 'layoutName'", FrameLayout.class);
    viewLayoutName = view;
    // All four layouts share the activity's single onClick, so that method must tell them apart by
    // the view it receives. The debouncing wrapper drops rapid repeat taps before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bank, "field 'layoutBank' and method 'onClick'");
    target.layoutBank = Utils.castView(view, R.id.layout_bank, "field 'layoutBank'", FrameLayout.class);
    viewLayoutBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_branch, "field 'layoutBranch' and method 'onClick'");
    target.layoutBranch = Utils.castView(view, R.id.layout_branch, "field 'layoutBranch'", FrameLayout.class);
    viewLayoutBranch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_card_id, "field 'layoutCardId' and method 'onClick'");
    target.layoutCardId = Utils.castView(view, R.id.layout_card_id, "field 'layoutCardId'", FrameLayout.class);
    viewLayoutCardId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindBankCardActivity target = this.target;
    // A second call fails at once instead of touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.save = null;
    target.textName = null;
    target.textBank = null;
    target.textBranch = null;
    target.textCardId = null;
    target.layoutName = null;
    target.layoutBank = null;
    target.layoutBranch = null;
    target.layoutCardId = null;
    target.loading = null;

    // Listeners are removed from the retained views so those views no longer hold the anonymous
    // listeners that reference the activity.
    viewLayoutName.setOnClickListener(null);
    viewLayoutName = null;
    viewLayoutBank.setOnClickListener(null);
    viewLayoutBank = null;
    viewLayoutBranch.setOnClickListener(null);
    viewLayoutBranch = null;
    viewLayoutCardId.setOnClickListener(null);
    viewLayoutCardId = null;
  }
}
