/*
 * Looks up the label and divider of a text row and stores them in the holder, and `unbind` clears
 * both exactly once.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class ClassifyRightFragment$RecyclerAdapter$TextHolder_ViewBinding implements Unbinder {
    private ClassifyRightFragment.RecyclerAdapter.TextHolder target;

    @UiThread
    public ClassifyRightFragment$RecyclerAdapter$TextHolder_ViewBinding(ClassifyRightFragment.RecyclerAdapter.TextHolder target, View source) {
        this.target = target;

        target.textItem = Utils.findRequiredViewAsType(source, R.id.text_item, "field 'textItem'", TextView.class);
        // Looked up as a plain `View` because only its visibility is toggled.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @CallSuper
    @Override
    public void unbind() {
        ClassifyRightFragment.RecyclerAdapter.TextHolder target = this.target;
        // `target` is nulled before the fields are cleared, so a second call reaches the throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textItem = null;
        target.line = null;
    }
}
