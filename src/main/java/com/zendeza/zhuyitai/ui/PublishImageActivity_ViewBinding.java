/*
 * Butter Knife binding for PublishImageActivity: the constructors look up each bound field's view
 * by id in the given root, which defaults to the window's decor view, and unbind sets the fields
 * back to null. Utils.findRequiredViewAsType fails when a view is missing or has the wrong type,
 * and the description string names the field in that error.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.zendeza.zhuyitai.R;

public class PublishImageActivity_ViewBinding implements Unbinder
{
    private PublishImageActivity target;

    @UiThread
    public PublishImageActivity_ViewBinding(PublishImageActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishImageActivity_ViewBinding(PublishImageActivity target, View source)
    {
        this.target = target;

        target.publish = Utils.findRequiredViewAsType(source, R.id.publish, "field 'publish'", TextView.class);
        target.textTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'textTip'", TextView.class);
        target.editTextTitle = Utils.findRequiredViewAsType(source, R.id.edit_text_title, "field 'editTextTitle'", MaterialEditText.class);
        target.editTextRemark = Utils.findRequiredViewAsType(source, R.id.edit_text_remark, "field 'editTextRemark'", MaterialEditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        PublishImageActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.publish = null;
        target.textTip = null;
        target.editTextTitle = null;
        target.editTextRemark = null;
        target.recyclerView = null;
    }
}
