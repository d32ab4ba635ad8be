/*
 * Connects StandardSearchActivity's annotated view fields to views in its layout and releases them
 * again. Construction finds each of the nine required views by id, checks its type and stores it
 * on the target. unbind nulls the same fields and can run only once.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.flowlayout.TagFlowLayout;

public class StandardSearchActivity_ViewBinding implements Unbinder {
  private StandardSearchActivity target;

  @UiThread
  public StandardSearchActivity_ViewBinding(StandardSearchActivity target) {
    // With no root given, lookups run against the window's decor view, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StandardSearchActivity_ViewBinding(StandardSearchActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing or its view is of
    // another type, so a layout change is caught on the first bind.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.ivSearchDel = Utils.findRequiredViewAsType(source, R.id.iv_search_del, "field 'ivSearchDel'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.tflSearchHistory = Utils.findRequiredViewAsType(source, R.id.tfl_search_history, "field 'tflSearchHistory'", TagFlowLayout.class);
    target.rlSearchHistory = Utils.findRequiredViewAsType(source, R.id.rl_search_history, "field 'rlSearchHistory'", RelativeLayout.class);
    target.tipHotTag = Utils.findRequiredViewAsType(source, R.id.tip_hot_tag, "field 'tipHotTag'", TextView.class);
    target.tflHotTag = Utils.findRequiredViewAsType(source, R.id.tfl_hot_tag, "field 'tflHotTag'", TagFlowLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading'", ProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StandardSearchActivity target = this.target;
    // The stored target doubles as the bound flag. It is cleared before the fields, so a second
    // unbind call throws instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivSearch = null;
    target.ivSearchDel = null;
    target.ivDelete = null;
    target.tflSearchHistory = null;
    target.rlSearchHistory = null;
    target.tipHotTag = null;
    target.tflHotTag = null;
    target.loading = null;
  }
}
