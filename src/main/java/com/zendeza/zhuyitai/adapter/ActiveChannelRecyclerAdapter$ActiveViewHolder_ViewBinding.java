/*
 * Wires the eleven views of an ActiveViewHolder to its fields by looking each one up by id in the
 * item view, and later releases them. The constructor must run first and fills every field; unbind
 * then clears them once. The stored target reference is the shared state that tells the two apart.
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

public class ActiveChannelRecyclerAdapter$ActiveViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; non-null from construction until the first unbind call, null afterwards.
   */
  private ActiveChannelRecyclerAdapter.ActiveViewHolder target;

  /**
   * Runs on the UI thread. Each lookup searches source for the id and casts to the field's type,
   * and Butter Knife throws, naming the field from the description string, if a required view is
   * absent.
   */
  @UiThread
  public ActiveChannelRecyclerAdapter$ActiveViewHolder_ViewBinding(
      ActiveChannelRecyclerAdapter.ActiveViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", PFLightTextView.class);
    target.textPlace = Utils.findRequiredViewAsType(source, R.id.text_place, "field 'textPlace'", PFLightTextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", PFLightTextView.class);
    target.signPrice = Utils.findRequiredViewAsType(source, R.id.sign_price, "field 'signPrice'", PFLightTextView.class);
    target.textPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'textPrice'", PFLightTextView.class);
    target.tipPrice = Utils.findRequiredViewAsType(source, R.id.tip_price, "field 'tipPrice'", PFLightTextView.class);
    target.textCount = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'textCount'", PFLightTextView.class);
    target.textDescribe = Utils.findRequiredViewAsType(source, R.id.text_describe, "field 'textDescribe'", PFLightTextView.class);
    target.textClass = Utils.findRequiredViewAsType(source, R.id.text_class, "field 'textClass'", PFLightTextView.class);
    target.imageMember = Utils.findRequiredViewAsType(source, R.id.image_member, "field 'imageMember'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveChannelRecyclerAdapter.ActiveViewHolder target = this.target;
    // A second unbind call finds the reference already cleared and fails here instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the holder stop referencing the item's views.
    target.image = null;
    target.textTitle = null;
    target.textPlace = null;
    target.textTime = null;
    target.signPrice = null;
    target.textPrice = null;
    target.tipPrice = null;
    target.textCount = null;
    target.textDescribe = null;
    target.textClass = null;
    target.imageMember = null;
  }
}
