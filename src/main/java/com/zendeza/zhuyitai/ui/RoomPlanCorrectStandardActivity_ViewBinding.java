/*
 * Assigns RoomPlanCorrectStandardActivity's four view fields by id and clears them in unbind. No
 * click listeners are attached here, since the activity wires its submit button itself.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class RoomPlanCorrectStandardActivity_ViewBinding implements Unbinder {
    private RoomPlanCorrectStandardActivity target;

    @UiThread
    public RoomPlanCorrectStandardActivity_ViewBinding(RoomPlanCorrectStandardActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoomPlanCorrectStandardActivity_ViewBinding(RoomPlanCorrectStandardActivity target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or of another type.
        target.ptvSubmit = Utils.findRequiredViewAsType(source, R.id.ptv_submit, "field 'ptvSubmit'", PFLightTextView.class);
        target.ptvName = Utils.findRequiredViewAsType(source, R.id.ptv_name, "field 'ptvName'", PFLightTextView.class);
        target.editDescribe = Utils.findRequiredViewAsType(source, R.id.edit_describe, "field 'editDescribe'", MaterialEditText.class);
        target.ptvCharNum = Utils.findRequiredViewAsType(source, R.id.ptv_char_num, "field 'ptvCharNum'", PFLightTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomPlanCorrectStandardActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptvSubmit = null;
        target.ptvName = null;
        target.editDescribe = null;
        target.ptvCharNum = null;
    }
}
