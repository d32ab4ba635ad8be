/*
 * Connects ScreenStandardPopup to its inflated layout. The constructor looks up each required id
 * under source, stores the matching views in the popup's package-private fields, and gives ten
 * clickable views a debouncing listener that forwards to the popup's onClick. It keeps its own
 * reference to each clickable view so unbind can detach those listeners and null every field it
 * set. ButterKnife.bind in the popup's constructor creates it, and unbind may run only once.
 */
package com.zendeza.zhuyitai.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class ScreenStandardPopup_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; null marks the binding as released.
     */
    private ScreenStandardPopup target;

    /**
     * Clickable views are held here only so unbind can remove their listeners. This includes the
     * layout_* views and image_close, which have no field on the popup.
     */
    private View viewReset;

    private View viewConfirm;

    private View viewLayoutExecute;

    private View viewLayoutUpdate;

    private View viewTextDate1;

    private View viewLayoutStatusAll;

    private View viewLayoutStatusForce;

    private View viewLayoutStatusAbolish;

    private View viewTextDate2;

    private View viewImageClose;

    @UiThread
    public ScreenStandardPopup_ViewBinding(ScreenStandardPopup target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.reset, "field 'reset' and method 'onClick'");
        target.reset = Utils.castView(view, R.id.reset, "field 'reset'", PFLightTextView.class);
        viewReset = view;
        // Filters rapid repeat clicks, then hands the view to the popup's onClick, which
        // dispatches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
        target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", PFLightTextView.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Views with no click binding are found and cast in one call and get no reference here,
        // since unbind has no listener to remove from them.
        target.layoutClass = Utils.findRequiredViewAsType(source, R.id.layout_class, "field 'layoutClass'", LinearLayout.class);
        target.textExecute = Utils.findRequiredViewAsType(source, R.id.text_execute, "field 'textExecute'", PFLightTextView.class);
        target.textUpdate = Utils.findRequiredViewAsType(source, R.id.text_update, "field 'textUpdate'", PFLightTextView.class);
        target.textTitle3 = Utils.findRequiredViewAsType(source, R.id.text_title3, "field 'textTitle3'", PFLightTextView.class);

        view = Utils.findRequiredView(source, R.id.text_date1, "field 'textDate1' and method 'onClick'");
        target.textDate1 = Utils.castView(view, R.id.text_date1, "field 'textDate1'", PFLightTextView.class);
        viewTextDate1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.text_date2, "field 'textDate2' and method 'onClick'");
        target.textDate2 = Utils.castView(view, R.id.text_date2, "field 'textDate2'", PFLightTextView.class);
        viewTextDate2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.textStatusAll = Utils.findRequiredViewAsType(source, R.id.text_status_all, "field 'textStatusAll'", PFLightTextView.class);
        target.textStatusForce = Utils.findRequiredViewAsType(source, R.id.text_status_force, "field 'textStatusForce'", PFLightTextView.class);
        target.textStatusAbolish = Utils.findRequiredViewAsType(source, R.id.text_status_abolish, "field 'textStatusAbolish'", PFLightTextView.class);

        // image_close and the layout_* views below only take clicks; the popup has no field for
        // them.
        view = Utils.findRequiredView(source, R.id.image_close, "method 'onClick'");
        viewImageClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_execute, "method 'onClick'");
        viewLayoutExecute = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_update, "method 'onClick'");
        viewLayoutUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_status_all, "method 'onClick'");
        viewLayoutStatusAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_status_force, "method 'onClick'");
        viewLayoutStatusForce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_status_abolish, "method 'onClick'");
        viewLayoutStatusAbolish = view;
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
        ScreenStandardPopup target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears the popup's references to the layout's views.
        target.reset = null;
        target.confirm = null;
        target.layoutClass = null;
        target.textExecute = null;
        target.textUpdate = null;
        target.textTitle3 = null;
        target.textDate1 = null;
        target.textDate2 = null;
        target.textStatusAll = null;
        target.textStatusForce = null;
        target.textStatusAbolish = null;

        // Removes each forwarding listener so the views no longer call into the popup, then drops
        // the view reference.
        viewReset.setOnClickListener(null);
        viewReset = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewLayoutExecute.setOnClickListener(null);
        viewLayoutExecute = null;
        viewLayoutUpdate.setOnClickListener(null);
        viewLayoutUpdate = null;
        viewTextDate1.setOnClickListener(null);
        viewTextDate1 = null;
        viewLayoutStatusAll.setOnClickListener(null);
        viewLayoutStatusAll = null;
        viewLayoutStatusForce.setOnClickListener(null);
        viewLayoutStatusForce = null;
        viewLayoutStatusAbolish.setOnClickListener(null);
        viewLayoutStatusAbolish = null;
        viewTextDate2.setOnClickListener(null);
        viewTextDate2 = null;
        viewImageClose.setOnClickListener(null);
        viewImageClose = null;
    }

}
