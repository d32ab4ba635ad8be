/*
 * Binds the two views the article row adds on top of the shared row fields: the cover image and
 * the tag flow layout. The superclass constructor runs first and fills the shared fields. unbind
 * clears this class's two fields, then delegates to the superclass, which clears the rest and,
 * like this class, throws if called twice.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.flowlayout.TagFlowLayout;

public class InfoListRecyclerAdapter$InfoViewHolder_ViewBinding extends InfoListRecyclerAdapter$BaseInfoHolder_ViewBinding {
  private InfoListRecyclerAdapter.InfoViewHolder target;

  @UiThread
  public InfoListRecyclerAdapter$InfoViewHolder_ViewBinding(InfoListRecyclerAdapter.InfoViewHolder target, View source) {
    super(target, source);
    this.target = target;

    target.imageItem = Utils.findRequiredViewAsType(source, R.id.image_item, "field 'imageItem'", SimpleDraweeView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    InfoListRecyclerAdapter.InfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageItem = null;
    target.flowLayout = null;

    super.unbind();
  }
}
