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

/**
 * Top-right menu for an activity detail page with home, share, collect and back-to-list entries.
 * collectStatus "0" means not collected; any other value, null included, counts as collected.
 */
public class ActiveDetailPopup extends f.a.b_2 implements View.OnClickListener {
    private PFLightTextView collectButton;
    private int[] screenLocation;
    private String shareTitle;
    private String shareContent;
    private String shareImage;
    private String shareLink;

    private String contentId;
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

        // Reused by every G call as the out-array for getLocationOnScreen, so no new array is made
        // per show.
        screenLocation = new int[2];

        b.findViewById(R.id.layout_home).setOnClickListener(this);
        b.findViewById(R.id.share).setOnClickListener(this);

        collectButton = (PFLightTextView) b.findViewById(R.id.collect);
        collectButton.setOnClickListener(this);

        b.findViewById(R.id.back_active).setOnClickListener(this);
    }

    @Override
    public View a() {
        return q(R.layout.popup_menu_active_detail);
    }

    @Override
    public void G(View anchorView) {
        int resId;
        String text;
        // Only the exact string "0" shows the hollow star. Null or any other value shows the solid
        // star and "已收藏".
        if ("0".equals(collectStatus)) {
            resId = R.drawable.star2_icon;
            text = "收藏";
        } else {
            resId = R.drawable.star2_solid;
            text = "已收藏";
        }
        collectButton.setText(text);
        setCollectIcon(collectButton, e, resId);
        try {
            anchorView.getLocationOnScreen(screenLocation);
            int offset = 0;
            // An ImageView anchor gets a 3dp inset. With RIGHT gravity this x offset is measured
            // from the right edge.
            if (anchorView instanceof ImageView) {
                offset = DisplayUtils.dp2px(e, 3);
            }
            // The popup top sits 80% down the anchor. For example, an anchor at y=200 with height
            // 50 gives 200 + 40 = 240.
            a.showAtLocation(anchorView, Gravity.TOP | Gravity.RIGHT, offset, screenLocation[1] + ((int) (anchorView.getHeight
                    () * 0.8)));
            // s() builds a new set on every call. Since t() here always returns null, only the
            // first branch can run.
            if (s() != null && c != null) {
                c.clearAnimation();
                c.startAnimation(s());
            }
            if (s() == null && t() != null && c != null) {
                t().start();
            }
        } catch (Exception e) {
            Log.w("error", "error");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_home:
                Intent intent = new Intent(e, MainActivity.class);
                // Tells MainActivity which tab to select. CLEAR_TOP finishes any activities above
                // an existing MainActivity in the task.
                intent.putExtra("main_activity_checked", R.id.tab_main);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                e.startActivity(intent);
                break;
            case R.id.back_active:
                Intent intent1 = new Intent(e, ActiveListActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                e.startActivity(intent1);
                break;
            case R.id.share:
                AppActionUtils.showShareBoard(e, shareTitle, shareLink, shareContent,
                        shareImage);
                break;
            case R.id.collect:
                // Only the icon flips here. The text and collectStatus stay as they are, so the
                // next G redraws from whatever setCollectStatus last stored.
                if ("0".equals(collectStatus)) {
                    setCollectIcon(collectButton, e, R.drawable.star2_solid);
                    CollectHelper.toggleActiveCollect(e, contentId, true, null, 0);
                } else {
                    setCollectIcon(collectButton, e, R.drawable.star2_icon);
                    CollectHelper.toggleActiveCollect(e, contentId, false, null, 0);
                }
                break;
            default:
                break;
        }
        // Runs after every branch, including unknown ids, so any tap closes the menu.
        a.dismiss();
    }

    @Override
    public View b() {
        return b.findViewById(R.id.popup_container);
    }

    @Override
    public Animator t() {
        return null;
    }

    @Override
    protected Animation s() {
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new DecelerateInterpolator());
        // The self-relative pair 1.0/0.0 is the top-right corner, which matches the TOP|RIGHT
        // gravity in G.
        animationSet.addAnimation(r(0.0f, 1.0f, 0.0f, 1.0f, Animation
                .RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f));
        animationSet.addAnimation(i());
        return animationSet;
    }

    @Override
    protected View h() {
        return null;
    }

    public void setCollectStatus(String collectStatus){
        this.collectStatus = collectStatus;
    }

    /**
     * 通过代码，给指定 TextView 添加左drawable，并指定大小
     */
    public void setCollectIcon(TextView tv, Context context, int drawable) {
        Drawable d;
        d = ContextCompat.getDrawable(context, drawable);
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's own
        // minimum size.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        tv.setCompoundDrawables(d, null, null, null);
        tv.setCompoundDrawablePadding(DisplayUtils.dp2px(context, 8));
    }
}
