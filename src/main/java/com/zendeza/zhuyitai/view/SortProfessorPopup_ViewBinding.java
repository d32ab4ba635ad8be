/*
 * Wires SortProfessorPopup to its layout. The three check images become the popup's fields, and
 * the close icon and the three rows each get a listener that forwards to the popup's onClick. The
 * four clickable views are kept here, not on the popup, which has no fields for them, so unbind
 * can remove their listeners. ButterKnife.bind(this, root) in the popup reaches this class. The
 * required-view lookups fail with the quoted descriptions if an id is missing or has the wrong
 * type.
 */
package com.zendeza.zhuyitai.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class SortProfessorPopup_ViewBinding implements Unbinder {
    private SortProfessorPopup target;

    private View closeView;
    private View timeView;
    private View spellView;
    private View yearView;

    @UiThread
    public SortProfessorPopup_ViewBinding(final SortProfessorPopup target, View source) {
        this.target = target;

        View view;
        // The check images have to be in place before the popup builds its checkImages array right
        // after binding.
        target.check1 = Utils.findRequiredViewAsType(source, R.id.check_1, "field 'check1'", ImageView.class);
        target.check2 = Utils.findRequiredViewAsType(source, R.id.check_2, "field 'check2'", ImageView.class);
        target.check3 = Utils.findRequiredViewAsType(source, R.id.check_3, "field 'check3'", ImageView.class);
        // The description names only the method because the popup has no field for the close view.
        view = Utils.findRequiredView(source, R.id.image_close, "method 'onClick'");
        closeView = view;
        // Each debouncing listener passes the tapped view itself, so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_time, "method 'onClick'");
        timeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_spell, "method 'onClick'");
        spellView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_year, "method 'onClick'");
        yearView = view;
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
        SortProfessorPopup target = this.target;
        // A second call throws. After the first call, target and every kept view are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.check1 = null;
        target.check2 = null;
        target.check3 = null;

        // Listeners are detached before the references are dropped, so the views no longer call
        // into the popup.
        closeView.setOnClickListener(null);
        closeView = null;
        timeView.setOnClickListener(null);
        timeView = null;
        spellView.setOnClickListener(null);
        spellView = null;
        yearView.setOnClickListener(null);
        yearView = null;
    }
}
