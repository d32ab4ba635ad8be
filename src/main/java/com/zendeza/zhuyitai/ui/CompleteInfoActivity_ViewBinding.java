/*
 * Binds the views of CompleteInfoActivity from a root view into the activity's fields. Clicks on
 * the jump text, the OK text and the industry row all go to the activity's single onClick, which
 * tells them apart by the clicked view. The constructor looks up each view by id and casts it to
 * the field type. It also keeps the clicked views, so that unbind can later detach their
 * listeners. unbind may run only once: it clears the activity fields, removes the three listeners
 * and drops its own references.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.rey.material.widget.ProgressView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class CompleteInfoActivity_ViewBinding implements Unbinder {
  private CompleteInfoActivity target;

  private View viewTextJump;

  private View viewTextOk;

  private View viewLayoutIndustry;

  @UiThread
  public CompleteInfoActivity_ViewBinding(CompleteInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteInfoActivity_ViewBinding(final CompleteInfoActivity target, View source) {
    this.target = target;

    View view;
    // The lookup requires the view to exist, and castView requires it to have the declared type,
    // so a layout without text_jump fails here.
    view = Utils.findRequiredView(source, R.id.text_jump, "field 'textJump' and method 'onClick'");
    target.textJump = Utils.castView(view, R.id.text_jump, "field 'textJump'", PFLightTextView.class);
    viewTextJump = view;
    // All three listeners are debounced wrappers that forward to the same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_ok, "field 'textOk' and method 'onClick'");
    target.textOk = Utils.castView(view, R.id.text_ok, "field 'textOk'", PFLightTextView.class);
    viewTextOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textIndustry = Utils.findRequiredViewAsType(source, R.id.text_industry, "field 'textIndustry'", PFLightTextView.class);
    target.editCompany = Utils.findRequiredViewAsType(source, R.id.edit_company, "field 'editCompany'", MaterialEditText.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressView.class);
    // The industry row is only a click target and has no field on the activity. This reference is
    // therefore the only handle for detaching its listener in unbind.
    view = Utils.findRequiredView(source, R.id.layout_industry, "method 'onClick'");
    viewLayoutIndustry = view;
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
    CompleteInfoActivity target = this.target;
    // A second call fails fast with this exception, before it reaches the listener-holding views
    // that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textJump = null;
    target.textOk = null;
    target.textIndustry = null;
    target.editCompany = null;
    target.loading = null;

    viewTextJump.setOnClickListener(null);
    viewTextJump = null;
    viewTextOk.setOnClickListener(null);
    viewTextOk = null;
    viewLayoutIndustry.setOnClickListener(null);
    viewLayoutIndustry = null;
  }
}
