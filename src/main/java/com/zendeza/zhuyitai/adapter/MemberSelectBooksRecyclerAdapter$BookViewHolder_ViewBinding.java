/*
 * Finds the twelve views of a book row in the member book picker by id and stores them in the
 * holder's fields; unbind clears them again. topRadius, bottomRadius and decoration are fetched
 * with Utils.findRequiredView as plain Views. The rest use findRequiredViewAsType, which also
 * checks the class. Any missing id throws while the holder is being built.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class MemberSelectBooksRecyclerAdapter$BookViewHolder_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and nulled by the first unbind; null means the bindings are gone.
   */
  private MemberSelectBooksRecyclerAdapter.BookViewHolder target;

  @UiThread
  public MemberSelectBooksRecyclerAdapter$BookViewHolder_ViewBinding(
      MemberSelectBooksRecyclerAdapter.BookViewHolder target, View source) {
    this.target = target;

    // Stored as a plain View, so no type check is needed; the adapter only toggles its visibility.
    target.topRadius = Utils.findRequiredView(source, R.id.top_radius, "field 'topRadius'");
    target.checkboxSingle = Utils.findRequiredViewAsType(source, R.id.checkbox_single, "field 'checkboxSingle'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", PFLightTextView.class);
    target.textAuthor = Utils.findRequiredViewAsType(source, R.id.text_author, "field 'textAuthor'", PFLightTextView.class);
    target.textPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'textPrice'", PFLightTextView.class);
    target.imageDecrease = Utils.findRequiredViewAsType(source, R.id.image_decrease, "field 'imageDecrease'", ImageView.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", PFLightTextView.class);
    target.imageAdd = Utils.findRequiredViewAsType(source, R.id.image_add, "field 'imageAdd'", ImageView.class);
    target.layoutCenter = Utils.findRequiredViewAsType(source, R.id.layout_center, "field 'layoutCenter'", RelativeLayout.class);
    target.bottomRadius = Utils.findRequiredView(source, R.id.bottom_radius, "field 'bottomRadius'");
    target.decoration = Utils.findRequiredView(source, R.id.decoration, "field 'decoration'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberSelectBooksRecyclerAdapter.BookViewHolder target = this.target;
    // Calling unbind twice is an error and throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so a view field added above needs a
    // matching line below.
    target.topRadius = null;
    target.checkboxSingle = null;
    target.image = null;
    target.textName = null;
    target.textAuthor = null;
    target.textPrice = null;
    target.imageDecrease = null;
    target.textNum = null;
    target.imageAdd = null;
    target.layoutCenter = null;
    target.bottomRadius = null;
    target.decoration = null;
  }
}
