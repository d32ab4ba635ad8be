package com.zendeza.zhuyitai.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zendeza.zhuyitai.R;

/**
 * Uses findRequiredView, so a footer layout without R.id.loading fails at bind time instead of
 * leaving the field null.
 */
public class MyPhoneOrderRecyclerAdapter$FooterViewHolder$$ViewBinder<T extends MyPhoneOrderRecyclerAdapter.FooterViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.loading = finder.castView((View) finder.findRequiredView(source, R.id.loading, "field 'loading'"), R.id.loading, "field 'loading'");
    }

    @Override
    public void unbind(T target) {
        target.loading = null;
    }
}
