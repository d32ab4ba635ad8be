/*
 * Binds the tag flow container of an AttentionTopicAdapter.NoDataViewHolder and clears it on
 * unbind. This is the view that later receives the hot tags.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.flowlayout.TagFlowLayout;

public class AttentionTopicAdapter$NoDataViewHolder_ViewBinding implements Unbinder {
  private AttentionTopicAdapter.NoDataViewHolder target;

  @UiThread
  public AttentionTopicAdapter$NoDataViewHolder_ViewBinding(
      AttentionTopicAdapter.NoDataViewHolder target, View source) {
    this.target = target;

    // Throws if tfl_topic_container is missing from the no-data layout or is not a TagFlowLayout.
    target.mTflTopicContainer = Utils.findRequiredViewAsType(source, R.id.tfl_topic_container, "field 'mTflTopicContainer'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionTopicAdapter.NoDataViewHolder target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTflTopicContainer = null;
  }
}
