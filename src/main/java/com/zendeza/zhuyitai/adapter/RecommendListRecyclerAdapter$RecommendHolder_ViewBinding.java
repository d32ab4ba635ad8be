/*
 * Fills an author row holder's view fields from its inflated layout and empties them again on
 * unbind. The constructor looks up each id under source and checks the class for typed fields. A
 * layout that lacks an id, or has a view of another class there, fails at construction rather than
 * at first use. unbind may run at most once; after it, every field it touched is null.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class RecommendListRecyclerAdapter$RecommendHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it is set to null on unbind, which is how a repeated unbind is
   * detected.
   */
  private RecommendListRecyclerAdapter.RecommendHolder target;

  @UiThread
  public RecommendListRecyclerAdapter$RecommendHolder_ViewBinding(RecommendListRecyclerAdapter.RecommendHolder target,
      View source) {
    this.target = target;

    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", LinearLayout.class);
    target.imageHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'imageHead'", SimpleDraweeView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", PFLightTextView.class);
    target.textIntro = Utils.findRequiredViewAsType(source, R.id.text_intro, "field 'textIntro'", PFLightTextView.class);
    target.imageVBlue = Utils.findRequiredViewAsType(source, R.id.image_v_blue, "field 'imageVBlue'", ImageView.class);
    target.imageVYellow = Utils.findRequiredViewAsType(source, R.id.image_v_yellow, "field 'imageVYellow'", ImageView.class);
    target.imageVRed = Utils.findRequiredViewAsType(source, R.id.image_v_red, "field 'imageVRed'", ImageView.class);
    target.imageCertify = Utils.findRequiredViewAsType(source, R.id.image_certify, "field 'imageCertify'", ImageView.class);
    target.layoutArticle = Utils.findRequiredViewAsType(source, R.id.layout_article, "field 'layoutArticle'", RelativeLayout.class);
    target.textArticle1 = Utils.findRequiredViewAsType(source, R.id.text_article_1, "field 'textArticle1'", PFLightTextView.class);
    target.textArticle2 = Utils.findRequiredViewAsType(source, R.id.text_article_2, "field 'textArticle2'", PFLightTextView.class);
    target.ivAttention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'ivAttention'", ImageView.class);
    // The divider is kept as a plain View, so no class check is made for it.
    target.bottomLine = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'bottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first, so the field can be cleared before the holder's own fields are
    // nulled.
    RecommendListRecyclerAdapter.RecommendHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.layoutAll = null;
    target.imageHead = null;
    target.textName = null;
    target.textIntro = null;
    target.imageVBlue = null;
    target.imageVYellow = null;
    target.imageVRed = null;
    target.imageCertify = null;
    target.layoutArticle = null;
    target.textArticle1 = null;
    target.textArticle2 = null;
    target.ivAttention = null;
    target.bottomLine = null;
  }
}
