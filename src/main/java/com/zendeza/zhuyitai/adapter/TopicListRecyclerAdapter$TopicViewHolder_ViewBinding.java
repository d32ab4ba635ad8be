/*
 * Connects a topic row holder to the views of its inflated layout: the title, cover image,
 * summary, three news rows and two marker icons. The constructor looks up each id and requires its
 * view type; unbind drops the holder reference, then nulls every field, and rejects a second call.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class TopicListRecyclerAdapter$TopicViewHolder_ViewBinding implements Unbinder {
  private TopicListRecyclerAdapter.TopicViewHolder target;

  @UiThread
  public TopicListRecyclerAdapter$TopicViewHolder_ViewBinding(TopicListRecyclerAdapter.TopicViewHolder target,
      View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", PFLightTextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.textIntro = Utils.findRequiredViewAsType(source, R.id.text_intro, "field 'textIntro'", PFLightTextView.class);
    // The three news row fields are filled here in order, matching the fixed array of rows the
    // topic adapter walks when it shows up to three news titles.
    target.info1 = Utils.findRequiredViewAsType(source, R.id.info_1, "field 'info1'", PFLightTextView.class);
    target.info2 = Utils.findRequiredViewAsType(source, R.id.info_2, "field 'info2'", PFLightTextView.class);
    target.info3 = Utils.findRequiredViewAsType(source, R.id.info_3, "field 'info3'", PFLightTextView.class);
    target.imageReport = Utils.findRequiredViewAsType(source, R.id.image_report, "field 'imageReport'", ImageView.class);
    target.imageColumn = Utils.findRequiredViewAsType(source, R.id.image_column, "field 'imageColumn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicListRecyclerAdapter.TopicViewHolder target = this.target;
    // Because the stored holder is set to null just after this check, the check is what lets
    // unbind run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.image = null;
    target.textIntro = null;
    target.info1 = null;
    target.info2 = null;
    target.info3 = null;
    target.imageReport = null;
    target.imageColumn = null;
  }
}
