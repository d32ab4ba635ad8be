/*
 * Shows a small menu under a tapped view with four actions: open the main screen, go back to the
 * active list, open the share board, or toggle the collect flag for one content id. The
 * constructor stores the share fields and the collect status, and it wires each menu view to
 * onClick. showPopupWindow paints the collect button from collectStatus, places the window at the
 * anchor's screen position and plays the scale-and-fade set from initShowAnimation. Every tap runs
 * its action in onClick and then dismisses the window. setCollectStatus changes the status that
 * the next show reads.
 */
package com.zendeza.zhuyitai.view;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.common.CollectHelper;
import com.zendeza.zhuyitai.ui.ActiveListActivity;
import com.zendeza.zhuyitai.ui.MainActivity;
import com.zendeza.zhuyitai.util.DisplayUtils;

public class ActiveDetailPopup extends razerdp.basepopup.BasePopupWindow implements View.OnClickListener {
    private PFLightTextView collectButton;
    private int[] screenLocation;
    private String shareTitle;
    private String shareContent;
    private String shareImage;
    private String shareLink;

    private String contentId;
    /**
     * Collect state as a string: "0" means not collected, and any other value, null included, is
     * shown as collected.
     */
    private String collectStatus;

    public ActiveDetailPopup(Activity context, String shareTitle, String shareContent, String
            shareImage, String shareLink, String contentId, String collectStatus) {
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareImage = shareImage;
        this.shareLink = shareLink;
        this.contentId = contentId;
        this.collectStatus = collectStatus;

        // Reused by every showPopupWindow call as the out-array for getLocationOnScreen, so no new array is made
        // per show.
        screenLocation = new int[2];

        mPopupView.findViewById(R.id.layout_home).setOnClickListener(this);
        mPopupView.findViewById(R.id.share).setOnClickListener(this);

        // The cast view is passed to setCollectIcon, which takes a TextView, so PFLightTextView is
        // used here as a TextView.
        collectButton = (PFLightTextView) mPopupView.findViewById(R.id.collect);
        collectButton.setOnClickListener(this);

        mPopupView.findViewById(R.id.back_active).setOnClickListener(this);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_menu_active_detail);
    }

    @Override
    public void showPopupWindow(View anchorView) {
        int resId;
        String text;
        // Any value other than "0", including null, takes the solid star and the collected text.
        if ("0".equals(collectStatus)) {
            resId = R.drawable.star2_icon;
            text = "收藏";
        } else {
            resId = R.drawable.star2_solid;
            text = "已收藏";
        }
        collectButton.setText(text);
        setCollectIcon(collectButton, mContext, resId);
        try {
            // getLocationOnScreen writes x into index 0 and y into index 1, and only the y is used
            // below.
            anchorView.getLocationOnScreen(screenLocation);
            int offset = 0;
            if (anchorView instanceof ImageView) {
                // The 3 dp inset from the right edge applies only when the anchor is an ImageView.
                // Any other anchor sits flush at offset 0.
                offset = DisplayUtils.dp2px(mContext, 3);
            }
            // With TOP|RIGHT gravity, x counts in from the right edge and y down from the top, so
            // the window's top lands 80% of the way down the anchor. For example, an anchor top at
            // 200 px with a height of 55 px gives 200 + (int) 44.0 = 244.
            mPopupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.RIGHT, offset, screenLocation[1] + ((int) (anchorView.getHeight
                    () * 0.8)));
            // initShowAnimation() builds a new set on every call. Since initShowAnimator() here always returns null, only the
            // first branch can run.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_home:
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("main_activity_checked", R.id.tab_main);
                // With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task is brought
                // forward and the activities above it are finished, instead of a second copy being
                // stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intent);
                break;
            case R.id.back_active:
                Intent intent1 = new Intent(mContext, ActiveListActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intent1);
                break;
            case R.id.share:
                AppActionUtils.showShareBoard(mContext, shareTitle, shareLink, shareContent,
                        shareImage);
                break;
            case R.id.collect:
                // Only the icon flips here. The text and collectStatus stay as they are, so the
                // next showPopupWindow redraws from whatever setCollectStatus last stored.
                if ("0".equals(collectStatus)) {
                    setCollectIcon(collectButton, mContext, R.drawable.star2_solid);
                    CollectHelper.toggleActiveCollect(mContext, contentId, true, null, 0);
                } else {
                    setCollectIcon(collectButton, mContext, R.drawable.star2_icon);
                    CollectHelper.toggleActiveCollect(mContext, contentId, false, null, 0);
                }
                break;
            default:
                break;
        }
        // This runs after every case, the default included, so any tap closes the menu.
        mPopupWindow.dismiss();
    }

    @Override
    public View initAnimaView() {
        // popup_container is the view that gets animated. showPopupWindow checks mAnimaView for
        // null before using it.
        return mPopupView.findViewById(R.id.popup_container);
    }

    @Override
    public Animator initShowAnimator() {
        // Returning null leaves the view animation from initShowAnimation as the only show effect.
        return null;
    }

    @Override
    protected Animation initShowAnimation() {
        // Passing true shares the DecelerateInterpolator with both child animations, so the scale
        // and the fade ease together.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new DecelerateInterpolator());
        // The self-relative pair 1.0/0.0 is the top-right corner, which matches the TOP|RIGHT
        // gravity in showPopupWindow.
        animationSet.addAnimation(getScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation
                .RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f));
        // The base class's default fade runs at the same time as the scale, from 0 to 1 on both
        // axes.
        animationSet.addAnimation(getDefaultAlphaAnimation());
        return animationSet;
    }

    @Override
    protected View getClickToDismissView() {
        return null;
    }

    public void setCollectStatus(String collectStatus){
        // This only stores the value. The button text and icon change on the next showPopupWindow.
        this.collectStatus = collectStatus;
    }

    /**
     * 通过代码，给指定 TextView 添加左drawable，并指定大小
     */
    public void setCollectIcon(TextView tv, Context context, int drawable) {
        Drawable d;
        // The result is used without a null check, so drawable must be a valid drawable resource
        // id.
        d = ContextCompat.getDrawable(context, drawable);
        // setCompoundDrawables draws with whatever bounds the drawable already has, unlike the
        // WithIntrinsicBounds variant, so the bounds are set here to the minimum width and height.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        tv.setCompoundDrawables(d, null, null, null);
        // Leaves an 8 dp gap between the icon and the label.
        tv.setCompoundDrawablePadding(DisplayUtils.dp2px(context, 8));
    }
}
