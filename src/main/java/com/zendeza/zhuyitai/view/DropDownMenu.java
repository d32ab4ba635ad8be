/*
 * Builds a vertical layout with a row of equal-width tab labels above a FrameLayout that stacks
 * the caller's content, a grey mask and a holder for popup views. setDropDownMenu must run once to
 * create the tabs and fill that stack. Tab clicks go to switchMenu, which shows the popup with the
 * same index together with the mask, and closeMenu hides both again. currentTabPosition is the
 * shared state: -1 while closed, otherwise the index of the open tab.
 */
package com.zendeza.zhuyitai.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of filter tabs above the content. Tapping a tab drops its popup view over the dimmed
 * content; tapping it again, or the dimmed area, closes it.
 */
public class DropDownMenu extends LinearLayout {
    private final LinearLayout tabMenuView;
    private final FrameLayout containerView;
    private final View maskView;
    private final FrameLayout popupMenuViews;
    private final List<TextView> tabTextViews = new ArrayList<>();
    /**
     * -1 means no popup is open; closeMenu checks for it before clearing a tab's selected state.
     */
    private int currentTabPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabMenuView = new LinearLayout(context);
        addView(tabMenuView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        containerView = new FrameLayout(context);
        addView(containerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        maskView = new View(context);
        maskView.setBackgroundColor(Color.parseColor("#88888888"));
        // A tap on the mask, which covers the content wherever the popup does not, closes the
        // menu.
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        // Created here but attached to containerView only in setDropDownMenu.
        popupMenuViews = new FrameLayout(context);
    }

    /**
     * Tab i pairs with popupViews.get(i) by index. The order of addView sets the z-order:
     * contentView at the bottom, the mask above it and the popups on top. The popup therefore
     * draws over the dimmed content, and taps on it never reach the mask. All popups start hidden,
     * and switchMenu shows one at a time.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts.get(i), i);
        }
        containerView.addView(contentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        maskView.setVisibility(GONE);
        containerView.addView(maskView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        popupMenuViews.setVisibility(GONE);
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (View popupView : popupViews) {
            popupView.setVisibility(GONE);
            popupMenuViews.addView(popupView);
        }
    }

    private void addTab(String text, final int position) {
        TextView tab = new TextView(getContext());
        tab.setText(text);
        tab.setSingleLine();
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(Color.parseColor("#333333"));
        // 12 dp converted to pixels; at density 3 this gives 36 px on each side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tab.setPadding(padding, padding, padding, padding);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMenu(position);
            }
        });
        // Width 0 with weight 1 shares the row equally, so three tabs each get a third.
        tabMenuView.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        tabTextViews.add(tab);
    }

    /**
     * Tapping the open tab closes it. Tapping another tab switches the shown popup without closing
     * first: going from 0 to 2 shows popup 2, hides popup 0 and moves the selected state.
     */
    private void switchMenu(int position) {
        if (position == currentTabPosition) {
            closeMenu();
            return;
        }
        for (int i = 0; i < popupMenuViews.getChildCount(); i++) {
            popupMenuViews.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
            tabTextViews.get(i).setSelected(i == position);
        }
        popupMenuViews.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
        currentTabPosition = position;
    }

    public void closeMenu() {
        // Needed because -1 is not a valid index into tabTextViews when the menu is already
        // closed.
        if (currentTabPosition != -1) {
            tabTextViews.get(currentTabPosition).setSelected(false);
        }
        popupMenuViews.setVisibility(GONE);
        maskView.setVisibility(GONE);
        currentTabPosition = -1;
    }

    /**
     * position counts tabs in the order their texts were given to setDropDownMenu.
     */
    public void setTabText(int position, String text) {
        tabTextViews.get(position).setText(text);
    }
}
