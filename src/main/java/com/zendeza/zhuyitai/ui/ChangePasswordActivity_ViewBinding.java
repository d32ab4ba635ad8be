/*
 * Assigns ChangePasswordActivity's two input layouts, two password fields and OK button from the
 * layout by id, and routes debounced OK clicks to the no-argument onClick. unbind clears those
 * fields and the button's listener, and a second unbind throws.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that to reject a second call.
     */
    private ChangePasswordActivity target;

    private View viewTextOk;

    @UiThread
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        // Searches under the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        this.target = target;

        View view;
        target.layoutOldPassword = Utils.findRequiredViewAsType(source, R.id.layout_old_password, "field 'layoutOldPassword'", TextInputLayout.class);
        target.layoutNewPassword = Utils.findRequiredViewAsType(source, R.id.layout_new_password, "field 'layoutNewPassword'", TextInputLayout.class);
        target.editOldPassword = Utils.findRequiredViewAsType(source, R.id.edit_old_password, "field 'editOldPassword'", ShowHidePasswordEditText.class);
        target.editNewPassword = Utils.findRequiredViewAsType(source, R.id.edit_new_password, "field 'editNewPassword'", ShowHidePasswordEditText.class);
        // The OK button is found once, cast for the field and kept in viewTextOk so unbind can
        // remove its listener.
        view = Utils.findRequiredView(source, R.id.text_ok, "field 'textOk' and method 'onClick'");
        target.textOk = Utils.castView(view, R.id.text_ok, "field 'textOk'", PFLightTextView.class);
        viewTextOk = view;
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
        ChangePasswordActivity target = this.target;
        // Throws when bindings were already cleared instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutOldPassword = null;
        target.layoutNewPassword = null;
        target.editOldPassword = null;
        target.editNewPassword = null;
        target.textOk = null;

        viewTextOk.setOnClickListener(null);
        viewTextOk = null;
    }
}
