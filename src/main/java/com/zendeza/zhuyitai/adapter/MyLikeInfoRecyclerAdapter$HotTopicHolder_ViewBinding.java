/*
 * Binds the hot-topic row holder's flowLayout field to the TagFlowLayout with id flow_layout
 * inside the row view, and nulls it again on unbind. unbind clears target first, so a second call
 * throws rather than repeating the work.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.flowlayout.TagFlowLayout;

public class MyLikeInfoRecyclerAdapter$HotTopicHolder_ViewBinding implements Unbinder {
  private MyLikeInfoRecyclerAdapter.HotTopicHolder target;

  @UiThread
  public MyLikeInfoRecyclerAdapter$HotTopicHolder_ViewBinding(
      MyLikeInfoRecyclerAdapter.HotTopicHolder target, View source) {
    this.target = target;

    // Fails at bind time if the row layout lacks flow_layout or holds another view type there; the
    // quoted field name goes into that error message.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLikeInfoRecyclerAdapter.HotTopicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLayout = null;
  }
}
