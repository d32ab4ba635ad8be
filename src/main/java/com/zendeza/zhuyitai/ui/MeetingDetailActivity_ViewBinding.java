/*
 * Binds MeetingDetailActivity's share icon and recycler fields to the views with ids iv_share and
 * recycler. With only the activity given, the views are looked up under its window's decor view,
 * so the layout must already be set. A missing or mistyped view makes the lookup throw. unbind
 * nulls both fields and the target, so a second call throws IllegalStateException.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class MeetingDetailActivity_ViewBinding implements Unbinder {
  private MeetingDetailActivity target;

  @UiThread
  public MeetingDetailActivity_ViewBinding(MeetingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingDetailActivity_ViewBinding(MeetingDetailActivity target, View source) {
    this.target = target;

    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvShare = null;
    target.mRecyclerView = null;
  }
}
