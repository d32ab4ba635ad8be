/*
 * Finds the back button in CourseSuccessActivity's view tree and forwards its debounced clicks to
 * onViewClicked; unbind may run only once, and it clears the target and detaches that listener.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class CourseSuccessActivity_ViewBinding implements Unbinder {
  private CourseSuccessActivity target;

  /**
   * Holds the back button only so unbind can remove its listener, because the activity keeps no
   * field for it.
   */
  private View viewBack;

  @UiThread
  public CourseSuccessActivity_ViewBinding(CourseSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseSuccessActivity_ViewBinding(final CourseSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_back, "method 'onViewClicked'");
    viewBack = view;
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
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
