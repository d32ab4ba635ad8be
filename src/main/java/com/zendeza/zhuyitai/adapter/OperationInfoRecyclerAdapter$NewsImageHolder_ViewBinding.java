/*
 * Binds the image-news row: after the base class binds the shared views, it finds three thumbnails
 * and the image-count label by id and stores them in the holder. unbind clears these four fields
 * and this level's target, then calls the base unbind.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class OperationInfoRecyclerAdapter$NewsImageHolder_ViewBinding extends OperationInfoRecyclerAdapter$BaseInfoHolder_ViewBinding {
  private OperationInfoRecyclerAdapter.NewsImageHolder target;

  @UiThread
  public OperationInfoRecyclerAdapter$NewsImageHolder_ViewBinding(
      OperationInfoRecyclerAdapter.NewsImageHolder target, View source) {
    super(target, source);
    this.target = target;

    target.image1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'image1'", SimpleDraweeView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'image2'", SimpleDraweeView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image_3, "field 'image3'", SimpleDraweeView.class);
    // The count label is looked up as a plain TextView, not as the light text view type used for
    // the other labels.
    target.textImageCount = Utils.findRequiredViewAsType(source, R.id.text_image_count, "field 'textImageCount'", TextView.class);
  }

  @Override
  public void unbind() {
    OperationInfoRecyclerAdapter.NewsImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.textImageCount = null;

    super.unbind();
  }
}
