/*
 * Connects PhoneOrCodeActivity's annotated fields and its onClick method to views in the layout.
 * The constructor finds each required view by id, casts it into the matching field, and gives
 * text_next and get_code debouncing listeners that call the activity's onClick. unbind clears
 * those fields and listeners and can run only once.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class PhoneOrCodeActivity_ViewBinding implements Unbinder {

    private PhoneOrCodeActivity target;
    private View textNextView;
    private View getCodeView;

    @UiThread
    public PhoneOrCodeActivity_ViewBinding(PhoneOrCodeActivity target) {
        // Uses the window's decor view as the root to search for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhoneOrCodeActivity_ViewBinding(PhoneOrCodeActivity target, View source) {
        this.target = target;

        // Fails when the view is missing; the description string names the field and method for
        // the error message.
        View textNextButton = Utils.findRequiredView(source, R.id.text_next, "field 'textNext' and method 'onClick'");
        textNextView = textNextButton;
        target.textNext = Utils.castView(textNextButton, R.id.text_next, "field 'textNext'", PFLightTextView.class);
        // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
        // starts one request.
        textNextButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", MaterialEditText.class);
        target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", MaterialEditText.class);

        View getCodeButton = Utils.findRequiredView(source, R.id.get_code, "field 'textGetCode' and method 'onClick'");
        getCodeView = getCodeButton;
        target.textGetCode = Utils.castView(getCodeButton, R.id.get_code, "field 'textGetCode'", PFLightTextView.class);
        getCodeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", PFLightTextView.class);
        target.layoutCode = Utils.findRequiredViewAsType(source, R.id.layout_code, "field 'layoutCode'", LinearLayout.class);
        target.layoutTip = Utils.findRequiredViewAsType(source, R.id.layout_tip, "field 'layoutTip'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneOrCodeActivity target = this.target;
        // A second call throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textNext = null;
        target.editPhone = null;
        target.editCode = null;
        target.textGetCode = null;
        target.tips = null;
        target.layoutCode = null;
        target.layoutTip = null;

        // Removing the listeners stops the views from keeping references to the activity through
        // the anonymous classes.
        textNextView.setOnClickListener(null);
        textNextView = null;
        getCodeView.setOnClickListener(null);
        getCodeView = null;
    }
}
