package com.zendeza.zhuyitai.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

/**
 * Binds the four text views and sends both clicks to the activity's single onClick, which tells
 * them apart by view id.
 */
public class BuyPhoneOrderSuccessActivity$$ViewBinder<T extends BuyPhoneOrderSuccessActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.textTitle = (PFLightTextView) finder.castView((View) finder.findRequiredView(source, R.id.text_title, "field 'textTitle'"), R.id.text_title, "field 'textTitle'");
        target.textTip = (PFLightTextView) finder.castView((View) finder.findRequiredView(source, R.id.text_tip, "field 'textTip'"), R.id.text_tip, "field 'textTip'");
        // findRequiredView throws when the id is missing from the layout, so these ids and the
        // layout must stay in step.
        View view = (View) finder.findRequiredView(source, R.id.text_check_order, "field 'textCheckOrder' and method 'onClick'");
        target.textCheckOrder = (PFLightTextView) finder.castView(view, R.id.text_check_order, "field 'textCheckOrder'");
        // The debouncing listener ignores rapid repeat clicks, so a double tap cannot start two
        // screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View backHomeView = (View) finder.findRequiredView(source, R.id.text_back_home, "field 'textBackHome' and method 'onClick'");
        target.textBackHome = (PFLightTextView) finder.castView(backHomeView, R.id.text_back_home, "field 'textBackHome'");
        backHomeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared. The click listeners stay attached to the views.
        target.textTitle = null;
        target.textTip = null;
        target.textCheckOrder = null;
        target.textBackHome = null;
    }
}
