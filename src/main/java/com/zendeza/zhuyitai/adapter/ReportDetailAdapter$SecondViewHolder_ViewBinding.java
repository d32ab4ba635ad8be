/*
 * Looks up the second-level row's title, orientation icon and dot view, stores them on the holder,
 * and nulls all three on unbind().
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

public class ReportDetailAdapter$SecondViewHolder_ViewBinding implements Unbinder {
  private ReportDetailAdapter.SecondViewHolder target;

  @UiThread
  public ReportDetailAdapter$SecondViewHolder_ViewBinding(ReportDetailAdapter.SecondViewHolder target,
      View source) {
    this.target = target;

    target.ptvTitle = Utils.findRequiredViewAsType(source, R.id.ptv_title, "field 'ptvTitle'", PFLightTextView.class);
    target.oritationIcon = Utils.findRequiredViewAsType(source, R.id.oritation_icon, "field 'oritationIcon'", ImageView.class);
    // The dot is fetched as a plain View with no cast, since nothing beyond View behaviour is
    // needed from it.
    target.viewDot = Utils.findRequiredView(source, R.id.view_dot, "field 'viewDot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportDetailAdapter.SecondViewHolder target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptvTitle = null;
    target.oritationIcon = null;
    target.viewDot = null;
  }
}
