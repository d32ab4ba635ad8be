/*
 * A small right-aligned menu for search results with two actions: share and open in browser. It
 * stores the URL, title, content and image URL given to the constructor and connects both rows to
 * onClick. showAtAnchor places the menu partly over the anchor and plays the scale-and-fade set.
 * Each click runs its action and then closes the menu.
 */
package com.zendeza.zhuyitai.view;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;

import com.zhy.autolayout.utils.AutoUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.common.AppActionUtils;

import popup.base.BasePopup;

public class SearchDetailPopup extends BasePopup implements View.OnClickListener {
    private Activity activity;
    private String title;
    private String content;
    private String url;
    private String imageUrl;
    /**
     * A reused buffer for getLocationOnScreen. Only index 1, the screen y, is read.
     */
    private int[] location;

    public SearchDetailPopup(Activity activity, String url, String title, String content, String imageUrl) {
        super(activity, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        this.url = url;
        this.title = title;
        this.imageUrl = imageUrl;
        this.content = content;
        location = new int[2];

        contentView.findViewById(R.id.layout_share).setOnClickListener(this);
        contentView.findViewById(R.id.explorer).setOnClickListener(this);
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
            // The top edge sits at 80% of the anchor's height, so the menu overlaps its lower
            // part. For example, y=100 and height 120 give 100 + 96 = 196.
            popupWindow.showAtLocation(v, Gravity.RIGHT | Gravity.TOP, xOffset, location[1] + (int) (v.getHeight() * 0.8) + yOffset);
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
        View view = inflate(R.layout.popup_menu_search_detail);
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
                // Shares using the four stored values.
                AppActionUtils.showShareBoard(context, url, imageUrl, title, content);
                break;
            }
            case R.id.explorer: {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // A chooser is shown each time, so no default browser is picked without the user.
                context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                break;
            }
            default:
                break;
        }
        // The menu closes after every click, whichever branch ran.
        popupWindow.dismiss();
    }

    @Override
    protected Animation createShowAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new DecelerateInterpolator());
        // Grows from the top-right corner, where the pivot is at 100% of the width and 0% of the
        // height, while fading in.
        set.addAnimation(createScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f));
        set.addAnimation(createAlphaAnimation());
        return set;
    }

}
