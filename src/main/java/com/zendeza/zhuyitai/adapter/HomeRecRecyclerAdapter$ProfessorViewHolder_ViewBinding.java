/*
 * Connects the expert row's "more" label and item container to its holder, and nulls both links
 * when unbound.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class HomeRecRecyclerAdapter$ProfessorViewHolder_ViewBinding implements Unbinder {
  private HomeRecRecyclerAdapter.ProfessorViewHolder target;

  /**
   * Either lookup fails with the quoted field name if its id is missing from the row layout or
   * typed differently there.
   */
  @UiThread
  public HomeRecRecyclerAdapter$ProfessorViewHolder_ViewBinding(
      HomeRecRecyclerAdapter.ProfessorViewHolder target, View source) {
    this.target = target;

    target.textMore = Utils.findRequiredViewAsType(source, R.id.text_more, "field 'textMore'", PFLightTextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecRecyclerAdapter.ProfessorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first turns a second unbind into the exception above.
    this.target = null;

    target.textMore = null;
    target.llContainer = null;
  }
}
