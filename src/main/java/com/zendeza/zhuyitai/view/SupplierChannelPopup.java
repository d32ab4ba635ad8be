/*
 * A right-aligned overflow menu for the supplier channel screen. It has two actions: open supplier
 * search, or ask the owning activity to show its area filter. The popup holds the concrete
 * SupplierChannelActivity so it can call showAreaPopup directly. showAtAnchor opens the menu just
 * below the anchor with a scale-and-fade entry, and any click closes it.
 */
package com.zendeza.zhuyitai.view;

import android.animation.Animator;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;

import com.zhy.autolayout.utils.AutoUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.ui.SupplierChannelActivity;
import com.zendeza.zhuyitai.ui.SupplierSearchActivity;

import popup.base.BasePopup;

public class SupplierChannelPopup extends BasePopup implements View.OnClickListener {
    /**
     * The field has the concrete activity type, which is why this popup can only be built from
     * SupplierChannelActivity.
     */
    private SupplierChannelActivity activity;
    private int[] location;

    public SupplierChannelPopup(SupplierChannelActivity activity) {
        super(activity, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        this.location = new int[2];

        contentView.findViewById(R.id.layout_search).setOnClickListener(this);
        contentView.findViewById(R.id.screen_city).setOnClickListener(this);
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
            // The menu's top is at the anchor's bottom edge on screen and it is pinned to the
            // right edge. For example, y=40 and height 90 give 130.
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
        View view = inflate(R.layout.popup_menu_supplier_channel);
        AutoUtils.auto(view);
        return view;
    }

    @Override
    public View getPopupContainer() {
        return contentView.findViewById(R.id.popup_container);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_search: {
                activity.startActivity(new Intent(activity, SupplierSearchActivity.class));
                break;
            }
            case R.id.screen_city: {
                // The area popup is requested before this menu is dismissed below.
                activity.showAreaPopup();
                break;
            }
            default:
                break;
        }
        // The menu closes after any click.
        popupWindow.dismiss();
    }

    @Override
    protected Animation createShowAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new DecelerateInterpolator());
        // The entry animation grows from the top-right corner while fading in.
        set.addAnimation(createScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f));
        set.addAnimation(createAlphaAnimation());
        return set;
    }
}
