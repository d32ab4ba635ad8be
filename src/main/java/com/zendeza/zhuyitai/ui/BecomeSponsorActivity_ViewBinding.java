/*
 * Binds BecomeSponsorActivity's annotated fields to views in its layout and links the confirm
 * view's clicks to the activity's no-argument onClick(). The confirm view is stored both in the
 * activity's field and here, because unbind() must still detach its listener after the activity's
 * fields are nulled. Bind once and unbind once.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class BecomeSponsorActivity_ViewBinding implements Unbinder {

    private BecomeSponsorActivity target;
    /**
     * Kept only so unbind() can remove the click listener.
     */
    private View confirmButton;

    @UiThread
    public BecomeSponsorActivity_ViewBinding(BecomeSponsorActivity target) {

        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BecomeSponsorActivity_ViewBinding(final BecomeSponsorActivity target, View source) {
        this.target = target;
        View view;

        // The confirm id is looked up once and serves both the textConfirm field and the click
        // binding. castView throws if the view isn't a PFLightTextView.
        view = Utils.findRequiredView(source, R.id.confirm, "field 'textConfirm' and method 'onClick'");
        target.textConfirm = Utils.castView(view, R.id.confirm, "field 'textConfirm'", PFLightTextView.class);
        confirmButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view isn't passed on, because the activity's handler takes no
                // arguments and always submits.
                target.onClick();
            }
        });

        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", PFLightTextView.class);
        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
        target.editCompany = Utils.findRequiredViewAsType(source, R.id.edit_company, "field 'editCompany'", EditText.class);
        target.editJob = Utils.findRequiredViewAsType(source, R.id.edit_job, "field 'editJob'", EditText.class);
        target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
        target.editDescribe = Utils.findRequiredViewAsType(source, R.id.edit_describe, "field 'editDescribe'", MaterialEditText.class);
        target.etInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'etInputCode'", EditText.class);
        target.sdvAuthCode = Utils.findRequiredViewAsType(source, R.id.sdv_auth_code, "field 'sdvAuthCode'", SimpleDraweeView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BecomeSponsorActivity target = this.target;
        // The target is cleared before anything else, so a repeated unbind() fails fast here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textConfirm = null;
        target.textTitle = null;
        target.editName = null;
        target.editPhone = null;
        target.editCompany = null;
        target.editJob = null;
        target.editEmail = null;
        target.editDescribe = null;
        target.etInputCode = null;
        target.sdvAuthCode = null;

        // The listener holds the activity, so removing it releases that reference from the view.
        confirmButton.setOnClickListener(null);
        confirmButton = null;
    }
}
