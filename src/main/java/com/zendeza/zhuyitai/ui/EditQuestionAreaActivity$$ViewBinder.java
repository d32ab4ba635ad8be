package com.zendeza.zhuyitai.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.zendeza.zhuyitai.R;

/**
 * Binds the editor and sends confirm clicks to the activity's no-argument onClick.
 */
public class EditQuestionAreaActivity$$ViewBinder<T extends EditQuestionAreaActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.editDescribe = (MaterialEditText) finder.castView(((View) finder.findRequiredView(source, R.id.edit_describe, "field 'editDescribe'")), R.id.edit_describe, "field 'editDescribe'");
        ((View) finder.findRequiredView(source, R.id.confirm, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick();
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only the editor field is cleared here. The confirm listener remains attached.
        target.editDescribe = null;
    }
}
