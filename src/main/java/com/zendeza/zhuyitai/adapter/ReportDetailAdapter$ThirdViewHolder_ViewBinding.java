/*
 * Looks up the third-level row's single title text view for its holder and nulls it on unbind().
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class ReportDetailAdapter$ThirdViewHolder_ViewBinding implements Unbinder {
  private ReportDetailAdapter.ThirdViewHolder target;

  @UiThread
  public ReportDetailAdapter$ThirdViewHolder_ViewBinding(ReportDetailAdapter.ThirdViewHolder target,
      View source) {
    this.target = target;

    // Throws during holder construction if the layout lacks this id or the view is not a
    // PFLightTextView.
    target.ptvTitle = Utils.findRequiredViewAsType(source, R.id.ptv_title, "field 'ptvTitle'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportDetailAdapter.ThirdViewHolder target = this.target;
    // Repeated unbind() calls throw because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptvTitle = null;
  }
}
