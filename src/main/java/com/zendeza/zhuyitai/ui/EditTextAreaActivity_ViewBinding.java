/*
 * Wires EditTextAreaActivity's confirm button, text area and tip label to views found under a root
 * view. The one-argument constructor uses the window's decor view as the root. The confirm view
 * gets a debouncing listener that calls the no-argument target.onClick, and the view is kept so
 * unbind can remove that listener. unbind clears the fields and throws if it is called a second
 * time.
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

public class EditTextAreaActivity_ViewBinding implements Unbinder {
  private EditTextAreaActivity target;

  private View viewConfirm;

  @UiThread
  public EditTextAreaActivity_ViewBinding(EditTextAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditTextAreaActivity_ViewBinding(final EditTextAreaActivity target, View source) {
    this.target = target;

    View view;
    // The confirm view is both stored as a field and given the click handler; a missing id throws
    // with this description.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument onClick, which runs validateInput(true) on each tap that gets
        // through the debounce.
        target.onClick();
      }
    });
    target.editTextArea = Utils.findRequiredViewAsType(source, R.id.edit_text_area, "field 'editTextArea'", MaterialEditText.class);
    // textTip starts with the layout's own visibility; onHide shows it only for some titles.
    target.textTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'textTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTextAreaActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirm = null;
    target.editTextArea = null;
    target.textTip = null;

    // Removes the listener so the view no longer refers to the activity through it.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
