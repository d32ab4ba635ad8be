/*
 * Attaches SupplierContactActivity's annotated fields to the views under a given root and routes
 * confirm-button taps to target.onClick. The one-argument constructor uses the window's decor view
 * as that root. unbind clears every field and the click listener, and it can run only once.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class SupplierContactActivity_ViewBinding implements Unbinder {
    private SupplierContactActivity target;

    /**
     * Kept apart from target.mPtvConfirm so unbind can still detach the listener after that field
     * has been set to null.
     */
    private View confirmView;

    @UiThread
    public SupplierContactActivity_ViewBinding(SupplierContactActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SupplierContactActivity_ViewBinding(final SupplierContactActivity target, View source) {
        this.target = target;

        View view;
        // The description strings name the field in the error that is thrown when an id is missing
        // or its view has another type.
        target.mPtvTitle = Utils.findRequiredViewAsType(source, R.id.ptv_title, "field 'mPtvTitle'", PFLightTextView.class);
        target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", MaterialEditText.class);
        target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", MaterialEditText.class);
        target.mEditEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'mEditEmail'", MaterialEditText.class);
        target.mEditDescribe = Utils.findRequiredViewAsType(source, R.id.edit_describe, "field 'mEditDescribe'", MaterialEditText.class);
        target.mEditInputCode = Utils.findRequiredViewAsType(source, R.id.edit_input_code, "field 'mEditInputCode'", MaterialEditText.class);
        target.mSdvAuthCode = Utils.findRequiredViewAsType(source, R.id.sdv_auth_code, "field 'mSdvAuthCode'", SimpleDraweeView.class);
        // The confirm view is looked up once and then cast, because both the field and the click
        // wiring need it.
        view = Utils.findRequiredView(source, R.id.ptv_confirm, "field 'mPtvConfirm' and method 'onClick'");
        target.mPtvConfirm = Utils.castView(view, R.id.ptv_confirm, "field 'mPtvConfirm'", PFLightTextView.class);
        confirmView = view;
        // DebouncingOnClickListener ignores a repeat click that comes before the first one is
        // handled, which keeps one tap from calling onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SupplierContactActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPtvTitle = null;
        target.mEditName = null;
        target.mEditPhone = null;
        target.mEditEmail = null;
        target.mEditDescribe = null;
        target.mEditInputCode = null;
        target.mSdvAuthCode = null;
        target.mPtvConfirm = null;

        // Removing the listener drops the anonymous class's reference to target.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
