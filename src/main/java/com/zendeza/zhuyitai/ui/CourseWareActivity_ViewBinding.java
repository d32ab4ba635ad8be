/*
 * Finds the order button in CourseWareActivity's view tree and sends its debounced taps to
 * onViewClicked; no other views are bound, and unbind, which may run only once, detaches the
 * listener.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class CourseWareActivity_ViewBinding implements Unbinder {
  private CourseWareActivity target;

  /**
   * Kept only so unbind can reach the order button, since the activity holds no field for it.
   */
  private View viewOrder;

  @UiThread
  public CourseWareActivity_ViewBinding(CourseWareActivity target) {
    // The decor view is the search root, so the layout must already be set or the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseWareActivity_ViewBinding(final CourseWareActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_order, "method 'onViewClicked'");
    viewOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewOrder.setOnClickListener(null);
    viewOrder = null;
  }
}
