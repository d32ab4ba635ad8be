/*
 * Looks up the marquee view for a HomeRecyclerAdapter.HeadlineHolder when constructed, and unbind
 * drops the holder's reference to it.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.MarqueeView;

public class HomeRecyclerAdapter$HeadlineHolder_ViewBinding implements Unbinder {
  private HomeRecyclerAdapter.HeadlineHolder target;

  @UiThread
  public HomeRecyclerAdapter$HeadlineHolder_ViewBinding(HomeRecyclerAdapter.HeadlineHolder target,
      View source) {
    this.target = target;

    // The view must be a MarqueeView; the lookup throws otherwise, or when marquee_view is absent
    // from the layout.
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marquee_view, "field 'marqueeView'", MarqueeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecyclerAdapter.HeadlineHolder target = this.target;
    // Throws on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marqueeView = null;
  }
}
