/*
 * A one-item overflow menu for the supplier list screen. Its single row asks the owning
 * SupplierListActivity to open its area filter. It is positioned and animated like the other
 * right-aligned menus: its top sits at the anchor's bottom edge and it grows from the top-right
 * corner while fading in.
 */
package com.zendeza.zhuyitai.view;

import android.animation.Animator;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;

import com.zhy.autolayout.utils.AutoUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.ui.SupplierListActivity;

import popup.base.BasePopup;

public class SupplierListPopup extends BasePopup implements View.OnClickListener {
    /**
     * Typed as SupplierListActivity so onClick can call showAreaPopup without a cast.
     */
    private SupplierListActivity activity;
    private int[] location;

    public SupplierListPopup(SupplierListActivity activity) {
        super(activity, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        this.location = new int[2];

        contentView.findViewById(R.id.layout_screen).setOnClickListener(this);
    }

    @Override
    protected View createAnchorView() {
        return null;
    }

    @Override
    public Animator createAnimator() {
        return null;
    }

    @Override
    public void showAtAnchor(View v) {
        try {
            v.getLocationOnScreen(location);
            int xOffset = 0;
            int yOffset = 0;
            // For example, an anchor at y=60 with height 88 puts the menu's top at 148.
            popupWindow.showAtLocation(v, Gravity.RIGHT | Gravity.TOP, xOffset, location[1] + v.getHeight() + yOffset);
            if (createShowAnimation() != null && anchorView != null) {
                anchorView.clearAnimation();
                anchorView.startAnimation(createShowAnimation());
            }
            if (createShowAnimation() == null && createAnimator() != null && anchorView != null) {
                createAnimator().start();
            }
        } catch (Exception e) {
            Log.w("error", "error");
        }
    }

    @Override
    public View createContentView() {
        View view = inflate(R.layout.popup_menu_supplier_list);
        AutoUtils.auto(view);
        return view;
    }

    @Override
    public View getPopupContainer() {
        return contentView.findViewById(R.id.popup_container);
    }

    @Override
    public void onClick(View v) {
        // Only the screen row does anything, but the menu closes for any id.
        if (v.getId() == R.id.layout_screen) {
            activity.showAreaPopup();
        }
        popupWindow.dismiss();
    }

    @Override
    protected Animation createShowAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new DecelerateInterpolator());
        set.addAnimation(createScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f));
        set.addAnimation(createAlphaAnimation());
        return set;
    }
}
