/*
 * Fills the shared view fields of an article row holder from its inflated layout, and clears them
 * again. The constructor looks up each view by id and type. Butter Knife's required lookup throws
 * when an id is absent, naming the field from the description string. unbind nulls every field it
 * set and refuses a second call with IllegalStateException. The article row subclass's binding
 * extends this class and reaches it through super, so these nine fields are filled before the
 * subclass's own.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class InfoListRecyclerAdapter$BaseInfoHolder_ViewBinding implements Unbinder {
  private InfoListRecyclerAdapter.BaseInfoHolder target;

  @UiThread
  public InfoListRecyclerAdapter$BaseInfoHolder_ViewBinding(InfoListRecyclerAdapter.BaseInfoHolder target, View source) {
    this.target = target;

    target.textInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'textInfo'", PFLightTextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", PFLightTextView.class);
    target.textSeeCount = Utils.findRequiredViewAsType(source, R.id.text_see_count, "field 'textSeeCount'", PFLightTextView.class);
    target.textLikeCount = Utils.findRequiredViewAsType(source, R.id.text_like_count, "field 'textLikeCount'", PFLightTextView.class);
    target.textLike2 = Utils.findRequiredViewAsType(source, R.id.text_like_2, "field 'textLike2'", PFLightTextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", ViewGroup.class);
    target.imageHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'imageHead'", SimpleDraweeView.class);
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'textUserName'", PFLightTextView.class);
    target.addOne = Utils.findRequiredViewAsType(source, R.id.add_one, "field 'addOne'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is read into a local and the shared reference is nulled first, so the null check
    // above catches any repeated call.
    InfoListRecyclerAdapter.BaseInfoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textInfo = null;
    target.textTime = null;
    target.textSeeCount = null;
    target.textLikeCount = null;
    target.textLike2 = null;
    target.layoutBottom = null;
    target.imageHead = null;
    target.textUserName = null;
    target.addOne = null;
  }
}
