/*
 * Connects the three views of a related-column row to a ColumnViewHolder and releases them again.
 * The constructor looks up image, text_name and text_intro in the source view and casts each one
 * to its field type, failing if any is missing. unbind nulls the same fields and may run only
 * once.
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

public class VideoColumnListRecyclerAdapter$ColumnViewHolder_ViewBinding implements Unbinder {
  private VideoColumnListRecyclerAdapter.ColumnViewHolder target;

  @UiThread
  public VideoColumnListRecyclerAdapter$ColumnViewHolder_ViewBinding(VideoColumnListRecyclerAdapter.ColumnViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name appears in the exception message raised when the id is absent or the
    // view has another type.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", PFLightTextView.class);
    target.textIntro = Utils.findRequiredViewAsType(source, R.id.text_intro, "field 'textIntro'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoColumnListRecyclerAdapter.ColumnViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind is caught by the check above.
    this.target = null;

    target.image = null;
    target.textName = null;
    target.textIntro = null;
  }
}
