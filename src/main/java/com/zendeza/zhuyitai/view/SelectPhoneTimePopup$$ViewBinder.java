package com.zendeza.zhuyitai.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zendeza.zhuyitai.R;

public class SelectPhoneTimePopup$$ViewBinder<T extends com.zendeza.zhuyitai.view.SelectPhoneTimePopup> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.checkbox_pro, "field 'checkboxPro' and method 'onClick'");
        target.checkboxPro = finder.castView(view, R.id.checkbox_pro, "field 'checkboxPro'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.checkbox_user, "field 'checkboxUser' and method 'onClick'");
        target.checkboxUser = finder.castView(view, R.id.checkbox_user, "field 'checkboxUser'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_by_pro, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_by_user, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override public void unbind(T target) {
        target.checkboxPro = null;
        target.checkboxUser = null;
    }
}
