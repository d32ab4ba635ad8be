/*
 * Binds the phone list footer holder's loading field to the view under R.id.loading and nulls it
 * in unbind. The found view is kept in a local variable, then passed on to the typed cast.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class PhoneListRecyclerAdapter$FooterViewHolder_ViewBinding<T extends PhoneListRecyclerAdapter.FooterViewHolder> implements Unbinder {
  /**
   * The holder given to the constructor, which unbind later reads to clear its field.
   */
  private T target;

  public PhoneListRecyclerAdapter$FooterViewHolder_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    // findRequiredView fails with this field description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    // If the view found under R.id.loading is not a LinearLayout, castView fails with the same
    // field label.
    target.loading = Utils.castView(view, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Releases the view so the holder no longer references it after unbinding.
    target.loading = null;
  }
}
