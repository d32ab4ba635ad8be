/*
 * A full-width popup for picking one of three order filters. It opens under an anchor TextView.
 * The three labels are used in three places: as the row texts, as the values sent to the
 * ResultCallback, and as the text compared with the anchor to choose the starting checkmark.
 * showAtAnchor marks the row that matches the anchor's text before showing. A row click moves the
 * mark, reports that row's label and closes the popup.
 */
package com.zendeza.zhuyitai.view;

import android.animation.Animator;
import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.callback.ResultCallback;

import popup.base.BasePopup;

public class OrderTypePopup extends BasePopup implements View.OnClickListener {
    private ResultCallback listener;
    private int selectedIndex = -1;
    private int[] location;

    /**
     * Slot i holds the indicator for the row showing statusLabels[i]. The two arrays must stay in
     * the same order.
     */
    private final View[] indicatorViews = new View[3];

    /**
     * Index 0 matches layout_1/image_1, index 1 matches layout_2/image_2, and index 2 matches
     * layout_3/image_3.
     */
    private String[] statusLabels = new String[]{"待付款","进行中", "全部订单"};

    public OrderTypePopup(Activity activity, ResultCallback listener) {
        super(activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.listener = listener;
        this.location = new int[2];

        contentView.findViewById(R.id.layout_1).setOnClickListener(this);
        contentView.findViewById(R.id.layout_2).setOnClickListener(this);
        contentView.findViewById(R.id.layout_3).setOnClickListener(this);

        TextView textView1 = (TextView) contentView.findViewById(R.id.text_view1);
        TextView textView2 = (TextView) contentView.findViewById(R.id.text_view2);
        TextView textView3 = (TextView) contentView.findViewById(R.id.text_view3);

        textView1.setText(statusLabels[0]);
        textView2.setText(statusLabels[1]);
        textView3.setText(statusLabels[2]);

        indicatorViews[0] = contentView.findViewById(R.id.image_1);
        indicatorViews[1] = contentView.findViewById(R.id.image_2);
        indicatorViews[2] = contentView.findViewById(R.id.image_3);

    }

    /**
     * Shows the one indicator at index and hides the rest. An index outside 0..2 hides all three.
     */
    private void showIndicator(int index){
        for (int i=0; i<indicatorViews.length; i++){
            if (i==index){
                indicatorViews[i].setVisibility(View.VISIBLE);
            }
            else{
                indicatorViews[i].setVisibility(View.GONE);
            }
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
        try {

            // If the anchor is not a TextView, the cast throws, the catch below logs the error and
            // the popup is not shown. If the text matches no label, the indicators are left as
            // they were.
            String currentText = ((TextView) v).getText().toString();
            if (statusLabels[0].equals(currentText)) {
                showIndicator(0);
            } else if (statusLabels[1].equals(currentText)) {
                showIndicator(1);
            } else if (statusLabels[2].equals(currentText)) {
                showIndicator(2);
            }

            v.getLocationOnScreen(location);
            int xOffset = 0;
            int yOffset = 0;
            // CENTER_HORIZONTAL with a zero x offset and MATCH_PARENT width makes the popup span
            // the screen. Its top sits at the anchor's bottom edge on screen.
            popupWindow.showAtLocation(v, Gravity.CENTER_HORIZONTAL | Gravity.TOP, xOffset, location[1] + v.getHeight() + yOffset);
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
        View view = inflate(R.layout.popup_order_type);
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
            case R.id.layout_1: {
                showIndicator(0);
                // The listener receives the label text, not the index. Callers tell the choices
                // apart by the string.
                listener.onResult(statusLabels[0]);
                break;
            }
            case R.id.layout_2: {
                showIndicator(1);
                listener.onResult(statusLabels[1]);
                break;
            }
            case R.id.layout_3: {
                showIndicator(2);
                listener.onResult(statusLabels[2]);
                break;
            }
            default:
                break;
        }
        // The popup closes after any click, including one on an unknown id.
        popupWindow.dismiss();
    }


    @Override
    protected Animation createShowAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new DecelerateInterpolator());
        // The slide is the only animation in the set. Unlike the menu popups, there is no fade.
        set.addAnimation(createSlideAnimation(- 300, 0, 300));
        return set;
    }
}
