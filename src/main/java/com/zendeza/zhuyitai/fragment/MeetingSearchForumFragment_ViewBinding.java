/*
 * Binds MeetingSearchForumFragment's refresh layout, recycler view and ad image from the inflated
 * layout, and clears all three references on unbind so the fragment stops holding them.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class MeetingSearchForumFragment_ViewBinding implements Unbinder {
  private MeetingSearchForumFragment target;

  @UiThread
  public MeetingSearchForumFragment_ViewBinding(MeetingSearchForumFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout, so binding either sets all three
    // fields or fails during construction.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.imageAd = Utils.findRequiredViewAsType(source, R.id.image_ad, "field 'imageAd'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingSearchForumFragment target = this.target;
    // A second unbind finds target already null and throws, rather than clearing the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.imageAd = null;
  }
}
