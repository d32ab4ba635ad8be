/*
 * Fills SeeWechatPopup's close-button and QR-image fields from a view hierarchy by id, and clears
 * them again in unbind, which throws if it is called a second time. No click listeners are set
 * here; the popup wires its own after binding.
 */
package com.zendeza.zhuyitai.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.zendeza.zhuyitai.R;

public class SeeWechatPopup_ViewBinding implements Unbinder {
    private SeeWechatPopup target;

    @UiThread
    public SeeWechatPopup_ViewBinding(SeeWechatPopup target, View source) {
        this.target = target;

        target.imageClose = Utils.findRequiredViewAsType(source, R.id.image_close, "field 'imageClose'", ImageView.class);
        target.imageQrCode = Utils.findRequiredViewAsType(source, R.id.image_qr_code, "field 'imageQrCode'", BGAImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SeeWechatPopup target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageClose = null;
        target.imageQrCode = null;
    }
}
