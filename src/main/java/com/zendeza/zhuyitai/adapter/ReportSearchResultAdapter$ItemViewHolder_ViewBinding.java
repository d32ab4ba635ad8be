/*
 * Looks up the title, content and read-all text views of a search result row by id and stores them
 * on the item holder, and unbind drops those references. Utils.findRequiredViewAsType is given
 * each field's name for its error text, so a layout lacking one of these ids fails when the
 * binding is built.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class ReportSearchResultAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ReportSearchResultAdapter.ItemViewHolder target;

  @UiThread
  public ReportSearchResultAdapter$ItemViewHolder_ViewBinding(
      ReportSearchResultAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.ptvTitle = Utils.findRequiredViewAsType(source, R.id.ptv_title, "field 'ptvTitle'", PFLightTextView.class);
    target.ptvContent = Utils.findRequiredViewAsType(source, R.id.ptv_content, "field 'ptvContent'", PFLightTextView.class);
    target.ptvReadAll = Utils.findRequiredViewAsType(source, R.id.ptv_read_all, "field 'ptvReadAll'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportSearchResultAdapter.ItemViewHolder target = this.target;
    // Unbinding twice throws, because the first call nulls the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptvTitle = null;
    target.ptvContent = null;
    target.ptvReadAll = null;
  }
}
