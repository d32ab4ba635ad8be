package com.zendeza.zhuyitai.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zendeza.zhuyitai.R;

public class WorkbenchActivity$$ViewBinder<T extends com.zendeza.zhuyitai.ui.WorkbenchActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_tip, "field 'imageTip'");
        target.imageTip = finder.castView(view, R.id.image_tip, "field 'imageTip'");
        view = finder.findRequiredView(source, R.id.text_sum_price, "field 'textSumPrice'");
        target.textSumPrice = finder.castView(view, R.id.text_sum_price, "field 'textSumPrice'");
        view = finder.findRequiredView(source, R.id.text_can_money, "field 'textCanMoney'");
        target.textCanMoney = finder.castView(view, R.id.text_can_money, "field 'textCanMoney'");
        view = finder.findRequiredView(source, R.id.text_complete, "field 'textComplete'");
        target.textComplete = finder.castView(view, R.id.text_complete, "field 'textComplete'");
        view = finder.findRequiredView(source, R.id.layout_account, "field 'layoutAccount'");
        target.layoutAccount = finder.castView(view, R.id.layout_account, "field 'layoutAccount'");
    }

    @Override public void unbind(T target) {
        target.imageTip = null;
        target.textSumPrice = null;
        target.textCanMoney = null;
        target.textComplete = null;
        target.layoutAccount = null;
    }
}
