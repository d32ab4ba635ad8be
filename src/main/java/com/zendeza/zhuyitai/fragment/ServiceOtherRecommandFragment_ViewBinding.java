/*
 * Connects ServiceOtherRecommandFragment to its layout for ButterKnife: the constructor finds the
 * ll_container view under the given root and stores it in mLlContainer, and unbind clears that
 * field again.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class ServiceOtherRecommandFragment_ViewBinding implements Unbinder {
  private ServiceOtherRecommandFragment target;

  @UiThread
  public ServiceOtherRecommandFragment_ViewBinding(ServiceOtherRecommandFragment target, View source) {
    this.target = target;

    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceOtherRecommandFragment target = this.target;
    // The first unbind sets target to null, so a second call fails here and the bindings can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContainer = null;
  }
}
