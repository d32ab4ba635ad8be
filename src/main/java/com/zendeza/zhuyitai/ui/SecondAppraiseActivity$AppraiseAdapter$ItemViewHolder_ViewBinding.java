/*
 * Binds the logo view of an award grid cell into its holder's mSdv field, and clears it on unbind.
 * Only the two-argument form exists, so the cell's root view must be passed, as the holder's
 * constructor does.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class SecondAppraiseActivity$AppraiseAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SecondAppraiseActivity.AppraiseAdapter.ItemViewHolder target;

  @UiThread
  public SecondAppraiseActivity$AppraiseAdapter$ItemViewHolder_ViewBinding(SecondAppraiseActivity.AppraiseAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondAppraiseActivity.AppraiseAdapter.ItemViewHolder target = this.target;
    // Throws if this binding was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdv = null;
  }
}
