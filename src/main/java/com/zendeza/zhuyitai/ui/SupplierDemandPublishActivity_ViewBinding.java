/*
 * Connects the publish screen's layout to its fields. The constructor finds each view by id under
 * source, checks its type and assigns it to target, and attaches a click listener on the confirm
 * view that calls target.onClick(). unbind reverses this by nulling the fields and removing the
 * listener, and it may run only once.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class SupplierDemandPublishActivity_ViewBinding implements Unbinder {
    private SupplierDemandPublishActivity target;

    private View confirmView;

    @UiThread
    public SupplierDemandPublishActivity_ViewBinding(SupplierDemandPublishActivity target) {
        // This form uses the activity's decor view as the search root, so setContentView must
        // already have run or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SupplierDemandPublishActivity_ViewBinding(final SupplierDemandPublishActivity target, View source) {
        this.target = target;

        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
        target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
        target.editInputCode = Utils.findRequiredViewAsType(source, R.id.edit_input_code, "field 'editInputCode'", EditText.class);
        target.mSdvAuthCode = Utils.findRequiredViewAsType(source, R.id.sdv_auth_code, "field 'mSdvAuthCode'", SimpleDraweeView.class);
        target.editConsult = Utils.findRequiredViewAsType(source, R.id.edit_consult, "field 'editConsult'", EditText.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        // The confirm view is kept in confirmView because it serves both as the ptvConfirm field
        // and as the click source, and unbind must later detach its listener.
        confirmView = Utils.findRequiredView(source, R.id.ptv_confirm, "field 'ptvConfirm' and method 'onClick'");
        target.ptvConfirm = Utils.castView(confirmView, R.id.ptv_confirm, "field 'ptvConfirm'", PFLightTextView.class);
        // DebouncingOnClickListener ignores taps that arrive before the previous click has been
        // handled, so rapid presses do not send several submissions.
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.imageQrCode = Utils.findRequiredViewAsType(source, R.id.image_qr_code, "field 'imageQrCode'", BGAImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SupplierDemandPublishActivity target = this.target;
        // target doubles as the bound flag, so a second unbind finds null and throws instead of
        // running twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.editName = null;
        target.editPhone = null;
        target.editEmail = null;
        target.editInputCode = null;
        target.mSdvAuthCode = null;
        target.editConsult = null;
        target.scrollView = null;
        target.ptvConfirm = null;
        target.imageQrCode = null;

        // Detaching the listener drops the last reference from the view back to target through the
        // anonymous class.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
