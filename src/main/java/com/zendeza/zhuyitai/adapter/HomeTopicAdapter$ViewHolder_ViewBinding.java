/*
 * Wires a HomeTopicAdapter.ViewHolder to its item view. The constructor fills the image and
 * text-tag fields. unbind nulls those fields and drops the holder, so a binding can be unbound
 * only once.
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

public class HomeTopicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeTopicAdapter.ViewHolder target;

  @UiThread
  public HomeTopicAdapter$ViewHolder_ViewBinding(HomeTopicAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception if the id is absent from the view, or if the view found
    // there has another type.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.textTag = Utils.findRequiredViewAsType(source, R.id.text_tag, "field 'textTag'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTopicAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.textTag = null;
  }
}
