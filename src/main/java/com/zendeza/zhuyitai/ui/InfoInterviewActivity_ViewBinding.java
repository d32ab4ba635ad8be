/*
 * Binds InfoInterviewActivity's view fields to views looked up by id and later clears them. The
 * one-argument constructor searches the window's decor view, and the two-argument one looks up
 * each id under source and casts it to the field's type. unbind nulls the stored target and every
 * bound field, and can succeed only once per binding.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.rey.material.widget.ProgressView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.verticalslide.DragLayout;

public class InfoInterviewActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private InfoInterviewActivity target;

    @UiThread
    public InfoInterviewActivity_ViewBinding(InfoInterviewActivity target) {
        // The decor view spans the whole window, so ids anywhere in the activity's content
        // resolve.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InfoInterviewActivity_ViewBinding(InfoInterviewActivity target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of another class fails here with the
        // quoted field name, instead of leaving a null field for the activity to hit later.
        target.actionMenuView = Utils.findRequiredViewAsType(source, R.id.action_menu_view, "field 'actionMenuView'", ActionMenuView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.colorLine = Utils.findRequiredViewAsType(source, R.id.color_line, "field 'colorLine'", ImageView.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.dragLayout = Utils.findRequiredViewAsType(source, R.id.drag_layout, "field 'dragLayout'", DragLayout.class);
        target.buttonShare = Utils.findRequiredViewAsType(source, R.id.button_share, "field 'buttonShare'", ImageView.class);
        target.buttonLike = Utils.findRequiredViewAsType(source, R.id.button_like, "field 'buttonLike'", ImageView.class);
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
        target.textAddOne = Utils.findRequiredViewAsType(source, R.id.text_add_one, "field 'textAddOne'", PFLightTextView.class);
        target.layoutNoWifi = Utils.findRequiredViewAsType(source, R.id.layout_no_wifi, "field 'layoutNoWifi'", FrameLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", ProgressView.class);
        target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", FrameLayout.class);
        target.layoutDelete = Utils.findRequiredViewAsType(source, R.id.layout_delete, "field 'layoutDelete'", FrameLayout.class);
        target.imageDown = Utils.findRequiredViewAsType(source, R.id.image_down, "field 'imageDown'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InfoInterviewActivity target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null; its null checks on the loading and
        // no-network panels allow for that.
        target.actionMenuView = null;
        target.toolbar = null;
        target.colorLine = null;
        target.appbar = null;
        target.dragLayout = null;
        target.buttonShare = null;
        target.buttonLike = null;
        target.layoutBottom = null;
        target.textAddOne = null;
        target.layoutNoWifi = null;
        target.loadingView = null;
        target.layoutLoading = null;
        target.layoutDelete = null;
        target.imageDown = null;
    }
}
