/*
 * Shows a drop-down action menu for an info detail page, anchored under a view at the top right of
 * the window. From it the user can share, toggle collect, report, return to the info tab, or open
 * the page URL in a browser. The second constructor can hide reporting, which also changes the
 * shared text. showPopupWindow refreshes the collect state from collectId on every show, and
 * onClick runs the selected action and then dismisses the menu.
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
import com.zendeza.zhuyitai.ui.MainActivity;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import popup.core.AbstractPopup;

public class InfoMenuPopupWindow extends AbstractPopup implements OnClickListener {
    /**
     * Content category string; onClick compares it to choose the report category.
     */
    private String type;
    private String id;
    private String url;
    private String shareTitle;
    private String shareContent;
    private String shareImage;
    private String shareCover;
    private String collectId;
    private boolean showBackInfo;
    private int[] anchorLocation;

    /**
     * When false, the report row and its divider are hidden and a fixed share text is used.
     */
    private boolean showReport = true;

    private Context context;

    private String collectText;
    private int collectIcon;

    private PFLightTextView collectView;

    public InfoMenuPopupWindow(Activity activity, String type, String id, String url, String shareTitle, String shareContent, String shareImage, String shareCover, String collectId, boolean showBackInfo) {
        super(activity, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        context = activity;
        this.type = type;
        this.id = id;
        // A null url is stored as "", so Uri.parse in onClick never receives null.
        this.url = url == null ? "" : url;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareImage = shareImage;
        this.shareCover = shareCover;
        this.showBackInfo = showBackInfo;
        this.collectId = collectId;
        anchorLocation = new int[2];

        popupView.findViewById(R.id.layout_share).setOnClickListener(this);
        collectView = popupView.findViewById(R.id.collect);
        collectView.setOnClickListener(this);
        popupView.findViewById(R.id.report).setOnClickListener(this);
        popupView.findViewById(R.id.back_info).setOnClickListener(this);
        popupView.findViewById(R.id.explorer).setOnClickListener(this);

        LinearLayout layoutBackInfo = popupView.findViewById(R.id.layout_back_info);
        if (showBackInfo) {
            layoutBackInfo.setVisibility(View.VISIBLE);
        } else {
            layoutBackInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Passes an empty shareContent. When reporting is hidden, onClick then replaces it with a
     * fixed text at share time.
     */
    public InfoMenuPopupWindow(Activity activity, String type, String id, String url, String shareTitle, String shareImage, String shareCover, String collectId, boolean showBackInfo, boolean showReport) {
        this(activity, type, id, url, shareTitle, "", shareImage, shareCover, collectId, showBackInfo);
        this.showReport = showReport;
        if (!showReport) {
            popupView.findViewById(R.id.report).setVisibility(View.GONE);
            popupView.findViewById(R.id.line_report).setVisibility(View.GONE);
        }
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    @Override
    public void showPopupWindow(View anchor) {
        // An empty or null collectId shows the uncollected label and the outline star. Anything
        // else shows the collected label and the solid star.
        if (TextUtils.isEmpty(collectId)) {
            collectText = "收藏";
            collectIcon = R.drawable.star_icon;
        } else {
            collectText = "已收藏";
            collectIcon = R.drawable.star_solid;
        }
        collectView.setText(collectText);
        setDrawableLeft(collectView, context, collectIcon);

        try {
            anchor.getLocationOnScreen(anchorLocation);
            // With TOP | RIGHT gravity, x counts from the window's right edge: 3 dp for an image
            // anchor, otherwise 0. y is the anchor's bottom on screen.
            int dx = anchor instanceof ImageView ? DisplayUtils.dp2px(activity, 3) : 0;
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
     * Bounds must be set before setCompoundDrawables or the icon has no size. This menu uses 8 dp
     * padding between icon and text.
     */
    public void setDrawableLeft(TextView collectView, Context context, int collectIcon) {
        Drawable dr = ContextCompat.getDrawable(context, collectIcon);
        dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
        collectView.setCompoundDrawables(dr, null, null, null);
        collectView.setCompoundDrawablePadding(DisplayUtils.dp2px(context, 8));
    }

    @Override
    public View createPopupView() {
        View popupView = inflateLayout(R.layout.popup_menu_info_detail);
        com.zhy.autolayout.utils.AutoUtils.auto(popupView);
        return popupView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_share:
                // Overwrites the field, so the fixed text stays in place for later shares from the
                // same menu.
                if (!showReport) {
                    shareContent = "人物专访";
                }
                AppActionUtils.showShareBoard(activity, shareTitle, shareContent, shareImage, shareCover);
                break;
            case R.id.collect:
                AppActionUtils.toggleInfoCollect(activity, id, collectId);
                break;
            case R.id.report:
                int reportType;
                // Maps the content category to a report category: "干货" gives 1, "问答" gives 2, and
                // any other value, including null, gives 4.
                if ("干货".equals(type)) {
                    reportType = 1;
                } else if ("问答".equals(type)) {
                    reportType = 2;
                } else {
                    reportType = 4;
                }
                AppActionUtils.showReportDialog(activity, reportType, id);
                break;
            case R.id.back_info:
                Intent ii = new Intent(activity, MainActivity.class);
                // CLEAR_TOP reuses an existing MainActivity by removing the activities above it,
                // and the extra selects the info tab.
                ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ii.putExtra("main_activity_checked", R.id.tab_info);
                activity.startActivity(ii);
                break;
            case R.id.explorer:
                // An empty url still reaches the chooser, because only null was replaced in the
                // constructor.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                break;
        }

        // Runs after every case, so any tap closes the menu.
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
        // Scales from zero around the top-right corner (pivot at 100% width and 0% height) to
        // match the top-right placement. The shared decelerate interpolator applies to both child
        // animations.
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
