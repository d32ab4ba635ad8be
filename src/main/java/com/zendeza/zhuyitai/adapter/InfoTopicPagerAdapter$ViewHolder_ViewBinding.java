/*
 * Wires an InfoTopicPagerAdapter.ViewHolder to its item view. The constructor fills the clickable
 * root layout, the image and four tag-image fields by id and type, and unbind nulls them along
 * with the stored target. Lookups throw when a view is missing or of another type. unbind works
 * once, as the null check turns a repeat call into an IllegalStateException.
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

public class InfoTopicPagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InfoTopicPagerAdapter.ViewHolder target;

  @UiThread
  public InfoTopicPagerAdapter$ViewHolder_ViewBinding(InfoTopicPagerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // layoutAll is the view the adapter attaches its click listener to, so this required lookup
    // must succeed for taps to work.
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.tagXiang = Utils.findRequiredViewAsType(source, R.id.tag_xiang, "field 'tagXiang'", ImageView.class);
    target.tagJing = Utils.findRequiredViewAsType(source, R.id.tag_jing, "field 'tagJing'", ImageView.class);
    target.tagZheng = Utils.findRequiredViewAsType(source, R.id.tag_zheng, "field 'tagZheng'", ImageView.class);
    target.tagHcd = Utils.findRequiredViewAsType(source, R.id.tag_hcd, "field 'tagHcd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoTopicPagerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutAll = null;
    target.image = null;
    target.tagXiang = null;
    target.tagJing = null;
    target.tagZheng = null;
    target.tagHcd = null;
  }
}
