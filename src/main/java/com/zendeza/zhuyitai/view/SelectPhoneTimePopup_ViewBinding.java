/*
 * Butter Knife binding for SelectPhoneTimePopup. It looks up four required views in source, stores
 * the two SmoothCheckBoxes in the target's fields, and routes clicks on all four views to
 * target.onClick. unbind clears the two fields.
 */
package com.zendeza.zhuyitai.view;

import android.view.View;
import cn.refactor.library.SmoothCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.zendeza.zhuyitai.R;

public class SelectPhoneTimePopup_ViewBinding<T extends com.zendeza.zhuyitai.view.SelectPhoneTimePopup> implements Unbinder {
    /**
     * Kept so unbind can reach the fields set in the constructor.
     */
    private T target;

    public SelectPhoneTimePopup_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws when the id is missing from source, and the quoted text names
        // the field and method that needed it.
        view = Utils.findRequiredView(source, R.id.checkbox_pro, "field 'checkboxPro' and method 'onClick'");
        target.checkboxPro = Utils.castView(view, R.id.checkbox_pro, "field 'checkboxPro'", SmoothCheckBox.class);
        // DebouncingOnClickListener filters out repeated rapid clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkbox_user, "field 'checkboxUser' and method 'onClick'");
        target.checkboxUser = Utils.castView(view, R.id.checkbox_user, "field 'checkboxUser'", SmoothCheckBox.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The two row layouts get only a click binding and no field.
        view = Utils.findRequiredView(source, R.id.layout_by_pro, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_by_user, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override public void unbind() {
        // Only the fields are cleared; the click listeners stay on the views and still point to
        // target.
        T target = this.target;
        target.checkboxPro = null;
        target.checkboxUser = null;
    }
}
