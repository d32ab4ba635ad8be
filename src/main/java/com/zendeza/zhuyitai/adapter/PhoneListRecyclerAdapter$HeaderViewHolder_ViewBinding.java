/*
 * Binds the list header holder's image field to the view under R.id.image in the header view, and
 * clears that field in unbind so the header keeps no view reference.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import com.facebook.drawee.view.SimpleDraweeView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class PhoneListRecyclerAdapter$HeaderViewHolder_ViewBinding<T extends PhoneListRecyclerAdapter.HeaderViewHolder> implements Unbinder {
  private T target;

  public PhoneListRecyclerAdapter$HeaderViewHolder_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    // A layout without R.id.image fails here with the field name in the error.
    view = Utils.findRequiredView(source, R.id.image, "field 'image'");
    // The view must be a SimpleDraweeView. Any other type fails the cast under the same field
    // label.
    target.image = Utils.castView(view, R.id.image, "field 'image'", SimpleDraweeView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Drops the view reference when unbinding.
    target.image = null;
  }
}
