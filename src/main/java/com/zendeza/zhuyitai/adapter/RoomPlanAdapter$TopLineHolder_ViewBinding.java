/*
 * Assigns a TopLineHolder's MarqueeView from its item view and clears it on unbind; the adapter
 * reuses the same view as the scrolling news headline strip.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.MarqueeView;

public class RoomPlanAdapter$TopLineHolder_ViewBinding implements Unbinder {
  private RoomPlanAdapter.TopLineHolder target;

  @UiThread
  public RoomPlanAdapter$TopLineHolder_ViewBinding(RoomPlanAdapter.TopLineHolder target,
      View source) {
    this.target = target;

    // Required lookup: the item layout must contain R.id.marquee_view as a MarqueeView.
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marquee_view, "field 'mMarqueeView'", MarqueeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomPlanAdapter.TopLineHolder target = this.target;
    // Throws on a second unbind rather than nulling the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMarqueeView = null;
  }
}
