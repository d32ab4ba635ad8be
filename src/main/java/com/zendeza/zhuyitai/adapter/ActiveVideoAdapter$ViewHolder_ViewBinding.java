/*
 * Binds the four views of an ActiveVideoAdapter.ViewHolder from a page view and releases them
 * again. The constructor looks up each view by id, checks its type and stores it on the holder.
 * unbind clears those fields and may run only once per binding.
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

public class ActiveVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActiveVideoAdapter.ViewHolder target;

  @UiThread
  public ActiveVideoAdapter$ViewHolder_ViewBinding(ActiveVideoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the source view or the view
    // has another type. The page layout must therefore contain all four ids.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", PFLightTextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", PFLightTextView.class);
    target.textSpot = Utils.findRequiredViewAsType(source, R.id.text_spot, "field 'textSpot'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveVideoAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.textTitle = null;
    target.textTime = null;
    target.textSpot = null;
  }
}
