/*
 * Fills and clears the view fields of a UserRecommendPagerAdapter.ViewHolder. The constructor
 * looks up each of the ten views by id inside the inflated card and assigns it to the matching
 * holder field. ButterKnife locates this class from the holder's ButterKnife.bind call. unbind
 * reverses that by nulling every field, and it may be called only once per binding.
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

public class UserRecommendPagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserRecommendPagerAdapter.ViewHolder target;

  @UiThread
  public UserRecommendPagerAdapter$ViewHolder_ViewBinding(UserRecommendPagerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or if the view is not of the
    // requested class. The quoted field name appears in that error message.
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", RelativeLayout.class);
    target.imageHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'imageHead'", SimpleDraweeView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", PFLightTextView.class);
    target.imageVBlue = Utils.findRequiredViewAsType(source, R.id.image_v_blue, "field 'imageVBlue'", ImageView.class);
    target.imageVYellow = Utils.findRequiredViewAsType(source, R.id.image_v_yellow, "field 'imageVYellow'", ImageView.class);
    target.imageVRed = Utils.findRequiredViewAsType(source, R.id.image_v_red, "field 'imageVRed'", ImageView.class);
    target.imageCertify = Utils.findRequiredViewAsType(source, R.id.image_certify, "field 'imageCertify'", ImageView.class);
    target.textIntro = Utils.findRequiredViewAsType(source, R.id.text_intro, "field 'textIntro'", PFLightTextView.class);
    // line is only needed as a plain View, so no type check is made.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.ivAttention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'ivAttention'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRecommendPagerAdapter.ViewHolder target = this.target;
    // A second unbind fails loudly instead of nulling an already released holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutAll = null;
    target.imageHead = null;
    target.textName = null;
    target.imageVBlue = null;
    target.imageVYellow = null;
    target.imageVRed = null;
    target.imageCertify = null;
    target.textIntro = null;
    target.line = null;
    target.ivAttention = null;
  }
}
