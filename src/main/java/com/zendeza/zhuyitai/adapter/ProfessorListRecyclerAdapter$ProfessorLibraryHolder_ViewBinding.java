/*
 * Binds the library row holder. The superclass constructor fills the four shared views, then this
 * class adds the intro text view, keeping its own target reference apart from the parent's private
 * one.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class ProfessorListRecyclerAdapter$ProfessorLibraryHolder_ViewBinding extends ProfessorListRecyclerAdapter$ProfessorViewHolder_ViewBinding {
    private ProfessorListRecyclerAdapter.ProfessorLibraryHolder target4;

    @UiThread
    public ProfessorListRecyclerAdapter$ProfessorLibraryHolder_ViewBinding(ProfessorListRecyclerAdapter.ProfessorLibraryHolder target, View source) {
        super(target, source);
        this.target4 = target;

        target.textProIntro = Utils.findRequiredViewAsType(source, R.id.text_pro_intro, "field 'textProIntro'", PFLightTextView.class);
    }

    @Override
    public void unbind() {
        ProfessorListRecyclerAdapter.ProfessorLibraryHolder target = this.target4;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target4 = null;

        target.textProIntro = null;

        // Clearing the subclass field first and then calling the parent clears the shared views
        // too, and applies the parent's one-time check as well.
        super.unbind();
    }
}
