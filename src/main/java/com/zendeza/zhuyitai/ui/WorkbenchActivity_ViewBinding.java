/*
 * Looks up WorkbenchActivity's tip image, the three summary texts and the account layout in the
 * given view and assigns them to its fields; unbind nulls them again.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class WorkbenchActivity_ViewBinding<T extends com.zendeza.zhuyitai.ui.WorkbenchActivity> implements Unbinder {
    private T target;

    /**
     * Each id must exist in source and must match the expected class, otherwise the lookup fails
     * and names the field in its message.
     */
    public WorkbenchActivity_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.image_tip, "field 'imageTip'");
        target.imageTip = Utils.castView(view, R.id.image_tip, "field 'imageTip'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.text_sum_price, "field 'textSumPrice'");
        target.textSumPrice = Utils.castView(view, R.id.text_sum_price, "field 'textSumPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.text_can_money, "field 'textCanMoney'");
        target.textCanMoney = Utils.castView(view, R.id.text_can_money, "field 'textCanMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.text_complete, "field 'textComplete'");
        target.textComplete = Utils.castView(view, R.id.text_complete, "field 'textComplete'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_account, "field 'layoutAccount'");
        target.layoutAccount = Utils.castView(view, R.id.layout_account, "field 'layoutAccount'", FrameLayout.class);
    }

    /**
     * Clears only the fields the constructor set; no listeners were attached, so there is nothing
     * else to remove.
     */
    @Override public void unbind() {
        T target = this.target;
        target.imageTip = null;
        target.textSumPrice = null;
        target.textCanMoney = null;
        target.textComplete = null;
        target.layoutAccount = null;
    }
}
