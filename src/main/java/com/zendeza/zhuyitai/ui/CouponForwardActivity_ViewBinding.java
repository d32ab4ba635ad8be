/*
 * Binds CouponForwardActivity's four views from a view tree and routes clicks on the save view to
 * the activity's onClick; unbind undoes both. The one-argument constructor searches the window's
 * decor view, so the content view must already be set. A missing or wrongly typed view makes the
 * lookup fail.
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

public class CouponForwardActivity_ViewBinding implements Unbinder {
  private CouponForwardActivity target;

  /**
   * Kept only so that unbind can remove the click listener installed here.
   */
  private View viewTextSave;

  @UiThread
  public CouponForwardActivity_ViewBinding(CouponForwardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponForwardActivity_ViewBinding(final CouponForwardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text_save, "field 'textSave' and method 'onClick'");
    target.textSave = Utils.castView(view, R.id.text_save, "field 'textSave'", PFLightTextView.class);
    viewTextSave = view;
    // The debouncing listener collapses rapid repeated taps before they reach onClick, so a quick
    // double tap opens the confirmation flow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", MaterialEditText.class);
    target.textError = Utils.findRequiredViewAsType(source, R.id.text_error, "field 'textError'", PFLightTextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", ProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponForwardActivity target = this.target;
    // A second unbind throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textSave = null;
    target.editPhone = null;
    target.textError = null;
    target.loadingView = null;

    // Removing the listener ensures a later click on the retained view cannot call into the
    // unbound activity.
    viewTextSave.setOnClickListener(null);
    viewTextSave = null;
  }
}
