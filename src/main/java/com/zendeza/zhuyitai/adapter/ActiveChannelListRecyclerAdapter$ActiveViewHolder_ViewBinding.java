/*
 * Connects an ActiveViewHolder to the views of one activity grid cell and later releases them. The
 * constructor finds the image, ended badge, title, time and place views by id in the cell and
 * stores them on the holder. unbind clears those five fields and works only once per binding.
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

public class ActiveChannelListRecyclerAdapter$ActiveViewHolder_ViewBinding implements Unbinder {
  private ActiveChannelListRecyclerAdapter.ActiveViewHolder target;

  @UiThread
  public ActiveChannelListRecyclerAdapter$ActiveViewHolder_ViewBinding(ActiveChannelListRecyclerAdapter.ActiveViewHolder target,
      View source) {
    // Kept so unbind can reach the holder later; a null value marks the binding as already
    // released.
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, and the quoted field name goes into that error message.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.textEnd = Utils.findRequiredViewAsType(source, R.id.text_end, "field 'textEnd'", PFLightTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", PFLightTextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", PFLightTextView.class);
    target.textSpot = Utils.findRequiredViewAsType(source, R.id.text_spot, "field 'textSpot'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveChannelListRecyclerAdapter.ActiveViewHolder target = this.target;
    // A second unbind call fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.textEnd = null;
    target.textTitle = null;
    target.textTime = null;
    target.textSpot = null;
  }
}
