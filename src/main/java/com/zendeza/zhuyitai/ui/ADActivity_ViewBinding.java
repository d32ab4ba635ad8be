/*
 * Binds ADActivity's four views into its fields by resource id and clears them again in unbind.
 * The one-argument constructor looks the views up in the activity's window decor view.
 * findRequiredViewAsType fails at once if a view is missing or has another type, so the layout
 * must contain all four ids.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class ADActivity_ViewBinding implements Unbinder {
  private ADActivity target;

  @UiThread
  public ADActivity_ViewBinding(ADActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ADActivity_ViewBinding(ADActivity target, View source) {
    this.target = target;

    target.imageBackground = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'imageBackground'", SimpleDraweeView.class);
    target.imageForeground = Utils.findRequiredViewAsType(source, R.id.image_foreground, "field 'imageForeground'", SimpleDraweeView.class);
    target.imageBelow = Utils.findRequiredViewAsType(source, R.id.image_below, "field 'imageBelow'", ImageView.class);
    target.textJump = Utils.findRequiredViewAsType(source, R.id.text_jump, "field 'textJump'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ADActivity target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBackground = null;
    target.imageForeground = null;
    target.imageBelow = null;
    target.textJump = null;
  }
}
