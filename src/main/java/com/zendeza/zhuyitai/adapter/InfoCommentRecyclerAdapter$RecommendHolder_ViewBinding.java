/*
 * Binds the recommendation row's views into RecommendHolder: a container, then a title and an item
 * list for the upper list, the same pair for the lower list, and one divider for each list.
 * bindRecommend fills both lists and hides a list's title, container and divider when that list is
 * empty. unbind() drops the holder reference first, so a repeated call throws, and then nulls each
 * field.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class InfoCommentRecyclerAdapter$RecommendHolder_ViewBinding implements Unbinder {
    private InfoCommentRecyclerAdapter.RecommendHolder target;

    @UiThread
    public InfoCommentRecyclerAdapter$RecommendHolder_ViewBinding(InfoCommentRecyclerAdapter.RecommendHolder target, View source) {
        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        target.textTitle1 = Utils.findRequiredViewAsType(source, R.id.text_title1, "field 'textTitle1'", PFLightTextView.class);
        target.layoutInfo1 = Utils.findRequiredViewAsType(source, R.id.layout_info1, "field 'layoutInfo1'", LinearLayout.class);
        target.textTitle2 = Utils.findRequiredViewAsType(source, R.id.text_title2, "field 'textTitle2'", PFLightTextView.class);
        target.layoutInfo2 = Utils.findRequiredViewAsType(source, R.id.layout_info2, "field 'layoutInfo2'", LinearLayout.class);
        // line1 and line2 are untyped lookups because bindRecommend only changes their visibility.
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    }

    @Override
    @CallSuper
    public void unbind() {
        InfoCommentRecyclerAdapter.RecommendHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.textTitle1 = null;
        target.layoutInfo1 = null;
        target.textTitle2 = null;
        target.layoutInfo2 = null;
        target.line1 = null;
        target.line2 = null;
    }
}
