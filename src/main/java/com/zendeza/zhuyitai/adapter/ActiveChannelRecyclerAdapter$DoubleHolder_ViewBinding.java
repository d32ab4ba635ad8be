/*
 * Attaches the ten views of a DoubleHolder to the holder's fields and detaches them on unbind. The
 * views form two parallel sets, each with an image, title, spot and time texts, and a container
 * layout. Fields ending in 1 and 2 are filled from ids ending in _1 and _2, so both halves of the
 * row must exist in the inflated layout.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class ActiveChannelRecyclerAdapter$DoubleHolder_ViewBinding implements Unbinder {
  private ActiveChannelRecyclerAdapter.DoubleHolder target;

  /**
   * Every lookup is required, so a layout missing either half fails at construction rather than
   * leaving a null field.
   */
  @UiThread
  public ActiveChannelRecyclerAdapter$DoubleHolder_ViewBinding(ActiveChannelRecyclerAdapter.DoubleHolder target,
      View source) {
    this.target = target;

    target.image1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'image1'", SimpleDraweeView.class);
    target.textTitle1 = Utils.findRequiredViewAsType(source, R.id.text_title_1, "field 'textTitle1'", PFLightTextView.class);
    target.textSpot1 = Utils.findRequiredViewAsType(source, R.id.text_spot_1, "field 'textSpot1'", PFLightTextView.class);
    target.textTime1 = Utils.findRequiredViewAsType(source, R.id.text_time_1, "field 'textTime1'", PFLightTextView.class);
    // The containers are cast to LinearLayout, which the adapter uses to toggle visibility and
    // click handling per half.
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'layout1'", LinearLayout.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'image2'", SimpleDraweeView.class);
    target.textTitle2 = Utils.findRequiredViewAsType(source, R.id.text_title_2, "field 'textTitle2'", PFLightTextView.class);
    target.textSpot2 = Utils.findRequiredViewAsType(source, R.id.text_spot_2, "field 'textSpot2'", PFLightTextView.class);
    target.textTime2 = Utils.findRequiredViewAsType(source, R.id.text_time_2, "field 'textTime2'", PFLightTextView.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout_2, "field 'layout2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveChannelRecyclerAdapter.DoubleHolder target = this.target;
    // Only one unbind is allowed per binding; the second finds a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image1 = null;
    target.textTitle1 = null;
    target.textSpot1 = null;
    target.textTime1 = null;
    target.layout1 = null;
    target.image2 = null;
    target.textTitle2 = null;
    target.textSpot2 = null;
    target.textTime2 = null;
    target.layout2 = null;
  }
}
