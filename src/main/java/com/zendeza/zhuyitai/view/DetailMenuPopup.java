/*
 * A drop-down action menu for a detail screen. It opens just below an anchor view and is aligned
 * to the right edge of the screen. The constructor stores the share data, ids and URL, links each
 * row of the inflated layout to onClick, and hides the back-to-list row unless showBackInfo is
 * set. showAtAnchor first refreshes the collect row from collectId, then places the window and
 * plays the scale-and-fade set from createShowAnimation. onClick runs the chosen action and then
 * closes the menu, whichever row was tapped. A change made through setCollectId shows only after
 * the next showAtAnchor call.
 */
package com.zendeza.zhuyitai.view;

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
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zhy.autolayout.utils.AutoUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.ui.CheckUserActivity;
import com.zendeza.zhuyitai.ui.MainActivity;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import popup.base.BasePopup;

public class DetailMenuPopup extends BasePopup implements View.OnClickListener {
    private Context activity;
    private String url;
    private String itemId;
    private String shareTitle;
    private String shareContent;
    private String shareLink;
    private String shareImage;
    private PFLightTextView collectButton;
    /**
     * An empty or null value means the item is not collected. Any other value marks it as
     * collected and is passed as-is to the toggle action.
     */
    private String collectId;
    private int collectIconRes;
    private String collectText;
    private String userId;
    private boolean showBackInfo;
    /**
     * A reusable two-slot buffer filled by getLocationOnScreen. Slot 1, the anchor's screen y, is
     * the only one read.
     */
    private int[] location;

    public DetailMenuPopup(Activity activity, String itemId, String url, String shareTitle,
                           String shareContent, String shareImage, String shareLink, String collectId,
                           boolean showBackInfo, String userId) {
        super(activity, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        this.itemId = itemId;
        this.url = url;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareImage = shareImage;
        this.shareLink = shareLink;
        this.collectId = collectId;
        this.showBackInfo = showBackInfo;
        this.userId = userId;
        this.location = new int[2];

        // These lookups need contentView to exist once super returns. createContentView reads no
        // field of this class, so it can run inside the base constructor.
        contentView.findViewById(R.id.layout_share).setOnClickListener(this);
        contentView.findViewById(R.id.attention).setOnClickListener(this);
        collectButton = (PFLightTextView) contentView.findViewById(R.id.collect);
        collectButton.setOnClickListener(this);
        contentView.findViewById(R.id.report).setOnClickListener(this);
        contentView.findViewById(R.id.back_info).setOnClickListener(this);
        contentView.findViewById(R.id.explorer).setOnClickListener(this);

        // Visibility is decided once, here. Later changes to showBackInfo have no effect on the
        // row.
        LinearLayout layoutBackInfo = (LinearLayout) contentView.findViewById(R.id.layout_back_info);
        if (showBackInfo) {
            layoutBackInfo.setVisibility(View.VISIBLE);
        } else {
            layoutBackInfo.setVisibility(View.GONE);
        }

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
        // The label and icon are worked out again on every show, so the row matches the current
        // collectId. For example, null or an empty string gives the "not collected" star, and an
        // id such as "57" gives the solid star.
        if (TextUtils.isEmpty(collectId)) {
            collectText = "收藏";
            collectIconRes = R.drawable.star2_icon;
        } else {
            collectText = "已收藏";
            collectIconRes = R.drawable.star2_solid;
        }
        collectButton.setText(collectText);
        // The icon goes on the left of the text through setLeftDrawable, so the label and icon
        // change together.
        setLeftDrawable(collectButton, activity, collectIconRes);

        try {
            // For example, an anchor whose top is at y=200 with height 96 puts the menu's top at
            // 296, directly under the anchor. With RIGHT gravity, xOffset pushes the menu in from
            // the right edge rather than from the anchor.
            v.getLocationOnScreen(location);
            int xOffset;
            int yOffset = 0;
            // Only an ImageView anchor gets the 3dp inset from the right edge. Any other view type
            // uses 0.
            if (v instanceof ImageView) {
                xOffset = DisplayUtils.dp2px(context, 3.0f);
            } else {
                xOffset = 0;
            }
            popupWindow.showAtLocation(v, Gravity.RIGHT | Gravity.TOP, xOffset,
                    location[1] + v.getHeight() + yOffset);
            // Any running animation is cleared first, so a quick second show restarts the entry
            // animation from the beginning.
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

    /**
     * Stores the id only. The label and icon stay as they are until showAtAnchor runs again.
     */
    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    /**
     * 设置beginText的左边图标
     *
     * @param beginText  要设置的View
     * @param context    上下文
     * @param drawableId 资源id
     */
    public void setLeftDrawable(TextView beginText, Context context, int drawableId) {
        // setCompoundDrawables draws a drawable only if its bounds are already set. The bounds are
        // set to the drawable's minimum size, and without this the icon would not appear.
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        beginText.setCompoundDrawables(drawable, null, null, null);
        beginText.setCompoundDrawablePadding(DisplayUtils.dp2px(context, 10.0f));
    }

    @Override
    public View createContentView() {
        // The inflated tree goes through AutoUtils.auto before it becomes the popup's content.
        View view = inflate(R.layout.popup_menu_standard_detail);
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
            case R.id.layout_share: {
                AppActionUtils.showShareBoard(context, shareTitle, shareContent, shareImage, shareLink);
                break;
            }
            case R.id.report: {
                // Passes a fixed type code of 4 together with itemId to the report dialog.
                AppActionUtils.showReportDialog(context, 4, itemId);
                break;
            }
            case R.id.back_info: {
                Intent intent = new Intent(context, MainActivity.class);
                // CLEAR_TOP brings back an existing MainActivity and drops the activities above
                // it. The extra tells it which tab to select.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("main_activity_checked", R.id.tab_info);
                context.startActivity(intent);
                break;
            }
            case R.id.attention: {
                Intent intent = new Intent(context, CheckUserActivity.class);
                intent.putExtra("userId", userId);
                context.startActivity(intent);
                break;
            }
            case R.id.collect: {
                // The toggle gets the collectId held at tap time. This class never updates the
                // field itself, so the caller has to call setCollectId with the new state.
                AppActionUtils.toggleInfoCollect(context, itemId, collectId);
                break;
            }
            case R.id.explorer: {
                // An empty or null URL shows a toast and breaks out of the switch, so the menu
                // still closes below.
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.showToast("网址为空，请退出页面重试");
                    break;
                }
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // A chooser is shown, so the user picks the browser each time instead of a default
                // being used.
                context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                break;
            }
            default:
                break;
        }

        // Runs after every branch, including unknown ids, so any tap closes the menu.
        popupWindow.dismiss();
    }

    @Override
    protected Animation createShowAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new DecelerateInterpolator());
        // Scales both axes from 0 to 1 around a pivot at 100% of the width and 0% of the height.
        // The menu therefore grows out of its top-right corner, the corner next to the anchor.
        set.addAnimation(createScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f));
        set.addAnimation(createAlphaAnimation());
        return set;
    }

    /**
     * Same as the ten-argument constructor. When showCollect is false it also hides the whole
     * collect row after the base setup.
     */
    public DetailMenuPopup(Activity activity, String itemId, String url, String shareTitle, String shareContent, String shareImage, String shareLink, String collectId, boolean showBackInfo, String userId, boolean showCollect) {
        this(activity, itemId, url, shareTitle, shareContent, shareImage, shareLink, collectId, showBackInfo, userId);
        // Hiding the row happens after the delegated constructor has already set up collectButton,
        // so showAtAnchor can still update it while it is invisible.
        if (! showCollect)
            contentView.findViewById(R.id.layout_collect).setVisibility(View.GONE);
    }
}
