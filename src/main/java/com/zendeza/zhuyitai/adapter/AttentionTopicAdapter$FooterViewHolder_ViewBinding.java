/*
 * Binds the loading row of an AttentionTopicAdapter.FooterViewHolder to its field and clears it on
 * unbind. The lookup throws if the layout has no loading view of type LinearLayout.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class AttentionTopicAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private AttentionTopicAdapter.FooterViewHolder target;

  @UiThread
  public AttentionTopicAdapter$FooterViewHolder_ViewBinding(
      AttentionTopicAdapter.FooterViewHolder target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionTopicAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.loading = null;
  }
}
