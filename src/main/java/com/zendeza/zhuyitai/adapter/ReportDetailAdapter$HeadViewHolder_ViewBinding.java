/*
 * Looks up the header row's number and title text views, stores them on the holder, and clears
 * them again on unbind().
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class ReportDetailAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private ReportDetailAdapter.HeadViewHolder target;

  @UiThread
  public ReportDetailAdapter$HeadViewHolder_ViewBinding(ReportDetailAdapter.HeadViewHolder target,
      View source) {
    this.target = target;

    // Both ids must exist in the header layout; a missing one throws while the holder is being
    // constructed.
    target.ptvNum = Utils.findRequiredViewAsType(source, R.id.ptv_num, "field 'ptvNum'", PFLightTextView.class);
    target.ptvTitle = Utils.findRequiredViewAsType(source, R.id.ptv_title, "field 'ptvTitle'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportDetailAdapter.HeadViewHolder target = this.target;
    // Because target is nulled right after this check, a second unbind() call fails here instead
    // of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptvNum = null;
    target.ptvTitle = null;
  }
}
