/*
 * Binds textReason in BecomeProReasonActivity and sends debounced clicks on button_update to
 * target.onClick. unbind nulls the field, detaches the listener, and throws on a second call.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class BecomeProReasonActivity_ViewBinding implements Unbinder {
    private BecomeProReasonActivity target;

    /**
     * Kept so that unbind can remove the listener.
     */
    private View viewButtonUpdate;

    @UiThread
    public BecomeProReasonActivity_ViewBinding(BecomeProReasonActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BecomeProReasonActivity_ViewBinding(final BecomeProReasonActivity target, View source) {
        this.target = target;

        View view;
        target.textReason = Utils.findRequiredViewAsType(source, R.id.text_reason, "field 'textReason'", PFLightTextView.class);
        // Bound for its click only: the button has no matching field on the activity.
        view = Utils.findRequiredView(source, R.id.button_update, "method 'onClick'");
        viewButtonUpdate = view;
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
        BecomeProReasonActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textReason = null;

        // Removing the listener drops the button's reference back to the activity.
        viewButtonUpdate.setOnClickListener(null);
        viewButtonUpdate = null;
    }
}
