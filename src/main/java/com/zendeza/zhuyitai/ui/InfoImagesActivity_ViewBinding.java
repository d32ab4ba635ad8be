/*
 * Binds the views of an InfoImagesActivity layout to that activity's fields and sends clicks on
 * four of them to its onClick method. The constructor looks up each view by id under the given
 * root, casts it to the field's type and stores it on the target. The raw views that get click
 * listeners are also kept in this object's fields, so that unbind can detach those listeners
 * later. unbind nulls every bound field and removes the listeners, and it may run only once per
 * binding.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.verticalslide.TouchViewPager;

public class InfoImagesActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so it doubles as the flag for whether the binding is still live.
     */
    private InfoImagesActivity target;
    /**
     * Kept apart from target.buttonComment because unbind nulls the target's fields before it
     * removes the listeners. These four fields are the only remaining route to the clickable views
     * at that point.
     */
    private View buttonCommentView;
    private View buttonLikeView;
    private View buttonShareView;
    private View textNextView;

    @UiThread
    public InfoImagesActivity_ViewBinding(InfoImagesActivity target) {
        // Uses the window's decor view as the search root, so the whole activity hierarchy is
        // searched. The activity's content must already be set, or the required lookups below
        // fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InfoImagesActivity_ViewBinding(final InfoImagesActivity target, View source) {
        this.target = target;

        View view;
        // Butter Knife's required lookup throws when the id is absent or the view has another
        // type. The quoted description names the field in that error.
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
        // The plain View is fetched first and cast separately because the same view also receives
        // a listener and is stored for unbind. The description therefore names both the field and
        // the onClick method.
        view = Utils.findRequiredView(source, R.id.button_comment, "field 'buttonComment' and method 'onClick'");
        target.buttonComment = Utils.castView(view, R.id.button_comment, "field 'buttonComment'", ImageView.class);
        buttonCommentView = view;
        // Butter Knife's debouncing listener ignores a rapid repeat click until its enabled flag
        // is reset on the main thread. Only then is doClick called again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All four clickable views call this same method, so onClick must tell them apart
                // by the clicked view, for example by its id.
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_like, "field 'buttonLike' and method 'onClick'");
        target.buttonLike = Utils.castView(view, R.id.button_like, "field 'buttonLike'", ImageView.class);
        buttonLikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_share, "field 'buttonShare' and method 'onClick'");
        target.buttonShare = Utils.castView(view, R.id.button_share, "field 'buttonShare'", ImageView.class);
        buttonShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Bound as a field only, with no listener, unlike the neighbouring buttons.
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.text_next, "field 'textNext' and method 'onClick'");
        target.textNext = Utils.castView(view, R.id.text_next, "field 'textNext'", PFLightTextView.class);
        textNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The remaining views are state containers and labels that the activity shows, hides or
        // fills. None of them receive click handling here.
        target.layoutNext = Utils.findRequiredViewAsType(source, R.id.layout_next, "field 'layoutNext'", LinearLayout.class);
        target.addOne = Utils.findRequiredViewAsType(source, R.id.add_one, "field 'addOne'", PFLightTextView.class);
        target.layoutDelete = Utils.findRequiredViewAsType(source, R.id.layout_delete, "field 'layoutDelete'", FrameLayout.class);
        target.layoutNoWifi = Utils.findRequiredViewAsType(source, R.id.layout_no_wifi, "field 'layoutNoWifi'", FrameLayout.class);
        target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", FrameLayout.class);
        target.textAddComment = Utils.findRequiredViewAsType(source, R.id.text_add_comment, "field 'textAddComment'", PFLightTextView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressWheel.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InfoImagesActivity target = this.target;
        // A second unbind reaches this check with target already null and throws, rather than
        // silently clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any field work so the binding counts as released even if a later step
        // throws.
        this.target = null;

        View view;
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
        target.buttonComment = null;
        target.buttonLike = null;
        target.buttonShare = null;
        target.layoutBottom = null;
        target.textNext = null;
        target.layoutNext = null;
        target.addOne = null;
        target.layoutDelete = null;
        target.layoutNoWifi = null;
        target.layoutLoading = null;
        target.textAddComment = null;
        target.progress = null;
        // Each anonymous listener captures the target, so detaching it drops the view's reference
        // back to the activity. The stored view is read into a local before its field is nulled,
        // then its listener is cleared. This pattern repeats for each of the four clickable views.
        view = buttonCommentView;
        buttonCommentView = null;
        view.setOnClickListener(null);
        view = buttonLikeView;
        buttonLikeView = null;
        view.setOnClickListener(null);
        view = buttonShareView;
        buttonShareView = null;
        view.setOnClickListener(null);
        view = textNextView;
        textNextView = null;
        view.setOnClickListener(null);
    }
}
