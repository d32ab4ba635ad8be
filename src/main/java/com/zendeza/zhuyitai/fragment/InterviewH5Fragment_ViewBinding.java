/*
 * Connects InterviewH5Fragment's annotated view fields to views in its inflated layout. The
 * constructor looks up each of the seven fields by id and checks its type, and unbind nulls them
 * all again. After unbind, the fragment's own null checks on these fields are what keep late
 * WebView callbacks from failing.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.verticalslide.CustWebView;

public class InterviewH5Fragment_ViewBinding implements Unbinder {
  private InterviewH5Fragment target;

  @UiThread
  public InterviewH5Fragment_ViewBinding(InterviewH5Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is of a
    // different class, naming the field in the message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", CustWebView.class);
    target.tipLoading = Utils.findRequiredViewAsType(source, R.id.tip_loading, "field 'tipLoading'", PFLightTextView.class);
    target.reLoad = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reLoad'", PFLightTextView.class);
    target.screenReload = Utils.findRequiredViewAsType(source, R.id.screen_reload, "field 'screenReload'", PFLightTextView.class);
    target.layoutLogo = Utils.findRequiredViewAsType(source, R.id.layout_logo, "field 'layoutLogo'", FrameLayout.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressView'", ProgressView.class);
    target.layoutWeb = Utils.findRequiredViewAsType(source, R.id.layout_web, "field 'layoutWeb'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterviewH5Fragment target = this.target;
    // A second unbind is rejected because target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tipLoading = null;
    target.reLoad = null;
    target.screenReload = null;
    target.layoutLogo = null;
    target.progressView = null;
    target.layoutWeb = null;
  }
}
