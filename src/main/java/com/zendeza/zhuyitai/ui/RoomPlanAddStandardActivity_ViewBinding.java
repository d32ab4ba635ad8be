/*
 * Connects RoomPlanAddStandardActivity's view fields and click handler for ButterKnife. The
 * constructor looks up each required view under the source view, casts it and assigns it to the
 * activity's package-visible field. It also attaches debounced listeners on four ids, all of which
 * forward to target.onClick. unbind reverses this by clearing the fields and listeners, and it may
 * run only once.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.refactor.library.SmoothCheckBox;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class RoomPlanAddStandardActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as already cleared.
     */
    private RoomPlanAddStandardActivity target;

    /**
     * The clickable views are kept so unbind can detach their listeners. submit and select have no
     * matching field in the activity.
     */
    private View viewSubmit;
    private View viewCheckboxAll;
    private View viewSelect;
    private View viewCheckboxSingle;

    @UiThread
    public RoomPlanAddStandardActivity_ViewBinding(RoomPlanAddStandardActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoomPlanAddStandardActivity_ViewBinding(final RoomPlanAddStandardActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or a wrong type throws at once, with a message naming the field.
        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", MaterialEditText.class);
        view = Utils.findRequiredView(source, R.id.checkbox_all, "field 'checkboxAll' and method 'onClick'");
        target.checkboxAll = Utils.castView(view, R.id.checkbox_all, "field 'checkboxAll'", SmoothCheckBox.class);
        viewCheckboxAll = view;
        // A debouncing listener ignores further clicks until its re-enable runs on the next
        // main-loop pass, so a double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkbox_single, "field 'checkboxSingle' and method 'onClick'");
        target.checkboxSingle = Utils.castView(view, R.id.checkbox_single, "field 'checkboxSingle'", SmoothCheckBox.class);
        viewCheckboxSingle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ptvLabel = Utils.findRequiredViewAsType(source, R.id.ptv_label, "field 'ptvLabel'", PFLightTextView.class);
        target.llClassify = Utils.findRequiredViewAsType(source, R.id.ll_classify, "field 'llClassify'", LinearLayout.class);
        target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", MaterialEditText.class);
        target.ptvCharNum = Utils.findRequiredViewAsType(source, R.id.ptv_char_num, "field 'ptvCharNum'", PFLightTextView.class);
        // Only a listener is needed here because the activity has no field for this view.
        view = Utils.findRequiredView(source, R.id.ptv_submit, "method 'onClick'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ptv_select, "method 'onClick'");
        viewSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomPlanAddStandardActivity target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to its views.
        target.editName = null;
        target.checkboxAll = null;
        target.checkboxSingle = null;
        target.ptvLabel = null;
        target.llClassify = null;
        target.editContent = null;
        target.ptvCharNum = null;

        // Removing the listeners stops these views from holding the anonymous listeners, which
        // reference the activity.
        viewCheckboxAll.setOnClickListener(null);
        this.viewCheckboxAll = null;
        viewCheckboxSingle.setOnClickListener(null);
        this.viewCheckboxSingle = null;
        viewSubmit.setOnClickListener(null);
        this.viewSubmit = null;
        viewSelect.setOnClickListener(null);
        this.viewSelect = null;
    }
}
