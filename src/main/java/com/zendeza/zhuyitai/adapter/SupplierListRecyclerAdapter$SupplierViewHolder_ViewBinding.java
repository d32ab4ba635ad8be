/*
 * Connects the eleven view fields of a SupplierViewHolder to child views of the supplier card by
 * id, and clears them all on unbind. These cover the badges, logo, VR and video icons, name, tag
 * layout and flag icons. Each lookup checks both that the view is present and that it has the
 * right class. A layout that lacks one of these ids, or uses another view type, therefore fails as
 * soon as the holder binds.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.flowlayout.TagFlowLayout;

public class SupplierListRecyclerAdapter$SupplierViewHolder_ViewBinding implements Unbinder {
  private SupplierListRecyclerAdapter.SupplierViewHolder target;

  @UiThread
  public SupplierListRecyclerAdapter$SupplierViewHolder_ViewBinding(
      SupplierListRecyclerAdapter.SupplierViewHolder target, View source) {
    this.target = target;

    // Lookups run in field order, so the first missing id throws and leaves the later fields
    // unset.
    target.imageVip = Utils.findRequiredViewAsType(source, R.id.image_vip, "field 'imageVip'", ImageView.class);
    target.imageGoodSelection = Utils.findRequiredViewAsType(source, R.id.image_good_selection, "field 'imageGoodSelection'", ImageView.class);
    target.layoutTopFlag = Utils.findRequiredViewAsType(source, R.id.layout_top_flag, "field 'layoutTopFlag'", LinearLayout.class);
    target.imageLogo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'imageLogo'", SimpleDraweeView.class);
    target.imageVr = Utils.findRequiredViewAsType(source, R.id.image_vr, "field 'imageVr'", ImageView.class);
    target.imageVideo = Utils.findRequiredViewAsType(source, R.id.image_video, "field 'imageVideo'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", PFLightTextView.class);
    target.layoutTags = Utils.findRequiredViewAsType(source, R.id.layout_tags, "field 'layoutTags'", TagFlowLayout.class);
    target.flagChcc = Utils.findRequiredViewAsType(source, R.id.flag_chcc, "field 'flagChcc'", ImageView.class);
    target.flagTopTen = Utils.findRequiredViewAsType(source, R.id.flag_top_ten, "field 'flagTopTen'", ImageView.class);
    target.layoutFlag = Utils.findRequiredViewAsType(source, R.id.layout_flag, "field 'layoutFlag'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierListRecyclerAdapter.SupplierViewHolder target = this.target;
    // Unbind is single-use: the target is captured and the field nulled before clearing, so a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder drops its references to the
    // card's views.
    target.imageVip = null;
    target.imageGoodSelection = null;
    target.layoutTopFlag = null;
    target.imageLogo = null;
    target.imageVr = null;
    target.imageVideo = null;
    target.textName = null;
    target.layoutTags = null;
    target.flagChcc = null;
    target.flagTopTen = null;
    target.layoutFlag = null;
  }
}
