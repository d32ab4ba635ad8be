/*
 * Binds the footer holder's loading row from the given view when constructed, and unbind clears
 * that field and this binding's target.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class ReportSearchResultAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private ReportSearchResultAdapter.FooterViewHolder target;

  @UiThread
  public ReportSearchResultAdapter$FooterViewHolder_ViewBinding(
      ReportSearchResultAdapter.FooterViewHolder target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportSearchResultAdapter.FooterViewHolder target = this.target;
    // A second unbind call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
  }
}
