/*
 * Implements ButterKnife's Unbinder for DesignToolCardFragment. The constructor looks up each of
 * the seventeen bound views in the source view by id and stores it in the matching field of the
 * target. unbind drops the target and nulls those same seventeen fields. Construction is marked
 * for the UI thread, and each binder can be unbound only once.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public class DesignToolCardFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, which also marks the bindings as
   * already cleared.
   */
  private DesignToolCardFragment target;

  @UiThread
  public DesignToolCardFragment_ViewBinding(DesignToolCardFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException if the id is missing from source or
    // the view is not of the given class; the quoted field name goes into that message.
    target.imageBig = Utils.findRequiredViewAsType(source, R.id.image_big, "field 'imageBig'", SimpleDraweeView.class);
    target.layoutSmall = Utils.findRequiredViewAsType(source, R.id.layout_small, "field 'layoutSmall'", LinearLayout.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'image1'", SimpleDraweeView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'image2'", SimpleDraweeView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image_3, "field 'image3'", SimpleDraweeView.class);
    target.image4 = Utils.findRequiredViewAsType(source, R.id.image_4, "field 'image4'", SimpleDraweeView.class);
    target.image5 = Utils.findRequiredViewAsType(source, R.id.image_5, "field 'image5'", SimpleDraweeView.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", PFLightTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", PFLightTextView.class);
    target.textDesigner = Utils.findRequiredViewAsType(source, R.id.text_designer, "field 'textDesigner'", PFLightTextView.class);
    target.layoutDesigner = Utils.findRequiredViewAsType(source, R.id.layout_designer, "field 'layoutDesigner'", LinearLayout.class);
    target.textCompany = Utils.findRequiredViewAsType(source, R.id.text_company, "field 'textCompany'", PFLightTextView.class);
    target.layoutCompany = Utils.findRequiredViewAsType(source, R.id.layout_company, "field 'layoutCompany'", LinearLayout.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
    target.imageShare = Utils.findRequiredViewAsType(source, R.id.image_share, "field 'imageShare'", ImageView.class);
    // layoutCard is cast only to ViewGroup, so any container type in the layout satisfies it.
    target.layoutCard = Utils.findRequiredViewAsType(source, R.id.layout_card, "field 'layoutCard'", ViewGroup.class);
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DesignToolCardFragment target = this.target;
    // A second unbind finds target already null and throws, so each binder is unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment is held in a local, so this binder's own reference can be dropped before the
    // fields are nulled.
    this.target = null;

    // Nulling every view field lets the destroyed view hierarchy be collected while the fragment
    // instance lives on; code touching these fields afterwards sees null.
    target.imageBig = null;
    target.layoutSmall = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.image4 = null;
    target.image5 = null;
    target.textNum = null;
    target.textTitle = null;
    target.textDesigner = null;
    target.layoutDesigner = null;
    target.textCompany = null;
    target.layoutCompany = null;
    target.flowLayout = null;
    target.imageShare = null;
    target.layoutCard = null;
    target.layoutAll = null;
  }
}
