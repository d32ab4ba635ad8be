/*
 * Centered membership promotion dialog with a price line whose opening figure is colored and two
 * tappable areas, left and right. Each area runs the listener the caller supplied. The inflated
 * layout is passed through AutoUtils.auto before its views are looked up.
 */
package com.zendeza.zhuyitai.view;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.qqtheme.framework.popup.BasicPopup;

import com.zhy.autolayout.utils.AutoUtils;
import com.zendeza.zhuyitai.R;

public class MemberGuidePopup extends BasicPopup<View> {

    private final LinearLayout contentView;
    private Activity activity;

    /**
     * A null listener for either side falls back to one that only calls dismiss(). A given listener
     * replaces it entirely.
     */
    public MemberGuidePopup(Activity context, View.OnClickListener
            leftClickListener,
                                      View.OnClickListener rightClickListener) {
        super(context);
        this.activity = context;
        setGravity(16);
        contentView = (LinearLayout) LayoutInflater.from(activity).inflate(R
                .layout.dialog_member_guide, getRootView(), false);
        AutoUtils.auto(contentView);

        TextView priceTv = (TextView) contentView.findViewById(R.id.ptv_tip2);
        FrameLayout left = (FrameLayout) contentView.findViewById(R.id
                .fl_left);
        FrameLayout right = (FrameLayout) contentView.findViewById(R.id
                .fl_right);
        // The span covers characters 0 to 5, the price figure with its unit, in yellow.
        // INCLUSIVE_EXCLUSIVE means text inserted at the start of the span would take the color,
        // while text inserted at its end would not.
        SpannableString spannableString = new SpannableString("2980元/年，全年共省81000元，线下活动、网络课程、医建图书……等您解锁");
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor
                (activity, R.color.yellow)), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        priceTv.setText(spannableString);

        // One fallback instance is shared by both sides.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };

        if (leftClickListener == null) {
            left.setOnClickListener(listener);
        } else {
            left.setOnClickListener(leftClickListener);
        }

        if (rightClickListener == null) {
            right.setOnClickListener(listener);
        } else {
            right.setOnClickListener(rightClickListener);
        }

        // The fast popup style is the same one SuccessFailPopup uses.
        setAnimationStyle(R.style.Animation_FastPopup);
    }

    @Override
    protected View makeContentView() {
        return contentView;
    }
}
