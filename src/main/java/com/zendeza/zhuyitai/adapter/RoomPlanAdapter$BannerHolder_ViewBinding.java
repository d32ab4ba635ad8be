/*
 * Fills a BannerHolder's mBanner field with the ConvenientBanner found under R.id.banner in the
 * item view, and nulls that field on unbind so the holder no longer references the view.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zendeza.zhuyitai.R;

public class RoomPlanAdapter$BannerHolder_ViewBinding implements Unbinder {
  private RoomPlanAdapter.BannerHolder target;

  @UiThread
  public RoomPlanAdapter$BannerHolder_ViewBinding(RoomPlanAdapter.BannerHolder target,
      View source) {
    this.target = target;

    // Fails with an error that names mBanner if the layout lacks that id or the view is not a
    // ConvenientBanner.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomPlanAdapter.BannerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
  }
}
