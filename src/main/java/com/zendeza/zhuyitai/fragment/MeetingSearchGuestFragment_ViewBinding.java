/*
 * Looks up the refresh layout, recycler and advert image by id in the inflated view and stores
 * them in the fragment's fields; unbind sets those fields back to null. findRequiredViewAsType
 * fails when a view is missing or of another type.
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

public class MeetingSearchGuestFragment_ViewBinding implements Unbinder {
  private MeetingSearchGuestFragment target;

  @UiThread
  public MeetingSearchGuestFragment_ViewBinding(MeetingSearchGuestFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.imageAd = Utils.findRequiredViewAsType(source, R.id.image_ad, "field 'imageAd'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingSearchGuestFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.imageAd = null;
  }
}
