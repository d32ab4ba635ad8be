/*
 * Wires an IndustryHigherPagerAdapter.ViewHolder to its item view. The constructor fills the
 * portrait, name, position and tag-container fields by id and type, and unbind clears them and the
 * stored target. The holder's ButterKnife.bind call reaches this constructor, so every id named
 * here must exist in the inflated layout or binding throws.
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

public class IndustryHigherPagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IndustryHigherPagerAdapter.ViewHolder target;

  @UiThread
  public IndustryHigherPagerAdapter$ViewHolder_ViewBinding(
      IndustryHigherPagerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mPortraitPro = Utils.findRequiredViewAsType(source, R.id.portrait_pro, "field 'mPortraitPro'", SimpleDraweeView.class);
    target.mPtvExpertName = Utils.findRequiredViewAsType(source, R.id.ptv_expert_name, "field 'mPtvExpertName'", PFLightTextView.class);
    target.mPtvExpertPosition = Utils.findRequiredViewAsType(source, R.id.ptv_expert_position, "field 'mPtvExpertPosition'", PFLightTextView.class);
    target.mLlTagContainer = Utils.findRequiredViewAsType(source, R.id.ll_tag_container, "field 'mLlTagContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndustryHigherPagerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind hit the throw above instead of clearing the
    // fields twice.
    this.target = null;

    target.mPortraitPro = null;
    target.mPtvExpertName = null;
    target.mPtvExpertPosition = null;
    target.mLlTagContainer = null;
  }
}
