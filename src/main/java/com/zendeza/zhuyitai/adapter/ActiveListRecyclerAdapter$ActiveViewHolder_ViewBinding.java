/*
 * Connects one activity-list row holder to the ten views it displays and releases them again.
 * ButterKnife.bind on an ActiveListRecyclerAdapter.ActiveViewHolder leads here. The constructor
 * fills every field from the row view, and unbind nulls the same fields, after which this binding
 * cannot be used again.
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

public class ActiveListRecyclerAdapter$ActiveViewHolder_ViewBinding implements Unbinder {
    private ActiveListRecyclerAdapter.ActiveViewHolder target;

    @UiThread
    public ActiveListRecyclerAdapter$ActiveViewHolder_ViewBinding(ActiveListRecyclerAdapter.ActiveViewHolder target, View source) {
        this.target = target;

        // Every lookup is required: if the row layout lacks one of these ids, or the view has
        // another type, ButterKnife throws and the message names the quoted field.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", PFLightTextView.class);
        target.textPlace = Utils.findRequiredViewAsType(source, R.id.text_place, "field 'textPlace'", PFLightTextView.class);
        target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", PFLightTextView.class);
        target.signPrice = Utils.findRequiredViewAsType(source, R.id.sign_price, "field 'signPrice'", PFLightTextView.class);
        target.textPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'textPrice'", PFLightTextView.class);
        target.tipPrice = Utils.findRequiredViewAsType(source, R.id.tip_price, "field 'tipPrice'", PFLightTextView.class);
        target.textCount = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'textCount'", PFLightTextView.class);
        target.textDescribe = Utils.findRequiredViewAsType(source, R.id.text_describe, "field 'textDescribe'", PFLightTextView.class);
        target.textClass = Utils.findRequiredViewAsType(source, R.id.text_class, "field 'textClass'", PFLightTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActiveListRecyclerAdapter.ActiveViewHolder target = this.target;
        // Nulling target first means a repeated unbind throws here rather than running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the row views be released even while the holder object
        // itself is still referenced.
        target.image = null;
        target.textTitle = null;
        target.textPlace = null;
        target.textTime = null;
        target.signPrice = null;
        target.textPrice = null;
        target.tipPrice = null;
        target.textCount = null;
        target.textDescribe = null;
        target.textClass = null;
    }
}
