/*
 * Binds the base expert row holder's avatar, name, job and company views from the row layout and
 * clears them on unbind. ButterKnife picks the binding by the holder's runtime class, and the
 * library holder's binding extends this one, so these four lookups run for both row types.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class ProfessorListRecyclerAdapter$ProfessorViewHolder_ViewBinding implements Unbinder {
    private ProfessorListRecyclerAdapter.ProfessorViewHolder target;

    @UiThread
    public ProfessorListRecyclerAdapter$ProfessorViewHolder_ViewBinding(ProfessorListRecyclerAdapter.ProfessorViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class, and the
        // error message names the field. Both row layouts must therefore contain all four ids.
        target.imageHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'imageHead'", SimpleDraweeView.class);
        target.textProName = Utils.findRequiredViewAsType(source, R.id.text_pro_name, "field 'textProName'", PFLightTextView.class);
        target.textProJob = Utils.findRequiredViewAsType(source, R.id.text_pro_job, "field 'textProJob'", PFLightTextView.class);
        target.textProCompany = Utils.findRequiredViewAsType(source, R.id.text_pro_company, "field 'textProCompany'", PFLightTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfessorListRecyclerAdapter.ProfessorViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageHead = null;
        target.textProName = null;
        target.textProJob = null;
        target.textProCompany = null;
    }
}
