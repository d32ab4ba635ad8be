/*
 * Connects SelectInspectPopup's annotated fields to views in the inflated layout and sends clicks
 * on the close and confirm views to its onClick. Each clickable view is looked up once, cast to
 * the field's type, stored in the field and kept here. Keeping it lets unbind detach its listener.
 * unbind clears every field and listener, and throws if it has already run.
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

public class SelectInspectPopup_ViewBinding implements Unbinder {
    private SelectInspectPopup target;

    /**
     * Held only so unbind can remove their listeners.
     */
    private View viewImageClose;
    private View viewTextCertain;

    @UiThread
    public SelectInspectPopup_ViewBinding(SelectInspectPopup target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.image_close, "field 'imageClose' and method 'onClick'");
        // castView checks that the found view is an ImageView and throws with a message naming the
        // field if it is not.
        target.imageClose = Utils.castView(view, R.id.image_close, "field 'imageClose'", ImageView.class);
        viewImageClose = view;
        // Debounced: a click that arrives right after another handled one is dropped, so a double
        // tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both clickable views call the same onClick, which tells them apart with a switch
                // on the view id.
                target.onClick(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", PFLightTextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.text_certain, "field 'textCertain' and method 'onClick'");
        target.textCertain = Utils.castView(view, R.id.text_certain, "field 'textCertain'", PFLightTextView.class);
        viewTextCertain = view;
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
        SelectInspectPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageClose = null;
        target.title = null;
        target.mRecyclerView = null;
        target.textCertain = null;

        // Listeners are cleared so the views stop referencing the popup through them.
        viewImageClose.setOnClickListener(null);
        viewImageClose = null;
        viewTextCertain.setOnClickListener(null);
        viewTextCertain = null;
    }
}
