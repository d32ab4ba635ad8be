/*
 * Butter Knife binding for BoothSearchActivity: it looks up each annotated view by its id, checks
 * it against the field's type, and writes it into the activity. unbind clears those fields. Any
 * missing view makes the lookup throw, with the field named in the message.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class BoothSearchActivity_ViewBinding implements Unbinder {
    private BoothSearchActivity target;


    @UiThread
    public BoothSearchActivity_ViewBinding(BoothSearchActivity target) {
        // With no explicit root, the lookup starts from the window's decor view, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BoothSearchActivity_ViewBinding(BoothSearchActivity target, View source) {
        this.target = target;
        target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
        target.mImageDelete = Utils.findRequiredViewAsType(source, R.id.image_delete, "field 'mImageDelete'", ImageView.class);
        target.mPtvSearch = Utils.findRequiredViewAsType(source, R.id.ptv_search, "field 'mPtvSearch'", PFLightTextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mPtvNoData = Utils.findRequiredViewAsType(source, R.id.ptv_no_data, "field 'mPtvNoData'", PFLightTextView.class);
        target.mImageAd = Utils.findRequiredViewAsType(source, R.id.image_ad, "field 'mImageAd'", SimpleDraweeView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BoothSearchActivity target = this.target;
        // Calling unbind a second time throws, because the first call nulls target. The view
        // fields are then cleared so the activity no longer holds the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mEditSearch = null;
        target.mImageDelete = null;
        target.mPtvSearch = null;
        target.mRecyclerView = null;
        target.mPtvNoData = null;
        target.mImageAd = null;
    }
}
