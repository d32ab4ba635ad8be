/*
 * Binds the image, title, description and view-count texts of an InfoHolder by id from its item
 * layout, and clears them on a single unbind call.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class ActiveChannelRecyclerAdapter$InfoHolder_ViewBinding implements Unbinder {
  private ActiveChannelRecyclerAdapter.InfoHolder target;

  @UiThread
  public ActiveChannelRecyclerAdapter$InfoHolder_ViewBinding(ActiveChannelRecyclerAdapter.InfoHolder target,
      View source) {
    this.target = target;

    // Lookups throw if an id is absent, so the layout must contain all four views.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", PFLightTextView.class);
    target.textDescribe = Utils.findRequiredViewAsType(source, R.id.text_describe, "field 'textDescribe'", PFLightTextView.class);
    // text_views receives the formatted browse count that the adapter writes on each bind.
    target.textViews = Utils.findRequiredViewAsType(source, R.id.text_views, "field 'textViews'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveChannelRecyclerAdapter.InfoHolder target = this.target;
    // unbind is one-shot: a repeated call sees the null target and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.textTitle = null;
    target.textDescribe = null;
    target.textViews = null;
  }
}
