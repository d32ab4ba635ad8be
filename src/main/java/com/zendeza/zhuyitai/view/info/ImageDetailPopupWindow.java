/*
 * Shows a drop-down action menu for an image detail screen, placed under the anchor at the top
 * right of the window. From it the user can open the author's profile, share, toggle collect,
 * report, go back to the info tab, or open the page URL in a browser. showPopupWindow refreshes
 * the collect label and icon from collectId each time, so setCollectId must be called before
 * showing for the new state to appear. onClick runs the chosen action and then always dismisses
 * the menu.
 */
package com.zendeza.zhuyitai.view.info;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.ui.CheckUserActivity;
import com.zendeza.zhuyitai.ui.MainActivity;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import popup.core.AbstractPopup;

public class ImageDetailPopupWindow extends AbstractPopup implements OnClickListener {
    /**
     * Content id, used for collect toggling and reporting.
     */
    private String id;

    private String url;

    private String userId;

    private String shareTitle;
    private String shareContent;
    private String shareImage;
    private String shareCover;
    /**
     * An empty or null value means the item is not collected. It also decides the label, the icon
     * and what toggleInfoCollect receives.
     */
    private String collectId;
    private boolean showBackInfo;

    /**
     * Reused buffer for the anchor's screen position.
     */
    private int[] anchorLocation;

    private Context context;

    private PFLightTextView collectView;

    private String collectText;
    private int collectIcon;

    public ImageDetailPopupWindow(Activity activity, String id, String url, String shareTitle, String shareContent, String shareImage, String shareCover, String collectId, boolean showBackInfo, String userId) {
        super(activity, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        context = activity;
        this.id = id;
        this.url = url;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareImage = shareImage;
        this.shareCover = shareCover;
        this.showBackInfo = showBackInfo;
        this.collectId = collectId;
        this.userId = userId;
        anchorLocation = new int[2];

        // Each item is wired to the same onClick switch, which tells them apart by view id.
        popupView.findViewById(R.id.layout_share).setOnClickListener(this);
        popupView.findViewById(R.id.attention).setOnClickListener(this);
        collectView = popupView.findViewById(R.id.collect);
        collectView.setOnClickListener(this);
        popupView.findViewById(R.id.report).setOnClickListener(this);
        popupView.findViewById(R.id.back_info).setOnClickListener(this);
        popupView.findViewById(R.id.explorer).setOnClickListener(this);

        // The back-to-info row shows only when showBackInfo is true.
        LinearLayout layoutBackInfo = popupView.findViewById(R.id.layout_back_info);
        if (showBackInfo) {
            layoutBackInfo.setVisibility(View.VISIBLE);
        } else {
            layoutBackInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Same as the main constructor, but can additionally hide the whole collect row.
     */
    public ImageDetailPopupWindow(Activity activity, String id, String url, String shareTitle, String shareContent,
                                  String shareImage, String shareCover, String collectId, boolean showBackInfo,
                                  String userId, boolean showCollect) {
        this(activity, id, url, shareTitle, shareContent, shareImage, shareCover, collectId, showBackInfo, userId);
        if (!showCollect) {
            popupView.findViewById(R.id.layout_collect).setVisibility(View.GONE);
        }
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    @Override
    public void showPopupWindow(View anchor) {
        // The label and icon are recomputed on every show, so a collect state changed through
        // setCollectId is shown the next time the menu opens.
        if (TextUtils.isEmpty(collectId)) {
            collectText = "收藏";
            collectIcon = R.drawable.collect_black;
        } else {
            collectText = "已收藏";
            collectIcon = R.drawable.collect_yes;
        }
        collectView.setText(collectText);
        setDrawableLeft(collectView, context, collectIcon);
        try {
            anchor.getLocationOnScreen(anchorLocation);
            // With Gravity.TOP | Gravity.RIGHT, x is measured from the window's right edge. An
            // image anchor moves the menu 3 dp in from that edge; any other anchor uses 0.
            int dx = anchor instanceof ImageView ? DisplayUtils.dp2px(activity, 3) : 0;
            // y is the anchor's bottom in screen coordinates. Example: anchor top 100 and height
            // 48 gives y = 148.
            popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.RIGHT, dx, anchorLocation[1] + anchor.getHeight());
            if (createShowAnimation() != null && animationView != null) {
                animationView.clearAnimation();
                animationView.startAnimation(createShowAnimation());
            }

            if (createShowAnimation() == null && createAnimator() != null && animationView != null) {
                createAnimator().start();
            }
        } catch (Exception e) {
            Log.w("error", "error");
        }
    }
    /**
     * setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are set to
     * its minimum size first. The icon sits left of the text with 10 dp padding.
     */
    public void setDrawableLeft(TextView collectView, Context context, int collectIcon) {
        Drawable dr = ContextCompat.getDrawable(context, collectIcon);
        dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
        collectView.setCompoundDrawables(dr, null, null, null);
        collectView.setCompoundDrawablePadding(DisplayUtils.dp2px(context, 10));
    }

    @Override
    public View createPopupView() {
        View popupView = inflateLayout(R.layout.popup_menu_info_image_detail);
        com.zhy.autolayout.utils.AutoUtils.auto(popupView);
        return popupView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.attention:
                // Opens CheckUserActivity for the content's author, passing userId as the "userId"
                // extra.
                Intent iu = new Intent(activity, CheckUserActivity.class);
                iu.putExtra("userId", userId);
                activity.startActivity(iu);
                break;
            case R.id.layout_share:
                AppActionUtils.showShareBoard(activity, shareTitle, shareContent, shareImage, shareCover);
                break;
            case R.id.collect:
                // Passes the current collectId so the helper can decide between adding and
                // removing.
                AppActionUtils.toggleInfoCollect(activity, id, collectId);
                break;
            case R.id.report:
                // Reports from this menu use category 4 with the content id.
                AppActionUtils.showReportDialog(activity, 4, id);
                break;
            case R.id.back_info:
                Intent ii = new Intent(activity, MainActivity.class);
                // CLEAR_TOP returns to an existing MainActivity by removing the activities above
                // it. The extra selects the info tab.
                ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ii.putExtra("main_activity_checked", R.id.tab_info);
                activity.startActivity(ii);
                break;
            case R.id.explorer:
                // An empty or null url shows a toast instead of starting an intent.
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.showToast("网址为空，请退出页面重试");
                } else {
                    Uri uri = Uri.parse(url);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    // Wrapping the intent in a chooser makes the system list browsers instead of
                    // opening a default one directly.
                    activity.startActivity(Intent.createChooser(it, "请选择浏览器"));
                }
                break;
        }

        // Runs after every case, so each tap closes the menu.
        popupWindow.dismiss();
    }

    @Override
    public Animator createAnimator() {
        return null;
    }

    @Override
    protected Animation createShowAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new DecelerateInterpolator());
        // The menu scales from 0 to full size around its top-right corner (pivot at 100% of width
        // and 0% of height), matching its top-right placement. Passing true to AnimationSet makes
        // the decelerate interpolator apply to every child animation.
        animationSet.addAnimation(getScaleAnimation(0f, 1.0f, 0f, 1.0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.0f));
        animationSet.addAnimation(getDefaultAnimation());
        return animationSet;
    }

    @Override
    protected View getDismissView() {
        return null;
    }

    @Override
    public View getAnimationView() {
        return popupView.findViewById(R.id.popup_container);
    }
}
