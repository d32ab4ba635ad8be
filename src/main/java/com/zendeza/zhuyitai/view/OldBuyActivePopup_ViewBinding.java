/*
 * Binds OldBuyActivePopup's annotated fields to views in the popup layout and routes clicks on the
 * buy and close views to its onClick. ButterKnife.bind(this, contentView) in the popup's
 * constructor creates it. Each lookup throws IllegalStateException, naming the field or method in
 * its message, if the id is missing from the layout. unbind clears every field and listener set
 * here and may be called only once.
 */
package com.zendeza.zhuyitai.view;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class OldBuyActivePopup_ViewBinding implements Unbinder {
    private OldBuyActivePopup target;
    private View viewTextBuy;
    private View viewImageClose;

    @UiThread
    public OldBuyActivePopup_ViewBinding(final OldBuyActivePopup target, View source) {
        this.target = target;
        View view;
        // Lookups search the passed source view, here the popup's content root.
        target.activeName = Utils.findRequiredViewAsType(source, R.id.active_name, "field 'activeName'", PFLightTextView.class);
        target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", PFLightTextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // text_buy is both a bound field and a click source, so one lookup feeds both, and the
        // view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.text_buy, "field 'textBuy' and method 'onClick'");
        target.textBuy = Utils.castView(view, R.id.text_buy, "field 'textBuy'", TextView.class);
        viewTextBuy = view;
        // The debouncing listener drops extra clicks that arrive before it re-enables, so a quick
        // double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // image_close has no field; only the view is kept, so its listener can be removed later.
        view = Utils.findRequiredView(source, R.id.image_close, "method 'onClick'");
        viewImageClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OldBuyActivePopup target = this.target;
        // A second unbind call throws here, since target is nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.activeName = null;
        target.totalPrice = null;
        target.scrollView = null;
        target.mRecyclerView = null;
        target.textBuy = null;
        // Removing the listeners stops these views from holding the popup through the anonymous
        // classes.
        viewTextBuy.setOnClickListener(null);
        viewTextBuy = null;
        viewImageClose.setOnClickListener(null);
        viewImageClose = null;
    }
}
