/*
 * Binds the views of a SupplierListActivity to its fields and later clears them. The two-argument
 * constructor looks up each view by resource id under a source view and assigns it to the matching
 * field, failing at once if any view is absent or of the wrong type. The one-argument form uses
 * the window's decor view as the source. unbind drops the activity reference first and then nulls
 * every field, so a second call throws.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.ActionMenuView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.melnykov.fab.FloatingActionButton;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.ExpandableTextView;

public class SupplierListActivity_ViewBinding implements Unbinder {
    private SupplierListActivity target;

    @UiThread
    public SupplierListActivity_ViewBinding(SupplierListActivity target) {
        // Delegates with the window's decor view, so lookups search the whole activity layout; the
        // content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SupplierListActivity_ViewBinding(SupplierListActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type throws, with the field
        // name in the message. A layout change that drops one of these views therefore fails here,
        // not later at first use.
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBar'", AppBarLayout.class);
        target.actionMenuView = Utils.findRequiredViewAsType(source, R.id.action_menu_view, "field 'actionMenuView'", ActionMenuView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
        target.fabTop = Utils.findRequiredViewAsType(source, R.id.fab_top, "field 'fabTop'", FloatingActionButton.class);
        target.fabFilter = Utils.findRequiredViewAsType(source, R.id.fab_filter, "field 'fabFilter'", ImageView.class);
        target.textSearch = Utils.findRequiredViewAsType(source, R.id.text_search, "field 'textSearch'", TextView.class);
        target.textExpand = Utils.findRequiredViewAsType(source, R.id.text_expand, "field 'textExpand'", ExpandableTextView.class);
        target.imageArrow = Utils.findRequiredViewAsType(source, R.id.image_arrow, "field 'imageArrow'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SupplierListActivity target = this.target;
        // The target is nulled before the fields are cleared, so this check makes any second
        // unbind fail instead of touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appBar = null;
        target.actionMenuView = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.layoutNoData = null;
        target.fabTop = null;
        target.fabFilter = null;
        target.textSearch = null;
        target.textExpand = null;
        target.imageArrow = null;
    }
}
