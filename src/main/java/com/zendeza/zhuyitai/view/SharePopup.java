/*
 * Drop-down menu popup with two entries: one opens OperationReportActivity, and the other opens
 * the share board for the shareInfo given to the constructor. showPopupWindow() places the menu
 * just below the anchor against the right edge and plays a scale-and-fade animation. onClick()
 * runs the chosen action and then closes the window.
 */
package com.zendeza.zhuyitai.view;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.OperationRoom;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.ui.OperationReportActivity;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

public class SharePopup extends razerdp.basepopup.BasePopupWindow implements View.OnClickListener {
    private Activity activity;
    /**
     * May be null, in which case the share entry shows a toast instead of the share board.
     */
    private OperationRoom.BodyBean.ShareInfo shareInfo;
    private int[] location;

    public SharePopup(Activity context, OperationRoom.BodyBean.ShareInfo shareInfo) {
        super(context, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        activity = context;
        this.shareInfo = shareInfo;
        location = new int[2];

        // Both entries send their clicks to onClick(), which switches on the view id.
        mPopupView.findViewById(R.id.layout_publish).setOnClickListener(this);
        mPopupView.findViewById(R.id.share).setOnClickListener(this);
    }

    @Override
    public void showPopupWindow(View anchorView) {
        try {
            anchorView.getLocationOnScreen(location);
            // With Gravity.RIGHT the x offset is measured in from the right edge, so an ImageView
            // anchor moves the menu 3dp further left. The y offset is the anchor's top on screen
            // plus its height: a top of 120px and a height of 48px give 168px, just below the
            // anchor.
            int xOffset = anchorView instanceof ImageView ? DisplayUtils.dp2px(mContext, 3.0F) : 0;
            mPopupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.RIGHT, xOffset,
                    location[1] + anchorView.getHeight());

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
            Log.w("error", "error");
        }
    }

    @Override
    public View onCreatePopupView() {
        // The inflated view goes through AutoUtils.auto before it is returned as the popup view.
        View view = createPopupById(R.layout.popup_menu_operation);
        com.zhy.autolayout.utils.AutoUtils.auto(view);
        return view;
    }

    @Override
    public View initAnimaView() {
        return mPopupView.findViewById(R.id.popup_container);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_publish:
                // Starts the report screen with no extras, using the activity passed to the
                // constructor.
                Intent writeIntent = new Intent(activity, OperationReportActivity.class);
                activity.startActivity(writeIntent);
                break;
            case R.id.share:
                if (shareInfo != null) {
                    // Passes url, pic, title and desc from shareInfo, and uses the base class
                    // mContext rather than activity.
                    AppActionUtils.showShareBoard(mContext, shareInfo.url, shareInfo.pic, shareInfo.title, shareInfo.desc);
                } else {
                    ToastUtils.showToast("正在连接网络，请稍后再试");
                }
                break;
        }
        // Every click, whatever its id, ends in mPopupWindow.dismiss() after the action.
        mPopupWindow.dismiss();
    }

    @Override
    protected Animation initShowAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new DecelerateInterpolator());
        // Pivots at the right and top edges (1, 0), so the menu grows out of its top-right corner,
        // matching the right-edge placement.
        set.addAnimation(getScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 1f,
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
