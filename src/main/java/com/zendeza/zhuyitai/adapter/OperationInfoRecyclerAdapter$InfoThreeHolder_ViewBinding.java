/*
 * Binds the three-image article row: after the base class binds the common views, the three image
 * views are found by id and stored in the holder. unbind clears them and its own target, then
 * calls the base unbind.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class OperationInfoRecyclerAdapter$InfoThreeHolder_ViewBinding extends OperationInfoRecyclerAdapter$BaseInfoHolder_ViewBinding {
  private OperationInfoRecyclerAdapter.InfoThreeHolder target;

  @UiThread
  public OperationInfoRecyclerAdapter$InfoThreeHolder_ViewBinding(
      OperationInfoRecyclerAdapter.InfoThreeHolder target, View source) {
    // The super call must come first: it binds the shared fields this row also uses and sets the
    // base target that the final super.unbind checks.
    super(target, source);
    this.target = target;

    target.image1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'image1'", SimpleDraweeView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'image2'", SimpleDraweeView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image_3, "field 'image3'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    OperationInfoRecyclerAdapter.InfoThreeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image1 = null;
    target.image2 = null;
    target.image3 = null;

    super.unbind();
  }
}
