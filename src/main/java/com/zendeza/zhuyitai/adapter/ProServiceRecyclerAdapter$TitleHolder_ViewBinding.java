/*
 * Binds the title text of a ProServiceRecyclerAdapter.TitleHolder from its row view and clears it
 * in unbind.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class ProServiceRecyclerAdapter$TitleHolder_ViewBinding implements Unbinder {
  private ProServiceRecyclerAdapter.TitleHolder target;

  @UiThread
  public ProServiceRecyclerAdapter$TitleHolder_ViewBinding(
      ProServiceRecyclerAdapter.TitleHolder target, View source) {
    this.target = target;

    // The id must exist in the row layout as a PFLightTextView, or binding fails with an error
    // naming this field.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProServiceRecyclerAdapter.TitleHolder target = this.target;
    // Clearing the target just after this check lets unbind succeed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
  }
}
