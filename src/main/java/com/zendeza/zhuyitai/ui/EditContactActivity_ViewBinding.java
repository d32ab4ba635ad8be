/*
 * Wires EditContactActivity's annotated fields and its onClick handler to views found under a root
 * view, and undoes the wiring on unbind. The one-argument constructor uses the window's decor view
 * as the root. The save text and the checkbox row each get a debouncing listener that forwards to
 * target.onClick. Their views are kept so unbind can remove those listeners. unbind clears every
 * field and may run only once.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.refactor.library.SmoothCheckBox;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class EditContactActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private EditContactActivity target;

  /**
   * Kept only so unbind can remove its click listener; there is no activity field for the checkbox
   * row.
   */
  private View viewTextSave;

  private View viewLayoutCheck;

  @UiThread
  public EditContactActivity_ViewBinding(EditContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditContactActivity_ViewBinding(final EditContactActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if R.id.text_save is missing from the layout; the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.text_save, "field 'textSave' and method 'onClick'");
    target.textSave = Utils.castView(view, R.id.text_save, "field 'textSave'", PFLightTextView.class);
    viewTextSave = view;
    // DebouncingOnClickListener drops repeated taps that arrive before the previous one has been
    // handled, so one quick double tap does not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.checkboxContact = Utils.findRequiredViewAsType(source, R.id.checkbox_contact, "field 'checkboxContact'", SmoothCheckBox.class);
    // The checkbox row is looked up only for its click; it is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.layout_check, "method 'onClick'");
    viewLayoutCheck = view;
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
    EditContactActivity target = this.target;
    // A second unbind throws instead of failing silently on the listeners already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textSave = null;
    target.editName = null;
    target.editPhone = null;
    target.checkboxContact = null;

    viewTextSave.setOnClickListener(null);
    viewTextSave = null;
    viewLayoutCheck.setOnClickListener(null);
    viewLayoutCheck = null;
  }
}
