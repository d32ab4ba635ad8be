/*
 * Wires a HomeTopicNewAdapter.ViewHolder to its item view. The constructor looks up the image, the
 * text tag and four tag images by id and type and stores them in the holder. unbind nulls those
 * fields and the stored target. Each lookup throws if the view is missing or of another type, and
 * a second unbind throws because target is already null.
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

public class HomeTopicNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeTopicNewAdapter.ViewHolder target;

  @UiThread
  public HomeTopicNewAdapter$ViewHolder_ViewBinding(HomeTopicNewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.textTag = Utils.findRequiredViewAsType(source, R.id.text_tag, "field 'textTag'", PFLightTextView.class);
    target.tagXiang = Utils.findRequiredViewAsType(source, R.id.tag_xiang, "field 'tagXiang'", ImageView.class);
    target.tagJing = Utils.findRequiredViewAsType(source, R.id.tag_jing, "field 'tagJing'", ImageView.class);
    target.tagZheng = Utils.findRequiredViewAsType(source, R.id.tag_zheng, "field 'tagZheng'", ImageView.class);
    target.tagHcd = Utils.findRequiredViewAsType(source, R.id.tag_hcd, "field 'tagHcd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTopicNewAdapter.ViewHolder target = this.target;
    // Guards against a repeated unbind: target is nulled below, so the next call reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.textTag = null;
    target.tagXiang = null;
    target.tagJing = null;
    target.tagZheng = null;
    target.tagHcd = null;
  }
}
