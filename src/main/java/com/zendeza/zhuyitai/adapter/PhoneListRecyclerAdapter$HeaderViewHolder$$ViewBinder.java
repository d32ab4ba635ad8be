package com.zendeza.zhuyitai.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zendeza.zhuyitai.R;

public class PhoneListRecyclerAdapter$HeaderViewHolder$$ViewBinder<T extends PhoneListRecyclerAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout without R.id.image fails here with the field name in the error.
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
  }

  @Override public void unbind(T target) {
    // Drops the view reference when unbinding.
    target.image = null;
  }
}
