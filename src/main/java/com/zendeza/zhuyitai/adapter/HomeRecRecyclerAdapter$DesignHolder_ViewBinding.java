/*
 * Attaches the design row holder's banner and ad image to views found in an inflated row, and
 * clears both again on unbind.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class HomeRecRecyclerAdapter$DesignHolder_ViewBinding implements Unbinder {
  private HomeRecRecyclerAdapter.DesignHolder target;

  /**
   * Each typed lookup fails at once with the quoted field name if the row layout lacks the id or
   * holds another view class there.
   */
  @UiThread
  public HomeRecRecyclerAdapter$DesignHolder_ViewBinding(HomeRecRecyclerAdapter.DesignHolder target,
      View source) {
    this.target = target;

    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.imageAd = Utils.findRequiredViewAsType(source, R.id.image_ad, "field 'imageAd'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecRecyclerAdapter.DesignHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields means a second unbind fails at the check above.
    this.target = null;

    target.convenientBanner = null;
    target.imageAd = null;
  }
}
