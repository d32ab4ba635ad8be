/*
 * Binds and unbinds the five views of an ActiveViewHolder row. The constructor looks up each view
 * by id in the row and stores it, cast to its expected type, in the holder's fields. unbind nulls
 * those fields again. The binding keeps a reference to the holder until unbind, and unbind may run
 * only once.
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

public class CollectActiveRecyclerAdapter$ActiveViewHolder_ViewBinding implements Unbinder {
    private CollectActiveRecyclerAdapter.ActiveViewHolder target;

    @UiThread
    public CollectActiveRecyclerAdapter$ActiveViewHolder_ViewBinding(CollectActiveRecyclerAdapter.ActiveViewHolder target,
                                                                     View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from the row or the view has another
        // type, and names the quoted field in its error, so the row layout must keep these ids and
        // view types.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'",
                SimpleDraweeView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title,
                "field 'textTitle'", PFLightTextView.class);
        target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time,
                "field 'textTime'", PFLightTextView.class);
        target.textPlace = Utils.findRequiredViewAsType(source, R.id.text_place,
                "field 'textPlace'", PFLightTextView.class);
        target.textClass = Utils.findRequiredViewAsType(source, R.id.text_class,
                "field 'textClass'", PFLightTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectActiveRecyclerAdapter.ActiveViewHolder target = this.target;
        // A second unbind finds target already cleared and throws rather than passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.image = null;
        target.textTitle = null;
        target.textTime = null;
        target.textPlace = null;
        target.textClass = null;
    }
}
