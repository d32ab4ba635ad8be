/*
 * Binds the web row's WebView field to its layout view on construction and nulls it in unbind.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class ServiceInfoAdapter$WebHolder_ViewBinding implements Unbinder {
  private ServiceInfoAdapter.WebHolder target;

  @UiThread
  public ServiceInfoAdapter$WebHolder_ViewBinding(ServiceInfoAdapter.WebHolder target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceInfoAdapter.WebHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
