package com.zendeza.zhuyitai.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zendeza.zhuyitai.R;

public class PhoneListRecyclerAdapter$FooterViewHolder$$ViewBinder<T extends PhoneListRecyclerAdapter.FooterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this field description if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
  }

  @Override public void unbind(T target) {
    // Releases the view so the holder no longer references it after unbinding.
    target.loading = null;
  }
}
