/*
 * Binds the follow icon and topic name of an AttentionTopicAdapter.TopicViewHolder from its row
 * view, and sets both fields back to null on unbind. The constructor needs both ids present with
 * the stated types, and unbind may run only once per binding.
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

public class AttentionTopicAdapter$TopicViewHolder_ViewBinding implements Unbinder {
  private AttentionTopicAdapter.TopicViewHolder target;

  @UiThread
  public AttentionTopicAdapter$TopicViewHolder_ViewBinding(
      AttentionTopicAdapter.TopicViewHolder target, View source) {
    this.target = target;

    target.mIvAttention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'mIvAttention'", ImageView.class);
    // The name view must be a PFLightTextView; a view of any other type under this id makes the
    // lookup throw.
    target.mPtvTopicName = Utils.findRequiredViewAsType(source, R.id.ptv_topic_name, "field 'mPtvTopicName'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionTopicAdapter.TopicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAttention = null;
    target.mPtvTopicName = null;
  }
}
