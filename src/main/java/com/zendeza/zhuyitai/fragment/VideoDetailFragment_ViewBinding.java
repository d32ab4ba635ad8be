/*
 * Looks up the ten views that VideoDetailFragment uses by id and stores them, cast to their types,
 * in its fields: the player, the text views, the footer layout and the "+1" label. unbind sets
 * every field back to null, so code in the fragment that runs after unbinding finds null views. A
 * view missing from source makes the constructor fail right away.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class VideoDetailFragment_ViewBinding implements Unbinder {
  private VideoDetailFragment target;

  @UiThread
  public VideoDetailFragment_ViewBinding(VideoDetailFragment target, View source) {
    this.target = target;

    // Each lookup names the field it fills, so a missing id or a wrong type reports that field in
    // its error.
    target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", JzvdStd.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", PFLightTextView.class);
    target.textSeeCount = Utils.findRequiredViewAsType(source, R.id.text_see_count, "field 'textSeeCount'", PFLightTextView.class);
    target.tipIntro = Utils.findRequiredViewAsType(source, R.id.tip_intro, "field 'tipIntro'", PFLightTextView.class);
    target.textIntro = Utils.findRequiredViewAsType(source, R.id.text_intro, "field 'textIntro'", PFLightTextView.class);
    target.openComment = Utils.findRequiredViewAsType(source, R.id.open_comment, "field 'openComment'", PFLightTextView.class);
    target.buttonLike = Utils.findRequiredViewAsType(source, R.id.button_like, "field 'buttonLike'", PFLightTextView.class);
    target.buttonCollect = Utils.findRequiredViewAsType(source, R.id.button_collect, "field 'buttonCollect'", PFLightTextView.class);
    target.layoutFoot = Utils.findRequiredViewAsType(source, R.id.layout_foot, "field 'layoutFoot'", RelativeLayout.class);
    target.textAddOne = Utils.findRequiredViewAsType(source, R.id.text_add_one, "field 'textAddOne'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailFragment target = this.target;
    // A second unbind throws instead of clearing fields on a fragment that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the released views be collected while the fragment object is still
    // kept.
    target.jzVideo = null;
    target.textTitle = null;
    target.textSeeCount = null;
    target.tipIntro = null;
    target.textIntro = null;
    target.openComment = null;
    target.buttonLike = null;
    target.buttonCollect = null;
    target.layoutFoot = null;
    target.textAddOne = null;
  }
}
