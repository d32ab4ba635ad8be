/*
 * Binds OperationMainFragment's scrollView and layoutAll from the given root view, and nulls both
 * fields when unbind is called.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class OperationMainFragment_ViewBinding implements Unbinder {
  private OperationMainFragment target;

  @UiThread
  public OperationMainFragment_ViewBinding(OperationMainFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has another view type, so the fragment
    // layout must contain both views.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'scrollView'", ScrollView.class);
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperationMainFragment target = this.target;
    // A second unbind call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.layoutAll = null;
  }
}
