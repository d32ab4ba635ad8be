/*
 * Assigns a FlexibleAdHolder's two containers from its item view: the LinearLayout that holds the
 * long ads and the GridLayout that holds the short ads.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.gridlayout.widget.GridLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class RoomPlanAdapter$FlexibleAdHolder_ViewBinding implements Unbinder {
  private RoomPlanAdapter.FlexibleAdHolder target;

  @UiThread
  public RoomPlanAdapter$FlexibleAdHolder_ViewBinding(RoomPlanAdapter.FlexibleAdHolder target,
      View source) {
    this.target = target;

    // Both lookups are required, so the layout must contain both ids with these view types or
    // construction fails with the quoted field name.
    target.mLlLongAd = Utils.findRequiredViewAsType(source, R.id.ll_long_ad, "field 'mLlLongAd'", LinearLayout.class);
    target.mGlShortAd = Utils.findRequiredViewAsType(source, R.id.gl_short_ad, "field 'mGlShortAd'", GridLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomPlanAdapter.FlexibleAdHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind throw before it touches the holder.
    this.target = null;

    target.mLlLongAd = null;
    target.mGlShortAd = null;
  }
}
