/*
 * Fills the four text fields of an order row holder from views found by id in the row's root view,
 * and sets them all back to null on unbind. The adapter reads these fields while binding rows, so
 * they must be set before its onBindViewHolder runs. Unbind can be called once; a repeat call
 * throws.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class MyOtherOrderRecyclerAdapter$OrderViewHolder_ViewBinding implements Unbinder {
    private MyOtherOrderRecyclerAdapter.OrderViewHolder target;

    @UiThread
    public MyOtherOrderRecyclerAdapter$OrderViewHolder_ViewBinding(MyOtherOrderRecyclerAdapter.OrderViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the row layout or if the view found is not
        // a PFLightTextView.
        target.textOrderNumber = Utils.findRequiredViewAsType(source, R.id.text_order_number, "field 'textOrderNumber'", PFLightTextView.class);
        target.textOrderStatus = Utils.findRequiredViewAsType(source, R.id.text_order_status, "field 'textOrderStatus'", PFLightTextView.class);
        target.textOrderName = Utils.findRequiredViewAsType(source, R.id.text_order_name, "field 'textOrderName'", PFLightTextView.class);
        target.textProfessor = Utils.findRequiredViewAsType(source, R.id.text_professor, "field 'textProfessor'", PFLightTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOtherOrderRecyclerAdapter.OrderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means the null check above catches a second unbind.
        this.target = null;

        target.textOrderNumber = null;
        target.textOrderStatus = null;
        target.textOrderName = null;
        target.textProfessor = null;
    }
}
