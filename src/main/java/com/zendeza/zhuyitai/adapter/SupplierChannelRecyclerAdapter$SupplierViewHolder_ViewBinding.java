/*
 * Wires a SupplierViewHolder to its category tag, more link and four supplier slots, each slot
 * made of a layout, a VIP icon and a name text. The constructor finds all fourteen views by id in
 * source with a type check and stores them on the holder in slot order 1 to 4. unbind runs once:
 * it drops the target, then nulls every field, and a further call throws.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class SupplierChannelRecyclerAdapter$SupplierViewHolder_ViewBinding implements Unbinder {
  private SupplierChannelRecyclerAdapter.SupplierViewHolder target;

  /**
   * SupplierViewHolder builds its slot arrays right after ButterKnife.bind returns, so every field
   * must be filled here first or the arrays would hold nulls.
   */
  @UiThread
  public SupplierChannelRecyclerAdapter$SupplierViewHolder_ViewBinding(
      SupplierChannelRecyclerAdapter.SupplierViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view class throws at once, with the field's name in the message.
    target.textTag = Utils.findRequiredViewAsType(source, R.id.text_tag, "field 'textTag'", PFLightTextView.class);
    target.textMore = Utils.findRequiredViewAsType(source, R.id.text_more, "field 'textMore'", PFLightTextView.class);
    // The slot ids here use names such as layout_1, so the row layout must define them in exactly
    // that form.
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'layout1'", RelativeLayout.class);
    target.imageVip1 = Utils.findRequiredViewAsType(source, R.id.image_vip_1, "field 'imageVip1'", ImageView.class);
    target.textName1 = Utils.findRequiredViewAsType(source, R.id.text_name_1, "field 'textName1'", PFLightTextView.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout_2, "field 'layout2'", RelativeLayout.class);
    target.imageVip2 = Utils.findRequiredViewAsType(source, R.id.image_vip_2, "field 'imageVip2'", ImageView.class);
    target.textName2 = Utils.findRequiredViewAsType(source, R.id.text_name_2, "field 'textName2'", PFLightTextView.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout_3, "field 'layout3'", RelativeLayout.class);
    target.imageVip3 = Utils.findRequiredViewAsType(source, R.id.image_vip_3, "field 'imageVip3'", ImageView.class);
    target.textName3 = Utils.findRequiredViewAsType(source, R.id.text_name_3, "field 'textName3'", PFLightTextView.class);
    target.layout4 = Utils.findRequiredViewAsType(source, R.id.layout_4, "field 'layout4'", RelativeLayout.class);
    target.imageVip4 = Utils.findRequiredViewAsType(source, R.id.image_vip_4, "field 'imageVip4'", ImageView.class);
    target.textName4 = Utils.findRequiredViewAsType(source, R.id.text_name_4, "field 'textName4'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierChannelRecyclerAdapter.SupplierViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes a second unbind hit the check above.
    this.target = null;

    target.textTag = null;
    target.textMore = null;
    target.layout1 = null;
    target.imageVip1 = null;
    target.textName1 = null;
    target.layout2 = null;
    target.imageVip2 = null;
    target.textName2 = null;
    target.layout3 = null;
    target.imageVip3 = null;
    target.textName3 = null;
    target.layout4 = null;
    target.imageVip4 = null;
    target.textName4 = null;
  }
}
