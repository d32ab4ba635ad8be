/*
 * Fills and clears the image and title fields of a VideoChannelListAdapter.VideoHolder. The
 * constructor finds both views by id in the row and throws if either is missing or of another
 * type. unbind nulls both.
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

public class VideoChannelListAdapter$VideoHolder_ViewBinding implements Unbinder {
  private VideoChannelListAdapter.VideoHolder target;

  @UiThread
  public VideoChannelListAdapter$VideoHolder_ViewBinding(VideoChannelListAdapter.VideoHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoChannelListAdapter.VideoHolder target = this.target;
    // A cleared binding cannot be unbound again; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.textTitle = null;
  }
}
