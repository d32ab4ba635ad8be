/*
 * Binds the five view fields of a BrandColumnPagerAdapter ViewHolder to views inside an inflated
 * card layout and clears them again later. The constructor looks up each id under the source view
 * and assigns the result to the holder. unbind nulls the same fields and may run only once per
 * binding.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class BrandColumnPagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs and null afterwards, which is how a second unbind call is detected.
   */
  private BrandColumnPagerAdapter.ViewHolder target;

  @UiThread
  public BrandColumnPagerAdapter$ViewHolder_ViewBinding(BrandColumnPagerAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing under source or the
    // view has a different type, so the card layout must contain every id bound here.
    target.imageTop = Utils.findRequiredViewAsType(source, R.id.image_top, "field 'imageTop'", SimpleDraweeView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", PFLightTextView.class);
    target.textIntro = Utils.findRequiredViewAsType(source, R.id.text_intro, "field 'textIntro'", PFLightTextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandColumnPagerAdapter.ViewHolder target = this.target;
    // A second unbind fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageTop = null;
    target.textName = null;
    target.textIntro = null;
    target.line = null;
    target.layoutAll = null;
  }
}
