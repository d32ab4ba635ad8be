/*
 * Shows a small popup explaining that a system permission will be requested and for which feature,
 * placed near the top of the screen with a grow-in animation. The constructor fills the title and
 * description views inside the popup view that the base class created. showPopupWindow() positions
 * the window and starts the view animation built by initShowAnimation().
 */
package com.zendeza.zhuyitai.view;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.util.DisplayUtils;

/**
 * 权限使用说明弹窗
 */

public class PermissionPopup extends razerdp.basepopup.BasePopupWindow {
    private Context context;
    private String permissionName;
    private String featureName;
    private int[] location;
    private TextView titleView;
    private TextView descView;

    @SuppressLint("SetTextI18n")
    public PermissionPopup(Activity context, String permissionName, String featureName) {
        // Runs first so that the base class has set mPopupView, which the lines below read. Both
        // sizes wrap the content.
        super(context, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        this.context = context;
        this.permissionName = permissionName;
        this.featureName = featureName;
        location = new int[2];

        titleView = (TextView) mPopupView.findViewById(R.id.text_1);
        descView = (TextView) mPopupView.findViewById(R.id.text_2);
        // Both texts are built only from the constructor arguments by string concatenation, so a
        // null name appears as "null".
        titleView.setText(permissionName + "权限使用说明：");
        descView.setText("为了支持" + featureName + "，我们将征求您的同意来获取系统权限");
    }

    @Override
    public void showPopupWindow(View anchorView) {
        try {
            anchorView.getLocationOnScreen(location);
            // The popup is centred horizontally and shown 60dp below the top, with
            // DisplayUtils.dp2px converting that to pixels. The anchor view serves as the parent
            // whose window the popup is shown in.
            mPopupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
                    DisplayUtils.dp2px(mContext, 60.0F));

            // initShowAnimation() never returns null, so the initShowAnimator() branch is never reached. The
            // view animation runs only when mAnimaView is set, which the BasePopupWindow stand-in leaves null here.
            if (initShowAnimation() != null && mAnimaView != null) {
                mAnimaView.clearAnimation();
                mAnimaView.startAnimation(initShowAnimation());
            }
            if (initShowAnimation() == null && initShowAnimator() != null && mAnimaView != null) {
                initShowAnimator().start();
            }
        } catch (Exception e) {
            // Any exception while showing is caught and only logged under a fixed tag, so the
            // caller never sees it and the popup may simply not appear.
            Log.w("error", "error");
        }
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_permission);
    }

    @Override
    public View initAnimaView() {
        return mPopupView.findViewById(R.id.popup_container);
    }

    @Override
    protected Animation initShowAnimation() {
        // Scales from zero to full size on both axes around the horizontal middle and the top edge
        // (pivot 0.5, 0), so the box grows down from its top centre. It is played together with
        // the base class alpha animation, and both share the decelerate interpolator because the
        // set is built with true.
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new DecelerateInterpolator());
        set.addAnimation(getScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0f));
        set.addAnimation(getDefaultAlphaAnimation());
        return set;
    }

    @Override
    protected View getClickToDismissView() {
        return null;
    }

    @Override
    public Animator initShowAnimator() {
        return null;
    }
}
