/*
 * Binds the eight views of one page in the home ask pager to the fields of
 * HomeAskPagerAdapter.ViewHolder, and clears them on unbind. The constructor finds each view by
 * resource id in the page view. ButterKnife's Utils throws IllegalStateException when an id is
 * missing or the view found is not of the requested class, such as FrameLayout for layoutAll and
 * SimpleDraweeView for the two images. The stored target acts as a one-shot flag for unbind.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class HomeAskPagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeAskPagerAdapter.ViewHolder target;

  @UiThread
  public HomeAskPagerAdapter$ViewHolder_ViewBinding(HomeAskPagerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The string argument only names the field in the failure message.
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", FrameLayout.class);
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
    HomeAskPagerAdapter.ViewHolder target = this.target;
    // Reached on a second unbind, because the first one sets target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutAll = null;
    target.imageAsk = null;
    target.portraitPro = null;
    target.textProName = null;
    target.textInfoTitle = null;
    target.textProgress = null;
    target.textSeeCount = null;
    target.textLikeCount = null;
  }
}
