/*
 * Binds nine views of a HomeRecyclerAdapter.ThreeInfoHolder (an image, a title and a wrapping
 * layout for each of three cells) in its constructor, and unbind clears all nine.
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

public class HomeRecyclerAdapter$ThreeInfoHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as released.
   */
  private HomeRecyclerAdapter.ThreeInfoHolder target;

  @UiThread
  public HomeRecyclerAdapter$ThreeInfoHolder_ViewBinding(HomeRecyclerAdapter.ThreeInfoHolder target,
      View source) {
    this.target = target;

    // Cells are numbered 1 to 3 to match the image, title and layout ids, and the adapter shows or
    // hides layout1 to layout3 according to how many recommends exist.
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", SimpleDraweeView.class);
    // Titles must be PFLightTextView, not just any TextView, or the lookup throws.
    target.textTitle1 = Utils.findRequiredViewAsType(source, R.id.text_title1, "field 'textTitle1'", PFLightTextView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", SimpleDraweeView.class);
    target.textTitle2 = Utils.findRequiredViewAsType(source, R.id.text_title2, "field 'textTitle2'", PFLightTextView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", SimpleDraweeView.class);
    target.textTitle3 = Utils.findRequiredViewAsType(source, R.id.text_title3, "field 'textTitle3'", PFLightTextView.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", LinearLayout.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", LinearLayout.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecyclerAdapter.ThreeInfoHolder target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound.
    target.image1 = null;
    target.textTitle1 = null;
    target.image2 = null;
    target.textTitle2 = null;
    target.image3 = null;
    target.textTitle3 = null;
    target.layout1 = null;
    target.layout2 = null;
    target.layout3 = null;
  }
}
