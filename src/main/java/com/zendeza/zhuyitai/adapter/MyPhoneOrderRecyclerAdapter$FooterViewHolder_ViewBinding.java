/*
 * Binds the order list footer holder's loading field when the binding is constructed, and sets it
 * back to null in unbind. The holder is kept as the target so unbind can reach it later.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

/**
 * Uses findRequiredView, so a footer layout without R.id.loading fails at bind time instead of
 * leaving the field null.
 */
public class MyPhoneOrderRecyclerAdapter$FooterViewHolder_ViewBinding<T extends MyPhoneOrderRecyclerAdapter.FooterViewHolder> implements Unbinder {
    private T target;

    public MyPhoneOrderRecyclerAdapter$FooterViewHolder_ViewBinding(final T target, View source) {
        this.target = target;
        // castView also checks the type: if the view found under R.id.loading is not a
        // LinearLayout, binding fails with the same field label.
        target.loading = Utils.castView(Utils.findRequiredView(source, R.id.loading, "field 'loading'"), R.id.loading, "field 'loading'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        target.loading = null;
    }
}
