/*
 * Looks up the first-level row's title text view and orientation icon in an inflated row and
 * stores them on the holder; unbind() later nulls both fields so the holder no longer references
 * the views.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class ReportDetailAdapter$FirstViewHolder_ViewBinding implements Unbinder {
  private ReportDetailAdapter.FirstViewHolder target;

  @UiThread
  public ReportDetailAdapter$FirstViewHolder_ViewBinding(ReportDetailAdapter.FirstViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view has another type, so a
    // layout change fails as soon as the holder is built.
    target.ptvTitle = Utils.findRequiredViewAsType(source, R.id.ptv_title, "field 'ptvTitle'", PFLightTextView.class);
    target.oritationIcon = Utils.findRequiredViewAsType(source, R.id.oritation_icon, "field 'oritationIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportDetailAdapter.FirstViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptvTitle = null;
    target.oritationIcon = null;
  }
}
