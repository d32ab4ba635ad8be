/*
 * Attaches the topic list footer holder's loading layout from the footer view and later releases
 * it. Binding happens in the constructor; unbind works once, clearing the stored holder before the
 * field, and a repeated call throws because the holder is already null.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class TopicListRecyclerAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private TopicListRecyclerAdapter.FooterViewHolder target;

  @UiThread
  public TopicListRecyclerAdapter$FooterViewHolder_ViewBinding(TopicListRecyclerAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicListRecyclerAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
  }
}
