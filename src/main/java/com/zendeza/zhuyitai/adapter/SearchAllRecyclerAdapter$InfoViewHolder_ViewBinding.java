/*
 * Connects an info holder to its row layout. The constructor looks up the cover image, the image
 * count text and the info text in source by id, checking that each has the expected type. unbind
 * nulls all three fields and drops the holder.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class SearchAllRecyclerAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  private SearchAllRecyclerAdapter.InfoViewHolder target;

  @UiThread
  public SearchAllRecyclerAdapter$InfoViewHolder_ViewBinding(SearchAllRecyclerAdapter.InfoViewHolder target,
      View source) {
    this.target = target;

    target.imageItem = Utils.findRequiredViewAsType(source, R.id.image_item, "field 'imageItem'", SimpleDraweeView.class);
    target.textImageCount = Utils.findRequiredViewAsType(source, R.id.text_image_count, "field 'textImageCount'", PFLightTextView.class);
    target.textInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'textInfo'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAllRecyclerAdapter.InfoViewHolder target = this.target;
    // The holder reference is cleared before the fields, so any later unbind call throws here
    // instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageItem = null;
    target.textImageCount = null;
    target.textInfo = null;
  }
}
