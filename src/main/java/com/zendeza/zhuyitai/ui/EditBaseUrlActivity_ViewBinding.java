/*
 * Binds EditBaseUrlActivity's confirm button, text area and tip text to its fields and sends
 * confirm taps, debounced, to its no-argument onClick; unbind reverses this once.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.zendeza.zhuyitai.R;

public class EditBaseUrlActivity_ViewBinding implements Unbinder {
  private EditBaseUrlActivity target;

  /**
   * Held only so unbind can remove the confirm listener.
   */
  private View confirmView;

  @UiThread
  public EditBaseUrlActivity_ViewBinding(EditBaseUrlActivity target) {
    // The root is the decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditBaseUrlActivity_ViewBinding(final EditBaseUrlActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if confirm is missing or not a TextView; the text names both
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is ignored because onClick takes no argument.
        target.onClick();
      }
    });
    target.editTextArea = Utils.findRequiredViewAsType(source, R.id.edit_text_area, "field 'editTextArea'", MaterialEditText.class);
    target.textTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'textTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBaseUrlActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirm = null;
    target.editTextArea = null;
    target.textTip = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
