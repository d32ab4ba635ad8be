/*
 * Looks up UpdatePopup's five views by id when ButterKnife.bind(this, rootView) runs and stores
 * them in its fields. Each lookup fails with the quoted description when a view is missing or of
 * another type. No click listeners are set here, because UpdatePopup sets its own in bindData.
 * unbind works once: it nulls the fields and throws on a repeat call.
 */
package com.zendeza.zhuyitai.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class UpdatePopup_ViewBinding implements Unbinder {
    private UpdatePopup target;

    @UiThread
    public UpdatePopup_ViewBinding(UpdatePopup target, View source) {
        this.target = target;

        target.imageClose = Utils.findRequiredViewAsType(source, R.id.image_close, "field 'imageClose'", ImageView.class);
        target.textVersion = Utils.findRequiredViewAsType(source, R.id.text_version, "field 'textVersion'", TextView.class);
        target.textDescribe = Utils.findRequiredViewAsType(source, R.id.text_describe, "field 'textDescribe'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        target.imageUpdate = Utils.findRequiredViewAsType(source, R.id.image_update, "field 'imageUpdate'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdatePopup target = this.target;
        // A null target means the fields were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageClose = null;
        target.textVersion = null;
        target.textDescribe = null;
        target.scrollView = null;
        target.imageUpdate = null;
    }
}
