/*
 * Connects SelectContactActivity's list field to the layout's recycler view and sends taps on the
 * add button to the activity's onClick. Lookups fail at construction if a view is missing. unbind
 * clears the field and the listener, and throws if called twice.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class SelectContactActivity_ViewBinding implements Unbinder {
  private SelectContactActivity target;

  private View viewButtonAdd;

  @UiThread
  public SelectContactActivity_ViewBinding(SelectContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectContactActivity_ViewBinding(final SelectContactActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerContacts = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerContacts'", RecyclerView.class);
    // The add button is bound only for its click; it is kept here solely so unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.button_add, "method 'onClick'");
    viewButtonAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContacts = null;

    // Removing the listener drops the button's reference back to the activity.
    viewButtonAdd.setOnClickListener(null);
    viewButtonAdd = null;
  }
}
