/*
 * Connects the cover image and the title of a related-video row to
 * VideoRelatedListAdapter.VideoHolder. Both views are looked up by id and checked against their
 * field types when the binding is made. unbind nulls them and the target, and throws if the
 * bindings were already cleared.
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

public class VideoRelatedListAdapter$VideoHolder_ViewBinding implements Unbinder {
  private VideoRelatedListAdapter.VideoHolder target;

  @UiThread
  public VideoRelatedListAdapter$VideoHolder_ViewBinding(VideoRelatedListAdapter.VideoHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    // The title must be a PFLightTextView in the row layout, matching the field's declared type.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoRelatedListAdapter.VideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.textTitle = null;
  }
}
