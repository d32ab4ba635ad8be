package com.zendeza.zhuyitai.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

/**
 * Binds the four text views and sends both clicks to the activity's single onClick, which tells
 * them apart by view id.
 */
public class BuyPhoneOrderSuccessActivity_ViewBinding<T extends BuyPhoneOrderSuccessActivity> implements Unbinder {
    private T target;

    public BuyPhoneOrderSuccessActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.textTitle = Utils.castView(Utils.findRequiredView(source, R.id.text_title, "field 'textTitle'"), R.id.text_title, "field 'textTitle'", PFLightTextView.class);
        target.textTip = Utils.castView(Utils.findRequiredView(source, R.id.text_tip, "field 'textTip'"), R.id.text_tip, "field 'textTip'", PFLightTextView.class);
        // findRequiredView throws when the id is missing from the layout, so these ids and the
        // layout must stay in step.
        View view = Utils.findRequiredView(source, R.id.text_check_order, "field 'textCheckOrder' and method 'onClick'");
        target.textCheckOrder = Utils.castView(view, R.id.text_check_order, "field 'textCheckOrder'", PFLightTextView.class);
        // The debouncing listener ignores rapid repeat clicks, so a double tap cannot start two
        // screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View backHomeView = Utils.findRequiredView(source, R.id.text_back_home, "field 'textBackHome' and method 'onClick'");
        target.textBackHome = Utils.castView(backHomeView, R.id.text_back_home, "field 'textBackHome'", PFLightTextView.class);
        backHomeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Only the fields are cleared. The click listeners stay attached to the views.
        target.textTitle = null;
        target.textTip = null;
        target.textCheckOrder = null;
        target.textBackHome = null;
    }
}
