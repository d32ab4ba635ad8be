package com.zendeza.zhuyitai.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.zendeza.zhuyitai.R;

/**
 * Binds the editor and sends confirm clicks to the activity's no-argument onClick.
 */
public class EditQuestionAreaActivity_ViewBinding<T extends EditQuestionAreaActivity> implements Unbinder {
    private T target;

    public EditQuestionAreaActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.editDescribe = Utils.castView(Utils.findRequiredView(source, R.id.edit_describe, "field 'editDescribe'"), R.id.edit_describe, "field 'editDescribe'", MaterialEditText.class);
        Utils.findRequiredView(source, R.id.confirm, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick();
                    }
                });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Only the editor field is cleared here. The confirm listener remains attached.
        target.editDescribe = null;
    }
}
