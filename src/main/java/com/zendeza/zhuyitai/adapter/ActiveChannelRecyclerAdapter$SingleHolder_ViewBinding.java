/*
 * Assigns a SingleHolder's image, title, spot and time views from its item layout and releases
 * them once on unbind.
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

public class ActiveChannelRecyclerAdapter$SingleHolder_ViewBinding implements Unbinder {
  private ActiveChannelRecyclerAdapter.SingleHolder target;

  @UiThread
  public ActiveChannelRecyclerAdapter$SingleHolder_ViewBinding(ActiveChannelRecyclerAdapter.SingleHolder target,
      View source) {
    // Storing the target first lets unbind later null the same holder's fields.
    this.target = target;

    // Each required lookup fails loudly, naming the field, if the layout lacks the id or the view
    // has another type.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", PFLightTextView.class);
    target.textSpot = Utils.findRequiredViewAsType(source, R.id.text_spot, "field 'textSpot'", PFLightTextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveChannelRecyclerAdapter.SingleHolder target = this.target;
    // Throws when unbind has already run, since the target is then null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references means the holder no longer keeps its views.
    target.image = null;
    target.textTitle = null;
    target.textSpot = null;
    target.textTime = null;
  }
}
