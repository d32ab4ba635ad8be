/*
 * Binds the banner view of a HomeRecyclerAdapter.DesignHolder: the constructor looks it up in the
 * item view and assigns the holder's field, and unbind clears that field again.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zendeza.zhuyitai.R;

public class HomeRecyclerAdapter$DesignHolder_ViewBinding implements Unbinder {
  private HomeRecyclerAdapter.DesignHolder target;

  @UiThread
  public HomeRecyclerAdapter$DesignHolder_ViewBinding(HomeRecyclerAdapter.DesignHolder target,
      View source) {
    this.target = target;

    // The lookup throws when convenientBanner is absent from the layout or is not a
    // ConvenientBanner, so a bad layout fails when the holder is created.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecyclerAdapter.DesignHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.convenientBanner = null;
  }
}
