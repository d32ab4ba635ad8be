package com.zendeza.zhuyitai.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zendeza.zhuyitai.R;

public class ProPhoneOrderRecyclerAdapter$FooterViewHolder$$ViewBinder<T extends ProPhoneOrderRecyclerAdapter.FooterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Binding fails with this field description if the footer layout lacks R.id.loading.
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
  }

  @Override public void unbind(T target) {
    // Drops the reference to the spinner view when unbinding.
    target.loading = null;
  }
}
