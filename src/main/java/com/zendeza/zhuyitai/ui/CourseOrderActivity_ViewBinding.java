/*
 * Looks up the order form's four MaterialEditText inputs, its ScrollView and its bottom
 * LinearLayout in a view tree, stores them in CourseOrderActivity's fields, and routes taps on the
 * submit button to onViewClicked; unbind undoes every assignment and may run only once.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.zendeza.zhuyitai.R;

public class CourseOrderActivity_ViewBinding implements Unbinder {
  private CourseOrderActivity target;

  /**
   * Kept because the submit button has no field on the activity, yet unbind still needs it to
   * remove the listener.
   */
  private View viewSubmit;

  @UiThread
  public CourseOrderActivity_ViewBinding(CourseOrderActivity target) {
    // The decor view is the search root, so setContentView must already have run or the required
    // lookups throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseOrderActivity_ViewBinding(final CourseOrderActivity target, View source) {
    this.target = target;

    View view;
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", MaterialEditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", MaterialEditText.class);
    target.editCompany = Utils.findRequiredViewAsType(source, R.id.edit_company, "field 'editCompany'", MaterialEditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", MaterialEditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_submit, "method 'onViewClicked'");
    viewSubmit = view;
    // The debounced listener ignores further clicks on any debounced view until a re-enable posted
    // to the main thread runs, so a quick double tap calls onViewClicked once.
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
    CourseOrderActivity target = this.target;
    // The local copy lets this.target be cleared before the fields are, so a second unbind throws
    // at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;
    target.editPhone = null;
    target.editCompany = null;
    target.editEmail = null;
    target.scrollView = null;
    target.layoutBottom = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
