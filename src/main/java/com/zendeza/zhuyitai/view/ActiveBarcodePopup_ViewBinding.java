/*
 * Looks up ActiveBarcodePopup's three views by id inside the given source view, which is the
 * popup's inflated layout, and clears them on unbind. There is no one-argument constructor, so the
 * caller must supply the view to search.
 */
package com.zendeza.zhuyitai.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class ActiveBarcodePopup_ViewBinding implements Unbinder {
    private ActiveBarcodePopup target;

    @UiThread
    public ActiveBarcodePopup_ViewBinding(ActiveBarcodePopup target, View source) {
        this.target = target;

        target.textOrderNo = Utils.findRequiredViewAsType(source, R.id.text_order_no, "field 'textOrderNo'", PFLightTextView.class);
        target.imageBarcode = Utils.findRequiredViewAsType(source, R.id.image_barcode, "field 'imageBarcode'", SimpleDraweeView.class);
        target.textClose = Utils.findRequiredViewAsType(source, R.id.text_close, "field 'textClose'", PFLightTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActiveBarcodePopup target = this.target;
        // A second unbind throws, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textOrderNo = null;
        target.imageBarcode = null;
        target.textClose = null;
    }
}
