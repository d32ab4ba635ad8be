/*
 * Connects the cover image and the title of a new-video page to VideoNewAdapter.ViewHolder. It
 * looks up image and text_title and fails at once if either is missing or has another type. unbind
 * clears both fields and the stored target, so a second call throws IllegalStateException.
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

public class VideoNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoNewAdapter.ViewHolder target;

  @UiThread
  public VideoNewAdapter$ViewHolder_ViewBinding(VideoNewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    // The layout must use PFLightTextView for text_title, or this cast fails.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoNewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.textTitle = null;
  }
}
