/*
 * Drop-down that lists company names matching invoice input and reports the tapped one through
 * InvoiceBodyListener. The popup is built at full width and wrap-content height. showPopupWindow
 * then resizes it to the anchor's width, places it just below the anchor and starts the slide-in
 * animation on the popup_container view. setCompanies can be called again and again to rebuild the
 * rows; an empty result shows the no-match text and closes the popup.
 */
package com.zendeza.zhuyitai.view;

import android.animation.Animator;
import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.InvoiceMatch;
import com.zendeza.zhuyitai.callback.InvoiceBodyListener;
import com.zendeza.zhuyitai.util.DisplayUtils;

import java.util.List;

/**
 * 发票信息各项匹配下拉弹窗
 */
public class InvoiceMatchPopup extends razerdp.basepopup.BasePopupWindow {

    /**
     * Reused buffer for the anchor's on-screen x and y, filled by getLocationOnScreen on each
     * show.
     */
    private int[] location;
    private final TextView noMatchView;
    private ScrollView scrollView;
    private final LinearLayout companyContainer;
    private InvoiceBodyListener listener;

    public InvoiceMatchPopup(Activity activity, InvoiceBodyListener
            invoiceBodyListener) {
        super(activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);

        this.listener = invoiceBodyListener;
        this.location = new int[2];
        noMatchView = mPopupView.findViewById(R.id.text_no_match);
        scrollView = mPopupView.findViewById(R.id.scroll_view);
        companyContainer = mPopupView.findViewById(R.id.layout_company);
        // A non-focusable PopupWindow does not take key or input focus, so typing goes on in the
        // window behind it.
        mPopupWindow.setFocusable(false);
        mPopupWindow.setInputMethodMode(1);
    }

    @Override
    protected android.view.animation.Animation initShowAnimation() {
        // A new set is built on every call, and showPopupWindow calls this up to three times.
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new DecelerateInterpolator());
        set.addAnimation(getTranslateAnimation(-300, 0, 300));
        return set;
    }

    @Override
    public void showPopupWindow(View view) {
        try {
            // The width follows the anchor, and the y offset is the anchor's top on screen plus
            // its height. An anchor at y 400 px that is 120 px tall puts the popup at y 520 px, 15
            // dp in from the right edge.
            mPopupWindow.setWidth(view.getWidth());
            view.getLocationOnScreen(location);
            mPopupWindow.showAtLocation(view, Gravity.RIGHT | Gravity.TOP, DisplayUtils.dp2px(mContext,
                    15.0F),
                    location[1] + view.getHeight());

            if (initShowAnimation() != null && mAnimaView != null) {
                mAnimaView.clearAnimation();
                mAnimaView.startAnimation(initShowAnimation());
            }
            // initShowAnimator() here returns null, so this never runs and only the branch above can animate.
            if (initShowAnimation() == null && initShowAnimator() != null && mAnimaView != null)
                initShowAnimator().start();
        } catch (Exception e) {
            // Any exception while sizing, placing or animating is caught and logged with a fixed
            // message, so a failed show leaves no trace beyond the log.
            Log.w("error", "error");
        }
    }

    @Override
    public Animator initShowAnimator() {
        return null;
    }

    @Override
    protected View getClickToDismissView() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_invoice_company_match);
    }

    public void setCompanies(List<InvoiceMatch.BodyBean> list) {
        // Old rows are removed first, so each call shows only the list just passed.
        companyContainer.removeAllViews();

        if (list != null && !list.isEmpty()) {
            noMatchView.setVisibility(View.GONE);
            int i = 0;
            for (final InvoiceMatch.BodyBean body : list) {
                View item = LayoutInflater.from(mContext).inflate(R.layout.item_invoice_match, companyContainer,
                        false);
                TextView companyText = item.findViewById(R.id.text_company);
                companyText.setText(body.companyName);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a row only reports the bound BodyBean; the popup stays open
                        // unless the listener closes it.
                        listener.onBodySelected(body);
                    }
                });
                companyContainer.addView(item);
                i++;
            }

            // Here i equals the number of rows added. From seven rows on, the scroll view is
            // capped at seven 25 dp rows (175 dp) and the rest scroll; with three rows it wraps
            // its content.
            if (i >= 7) {
                scrollView.getLayoutParams().height = DisplayUtils.dp2px(mContext,
                        25.0F) * 7;
            } else {
                scrollView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                scrollView.requestLayout();
            }
        } else {
            noMatchView.setVisibility(View.VISIBLE);
            // A null or empty list leaves the no-match text visible and closes the popup if it is
            // open.
            if (isShowing()) dismiss();
        }
    }

    @Override
    public View initAnimaView() {
        // The view that showPopupWindow starts the show animation on.
        return mPopupView.findViewById(R.id.popup_container);
    }
}
