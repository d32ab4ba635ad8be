/*
 * Looks up the three search boxes in the activity's layout, assigns them to its fields, and clears
 * those fields on unbind. A missing view, or one of another type, makes the lookup throw, so the
 * layout must contain all three ids as edit texts.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class ReportSearchActivity_ViewBinding implements Unbinder {
  private ReportSearchActivity activity;


  @UiThread
  public ReportSearchActivity_ViewBinding(ReportSearchActivity activity) {
    // Without an explicit root, views are searched from the window's decor view, which covers the
    // whole activity content.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ReportSearchActivity_ViewBinding(ReportSearchActivity activity, View source) {
    this.activity = activity;

    activity.editSearch1 = Utils.findRequiredViewAsType(source, R.id.edit_search1, "field 'editSearch1'", AppCompatEditText.class);
    activity.editSearch2 = Utils.findRequiredViewAsType(source, R.id.edit_search2, "field 'editSearch2'", AppCompatEditText.class);
    activity.editSearch3 = Utils.findRequiredViewAsType(source, R.id.edit_search3, "field 'editSearch3'", AppCompatEditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ReportSearchActivity target = this.activity;
    // Unbinding twice throws instead of silently doing nothing, because this.activity is nulled on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;


    target.editSearch1 = null;
    target.editSearch2 = null;
    target.editSearch3 = null;

  }
}
