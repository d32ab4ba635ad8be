/*
 * ButterKnife binding for HomeAskHolderView: the constructor finds each of the seven annotated
 * views in source and assigns it to the target's field, throwing if an id is missing or has the
 * wrong type. unbind nulls those fields and the stored target, and a second unbind throws
 * IllegalStateException.
 */
package com.zendeza.zhuyitai.common;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class HomeAskHolderView_ViewBinding implements Unbinder {
  private HomeAskHolderView target;

  @UiThread
  public HomeAskHolderView_ViewBinding(HomeAskHolderView target, View source) {
    this.target = target;

    // The quoted field name is what appears in the error if this view is missing.
    target.imageAsk = Utils.findRequiredViewAsType(source, R.id.image_ask, "field 'imageAsk'", SimpleDraweeView.class);
    target.portraitPro = Utils.findRequiredViewAsType(source, R.id.portrait_pro, "field 'portraitPro'", SimpleDraweeView.class);
    target.textProName = Utils.findRequiredViewAsType(source, R.id.text_pro_name, "field 'textProName'", PFLightTextView.class);
    target.textInfoTitle = Utils.findRequiredViewAsType(source, R.id.text_info_title, "field 'textInfoTitle'", PFLightTextView.class);
    target.textProgress = Utils.findRequiredViewAsType(source, R.id.text_progress, "field 'textProgress'", PFLightTextView.class);
    target.textSeeCount = Utils.findRequiredViewAsType(source, R.id.text_see_count, "field 'textSeeCount'", PFLightTextView.class);
    target.textLikeCount = Utils.findRequiredViewAsType(source, R.id.text_like_count, "field 'textLikeCount'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAskHolderView target = this.target;
    // target is cleared just below, so any later call ends at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAsk = null;
    target.portraitPro = null;
    target.textProName = null;
    target.textInfoTitle = null;
    target.textProgress = null;
    target.textSeeCount = null;
    target.textLikeCount = null;
  }
}
