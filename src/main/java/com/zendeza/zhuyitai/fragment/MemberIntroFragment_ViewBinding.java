/*
 * Binds MemberIntroFragment's seven view fields to views found by id in the source layout, and
 * clears them on unbind. The constructor must run after the layout is inflated and before the
 * fragment reads these fields. unbind nulls the stored target first, so a second call throws
 * instead of clearing twice.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class MemberIntroFragment_ViewBinding implements Unbinder {
  private MemberIntroFragment target;

  @UiThread
  public MemberIntroFragment_ViewBinding(MemberIntroFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressView'", ProgressView.class);
    target.textPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'textPrice'", PFLightTextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", PFLightTextView.class);
    target.layoutBuy = Utils.findRequiredViewAsType(source, R.id.layout_buy, "field 'layoutBuy'", LinearLayout.class);
    // line is bound as a plain View, so its class is not checked. The others fail if the found
    // view has a different class.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.textAlready = Utils.findRequiredViewAsType(source, R.id.text_already, "field 'textAlready'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberIntroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressView = null;
    target.textPrice = null;
    target.confirm = null;
    target.layoutBuy = null;
    target.line = null;
    target.textAlready = null;
  }
}
