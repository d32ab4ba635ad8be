/*
 * Attaches the views of a SupplierSearchActivity to its fields and releases them again. The
 * two-argument constructor finds each view by id under the given root and casts it to the field's
 * type, throwing on a missing or mistyped view. The one-argument form uses the decor view as that
 * root. unbind clears the activity reference before nulling each field, so calling it twice
 * throws.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.melnykov.fab.FloatingActionButton;
import com.zendeza.zhuyitai.R;

public class SupplierSearchActivity_ViewBinding implements Unbinder {
    private SupplierSearchActivity target;

    @UiThread
    public SupplierSearchActivity_ViewBinding(SupplierSearchActivity target) {
        // Uses the window's decor view as the search root, which requires setContentView to have
        // run already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SupplierSearchActivity_ViewBinding(SupplierSearchActivity target, View source) {
        this.target = target;

        // Required lookups throw with the field name if the id is absent from the layout or the
        // view has another class, so the search screen cannot start with a null input or list.
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBar'", AppBarLayout.class);
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'editSearch'", EditText.class);
        target.imageDelete = Utils.findRequiredViewAsType(source, R.id.iv_search_del, "field 'imageDelete'", ImageView.class);
        target.imageSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'imageSearch'", ImageView.class);
        target.layoutNumber = Utils.findRequiredViewAsType(source, R.id.layout_number, "field 'layoutNumber'", LinearLayout.class);
        target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", TextView.class);
        target.textScreen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'textScreen'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", FrameLayout.class);
        target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", FrameLayout.class);
        target.fabTop = Utils.findRequiredViewAsType(source, R.id.fab_top, "field 'fabTop'", FloatingActionButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SupplierSearchActivity target = this.target;
        // Because the reference is dropped first, a repeated unbind is rejected here rather than
        // nulling an activity's fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appBar = null;
        target.editSearch = null;
        target.imageDelete = null;
        target.imageSearch = null;
        target.layoutNumber = null;
        target.textNum = null;
        target.textScreen = null;
        target.mRecyclerView = null;
        target.layoutNoData = null;
        target.layoutLoading = null;
        target.fabTop = null;
    }
}
