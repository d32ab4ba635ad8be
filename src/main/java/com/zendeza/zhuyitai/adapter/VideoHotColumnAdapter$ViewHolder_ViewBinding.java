/*
 * Connects the image view of a hot-column page to VideoHotColumnAdapter.ViewHolder and clears it
 * on unbind. Construction fails if the image id is missing or is not a SimpleDraweeView, and a
 * second unbind throws because the first one clears the target.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class VideoHotColumnAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoHotColumnAdapter.ViewHolder target;

  @UiThread
  public VideoHotColumnAdapter$ViewHolder_ViewBinding(VideoHotColumnAdapter.ViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoHotColumnAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
