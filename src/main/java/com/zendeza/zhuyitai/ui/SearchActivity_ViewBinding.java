/*
 * Looks up by id the nine views SearchActivity uses and stores each in the activity's matching
 * field, then nulls them all on unbind. The views are the search box and its icons, the two tag
 * clouds with their surrounding views, and the loading spinner. Binding must finish before the
 * activity reads those fields, and unbind may run only once per binding.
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

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // With no explicit root, views are searched in the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each lookup throws, quoting the field description, if the id is missing or the view has
    // another type, so a layout lacking any of these ids cannot be bound.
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
    SearchActivity target = this.target;
    // A null target means unbind already ran, so a second call throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines, any use of these fields in SearchActivity sees null.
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
