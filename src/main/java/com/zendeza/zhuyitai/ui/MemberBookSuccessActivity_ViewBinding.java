/*
 * Wires the back text in MemberBookSuccessActivity's layout to its onViewClicked handler through a
 * debouncing listener. unbind removes that listener and drops the held references.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class MemberBookSuccessActivity_ViewBinding implements Unbinder {
  private MemberBookSuccessActivity target;

  private View view;

  @UiThread
  public MemberBookSuccessActivity_ViewBinding(MemberBookSuccessActivity target) {
    // Uses the window's decor view as the search root, so the id is found anywhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberBookSuccessActivity_ViewBinding(final MemberBookSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string is only
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.text_back, "method 'onViewClicked'");
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once; a second call finds target already null and throws.
    if (this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Removes the listener so the view no longer calls back into the released activity.
    this.view.setOnClickListener(null);
    this.view = null;
  }
}
