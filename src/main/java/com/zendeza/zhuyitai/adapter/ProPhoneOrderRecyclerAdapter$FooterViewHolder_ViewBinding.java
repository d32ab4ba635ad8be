/*
 * Binds the order list footer holder's loading field to the view under R.id.loading when
 * constructed, and clears it again in unbind through the stored holder.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class ProPhoneOrderRecyclerAdapter$FooterViewHolder_ViewBinding<T extends ProPhoneOrderRecyclerAdapter.FooterViewHolder> implements Unbinder {
  private T target;

  public ProPhoneOrderRecyclerAdapter$FooterViewHolder_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    // Binding fails with this field description if the footer layout lacks R.id.loading.
    view = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    // The view must be a LinearLayout. Any other type fails in castView, and the error carries
    // this field label.
    target.loading = Utils.castView(view, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Drops the reference to the spinner view when unbinding.
    target.loading = null;
  }
}
