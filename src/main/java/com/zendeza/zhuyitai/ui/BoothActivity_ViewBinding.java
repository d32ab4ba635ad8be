/*
 * Looks up the six views BoothActivity needs from a source tree, by default the window's decor
 * view, and assigns them to its fields. A lookup fails if a view is missing or of the wrong type.
 * unbind nulls the fields again and throws if it is called twice. No click listeners are attached
 * here; BoothActivity wires its own in onHide.
 */
package com.zendeza.zhuyitai.ui;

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

public class BoothActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value means the views were already released.
   */
  private BoothActivity target;

  @UiThread
  public BoothActivity_ViewBinding(BoothActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoothActivity_ViewBinding(BoothActivity target, View source) {
    this.target = target;

    target.sdvImg = Utils.findRequiredViewAsType(source, R.id.sdv_img, "field 'sdvImg'", SimpleDraweeView.class);
    target.ivZoom = Utils.findRequiredViewAsType(source, R.id.iv_zoom, "field 'ivZoom'", ImageView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
    target.ptvImgName = Utils.findRequiredViewAsType(source, R.id.ptv_img_name, "field 'ptvImgName'", PFLightTextView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", PFLightTextView.class);
    target.llSortContainer = Utils.findRequiredViewAsType(source, R.id.ll_sort_container, "field 'llSortContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoothActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so it stops referencing the view tree after unbinding.
    target.sdvImg = null;
    target.ivZoom = null;
    target.flowLayout = null;
    target.ptvImgName = null;
    target.mToolbarTitle = null;
    target.llSortContainer = null;
  }
}
