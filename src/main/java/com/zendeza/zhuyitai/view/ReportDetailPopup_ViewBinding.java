/*
 * Assigns ReportDetailPopup's two annotated text views from the popup's content view when
 * ButterKnife.bind runs in its constructor. It throws IllegalStateException if either id is
 * missing. No listeners are registered here, since the popup wires its close view itself.
 */
package com.zendeza.zhuyitai.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class ReportDetailPopup_ViewBinding implements Unbinder {
    private ReportDetailPopup target;

    @UiThread
    public ReportDetailPopup_ViewBinding(ReportDetailPopup target, View source) {
        this.target = target;
        target.ptvContent = Utils.findRequiredViewAsType(source, R.id.ptv_content, "field 'ptvContent'", PFLightTextView.class);
        target.ptvClose = Utils.findRequiredViewAsType(source, R.id.ptv_close, "field 'ptvClose'", PFLightTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportDetailPopup target = this.target;
        // unbind only nulls the two fields; calling it a second time throws, because target is
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ptvContent = null;
        target.ptvClose = null;
    }
}
