/*
 * Butter Knife binding that fills H5ImagesActivity's view fields from a layout and clears them
 * again. A constructor looks up fifteen ids under a root view and assigns each matching field on
 * the activity. unbind later sets those same fields to null, so the activity no longer holds the
 * views. The binding must be created after the activity's content view is set, because the lookups
 * run at once. unbind may run only once per binding.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.verticalslide.TouchViewPager;

public class H5ImagesActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind sets this to null, and that is how a second unbind
     * is detected.
     */
    private H5ImagesActivity target;

    /**
     * Uses the window's decor view as the lookup root, so every id is searched across the whole
     * activity window.
     */
    @UiThread
    public H5ImagesActivity_ViewBinding(H5ImagesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public H5ImagesActivity_ViewBinding(H5ImagesActivity target, View source) {
        // Each lookup throws if the id is missing under source or the view is not of the given
        // class, and the quoted field text names the field in that error. Fields are assigned in
        // this order, so an early failure leaves the later fields unset.
        this.target = target;

        target.actionMenuView = Utils.findRequiredViewAsType(source, R.id.action_menu_view, "field 'actionMenuView'", ActionMenuView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", TouchViewPager.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", PFLightTextView.class);
        target.textNowPage = Utils.findRequiredViewAsType(source, R.id.text_now_page, "field 'textNowPage'", PFLightTextView.class);
        target.textAllPage = Utils.findRequiredViewAsType(source, R.id.text_all_page, "field 'textAllPage'", PFLightTextView.class);
        target.textIntro = Utils.findRequiredViewAsType(source, R.id.text_intro, "field 'textIntro'", PFLightTextView.class);
        target.scrollIntro = Utils.findRequiredViewAsType(source, R.id.scroll_intro, "field 'scrollIntro'", ScrollView.class);
        target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", LinearLayout.class);
        target.textNowPage2 = Utils.findRequiredViewAsType(source, R.id.text_now_page_2, "field 'textNowPage2'", PFLightTextView.class);
        target.textAllPage2 = Utils.findRequiredViewAsType(source, R.id.text_all_page_2, "field 'textAllPage2'", PFLightTextView.class);
        target.layoutPage = Utils.findRequiredViewAsType(source, R.id.layout_page, "field 'layoutPage'", RelativeLayout.class);
        target.layoutNoWifi = Utils.findRequiredViewAsType(source, R.id.layout_no_wifi, "field 'layoutNoWifi'", FrameLayout.class);
        target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", FrameLayout.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressWheel.class);
    }

    /**
     * Subclasses that override this must call it, so the fields bound here are cleared too.
     */
    @Override
    @CallSuper
    public void unbind() {
        H5ImagesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any further call fails at the check above instead of
        // touching the activity again.
        this.target = null;

        target.actionMenuView = null;
        target.toolbar = null;
        target.viewPager = null;
        target.textTitle = null;
        target.textNowPage = null;
        target.textAllPage = null;
        target.textIntro = null;
        target.scrollIntro = null;
        target.layoutInfo = null;
        target.textNowPage2 = null;
        target.textAllPage2 = null;
        target.layoutPage = null;
        target.layoutNoWifi = null;
        target.layoutLoading = null;
        target.progress = null;
    }
}
