/*
 * Fills SelectTrainingPopup's annotated fields from its inflated layout and routes its two tap
 * targets to the popup's onClick. ButterKnife.bind(this, contentView) in the popup reaches this
 * class. The constructor looks up each view by id and fails with the quoted field description if
 * one is missing or of the wrong type. It keeps the two clickable views so unbind can detach their
 * listeners. unbind works once: it clears the popup's fields and the listeners, and throws on a
 * second call.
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

public class SelectTrainingPopup_ViewBinding implements Unbinder {
    private SelectTrainingPopup target;

    /**
     * Held only so unbind can remove the click listeners. The popup's own fields are nulled
     * separately.
     */
    private View closeView;
    private View certainView;

    @UiThread
    public SelectTrainingPopup_ViewBinding(final SelectTrainingPopup target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.image_close, "field 'imageClose' and method 'onClick'");
        target.imageClose = Utils.castView(view, R.id.image_close, "field 'imageClose'", ImageView.class);
        closeView = view;
        // The debouncing listener filters rapid repeat taps, then passes the tapped view to
        // onClick so it can switch on the id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", PFLightTextView.class);
        target.textTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'textTip'", PFLightTextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // The confirm view is both stored on the popup as textCertain and given its own forwarding
        // listener, like close.
        view = Utils.findRequiredView(source, R.id.text_certain, "field 'textCertain' and method 'onClick'");
        target.textCertain = Utils.castView(view, R.id.text_certain, "field 'textCertain'", PFLightTextView.class);
        certainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectTrainingPopup target = this.target;
        // A null target means unbind already ran, so a second call is refused rather than touching
        // cleared references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageClose = null;
        target.title = null;
        target.textTip = null;
        target.mRecyclerView = null;
        target.textCertain = null;

        // Listeners are removed from the kept views because the popup's fields for them were
        // nulled just above.
        closeView.setOnClickListener(null);
        closeView = null;
        certainView.setOnClickListener(null);
        certainView = null;
    }
}
