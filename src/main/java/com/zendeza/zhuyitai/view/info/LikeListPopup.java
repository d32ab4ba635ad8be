/*
 * Shows a right-aligned drop-down menu under an anchor view with two items. One starts
 * SearchActivity, and the other opens the publish chooser after login and nickname checks. The
 * menu is positioned and animated like the info menu, scaling in from its top-right corner while
 * fading in. The PublishPopup is created on the first allowed publish and then reused, and each
 * click dismisses this menu after its action has started.
 */
package com.zendeza.zhuyitai.view.info;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.common.NickNameDialogs;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.ui.SearchActivity;

public class LikeListPopup extends razerdp.basepopup.BasePopupWindow implements View.OnClickListener{
    private Activity activity;
    private PublishPopup publishPopup;

    private int[] location;

    public LikeListPopup(Activity activity) {
        super(activity, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity=activity;
        // Reused by every showPopupWindow call, so one array is allocated here rather than per show.
        location = new int[2];
        // Only these two items are wired, so onClick sees no other ids from this layout.
        mPopupView.findViewById(R.id.layout_search).setOnClickListener(this);
        mPopupView.findViewById(R.id.publish).setOnClickListener(this);
    }

    @Override
    public View onCreatePopupView() {
        View view = createPopupById(R.layout.popup_menu_info_like_list);
        com.zhy.autolayout.utils.AutoUtils.auto(view);
        return view;
    }

    @Override
    public View initAnimaView() {
        return mPopupView.findViewById(R.id.popup_container);
    }

    @Override
    protected View getClickToDismissView() {
        return null;
    }

    @Override
    protected Animation initShowAnimation() {

        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new DecelerateInterpolator());

        // Scale in from the top right corner
        Animation scaleAnimation = getScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        set.addAnimation(scaleAnimation);

        Animation alphaAnimation = getDefaultAlphaAnimation();
        set.addAnimation(alphaAnimation);

        return set;
    }
    @Override
    public void showPopupWindow(View anchorView) {
        try {

            // Only the anchor's screen Y is used: the menu's top is placed at the anchor's bottom
            // edge, and the x offset counts in from the right edge.
            anchorView.getLocationOnScreen(location);
            int offX=0;
            if(anchorView instanceof ImageView) {
                // Image anchors are inset by 3 dp converted to pixels; any other anchor type gets
                // no inset.
                offX = DisplayUtils.dp2px(mContext, 3.0F);
            }

            mPopupWindow.showAtLocation(anchorView,
                    Gravity.TOP | Gravity.RIGHT,
                    offX,
                    location[1] + anchorView.getHeight()
            );

            // A new animation set is built for each call. The animator branch only runs if
            // initShowAnimation returns null, which this class's override does not do.
            if (initShowAnimation() != null && mAnimaView != null) {
                mAnimaView.clearAnimation();
                mAnimaView.startAnimation(initShowAnimation());
            }

            if (initShowAnimation() == null && initShowAnimator() != null && mAnimaView != null) {
                initShowAnimator().start();
            }


        }catch (Exception e ){
            // Exceptions from positioning or animating are caught and logged as a warning, so the
            // caller does not receive them.
            Log.w("error","error");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_search:
                // Search opens directly with no login check, unlike publish.
                activity.startActivity(new Intent(activity,SearchActivity.class));
                break;
            case R.id.publish:
                openPublish();
                break;
        }
        // Runs for every click, so the menu closes even when openPublish stops at the login or
        // nickname check.
        mPopupWindow.dismiss();
    }

    private void openPublish(){

        // Not logged in: stop here. Logged in without a nickname: show the set-name dialog and
        // stop. Only after both checks is the publish popup shown.
        if(!UserUtils.checkLogin(activity)){
            return;
        }else{
            if (!UserUtils.hasNickName(activity)){
                NickNameDialogs.showSetNameDialog(activity,null);
                return;
            }
            if(publishPopup==null){
                publishPopup=new PublishPopup(activity);
            }
            publishPopup.show();
        }
    }

    @Override
    public Animator initShowAnimator() {
        return null;
    }

}
