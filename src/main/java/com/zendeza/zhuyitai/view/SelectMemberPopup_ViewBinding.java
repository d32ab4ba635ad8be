/*
 * Binds SelectMemberPopup's close button, tip text, divider, list and confirm text from the
 * inflated layout. Clicks on close and confirm go to the popup's onClick, which switches on the
 * view id. The two clickable views are held here so unbind can remove their listeners. unbind
 * nulls all five fields and throws IllegalStateException on a second call.
 */
package com.zendeza.zhuyitai.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class SelectMemberPopup_ViewBinding implements Unbinder {
    private SelectMemberPopup target;

    /**
     * Held only so unbind can detach their listeners.
     */
    private View viewImageClose;
    private View viewTextCertain;

    @UiThread
    public SelectMemberPopup_ViewBinding(SelectMemberPopup target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.image_close, "field 'imageClose' and method 'onClick'");
        // The view is found once and used both for the field cast and for the listener.
        target.imageClose = Utils.castView(view, R.id.image_close, "field 'imageClose'", ImageView.class);
        viewImageClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.textTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'textTip'", PFLightTextView.class);
        // lineHorizontal is a plain View, so no cast is needed; setupContent later changes its
        // layout params.
        target.lineHorizontal = Utils.findRequiredView(source, R.id.line_horizontal, "field 'lineHorizontal'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.text_certain, "field 'textCertain' and method 'onClick'");
        target.textCertain = Utils.castView(view, R.id.text_certain, "field 'textCertain'", PFLightTextView.class);
        viewTextCertain = view;
        // Debounced like the close listener; in onClick, confirm reads the adapter's selection.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectMemberPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail with an exception.
        this.target = null;

        target.imageClose = null;
        target.textTip = null;
        target.lineHorizontal = null;
        target.mRecyclerView = null;
        target.textCertain = null;

        viewImageClose.setOnClickListener(null);
        viewImageClose = null;
        viewTextCertain.setOnClickListener(null);
        viewTextCertain = null;
    }
}
