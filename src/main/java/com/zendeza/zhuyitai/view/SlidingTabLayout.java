/*
 * Draws a horizontally scrolling row of tabs, each a RelativeLayout holding a title and a hidden
 * badge, with an indicator bar painted in onDraw under the current tab. setViewPager installs an
 * adapter and listens to page changes. onPageScrolled then moves the indicator between tabs and
 * scrolls to keep it centred, and onPageSelected recolours the titles. Without a pager, setTitles
 * builds the tabs and tab clicks drive selectTab directly. currentTab is the selected tab for
 * colours and callbacks, while indicatorPosition plus indicatorOffset give the bar's fractional
 * position during a scroll.
 */
package com.zendeza.zhuyitai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;
import com.zendeza.zhuyitai.util.BadgeUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A row of tab titles with an indicator under the current one, kept in step with a ViewPager or
 * driven by clicks alone after setTitles.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabsContainer;
    private final ArrayList<String> titles = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    /**
     * Selected tab for title colours and click callbacks; it is updated in onPageSelected and
     * selectTab.
     */
    private int currentTab;
    /**
     * The left tab of the indicator. With position 1 and indicatorOffset 0.4, the bar sits 40% of
     * the way from tab 1 to tab 2.
     */
    private int indicatorPosition;
    private float indicatorOffset;
    private boolean tabSpaceEqual;
    private float tabPadding;
    /**
     * A value of 0 or less makes the bar span the title text. A positive value, in pixels, centres
     * a bar of that width in the tab.
     */
    private float indicatorWidth = -1;
    private float indicatorHeight;
    private float textSize;
    /**
     * Multiplier on textSize set by updateColorLine; 1 means full size.
     */
    private float textScale = 1f;
    private int textSelectColor = Color.parseColor("#333333");
    private int textUnselectColor = Color.parseColor("#999999");

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the container to the view's width so equal-spaced tabs fill it.
        // setWillNotDraw(false) keeps onDraw running, which is where the indicator is painted.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        density = getResources().getDisplayMetrics().density;
        tabPadding = 20 * density;
        indicatorHeight = 2 * density;
        // 15 sp in pixels; updateTabStyles multiplies it by textScale.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        // The indicator starts in the selected text colour; setIndicatorColor changes it
        // separately.
        indicatorPaint.setColor(textSelectColor);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager vp, String[] titles, FragmentActivity fa, ArrayList<Fragment> fragments) {
        setViewPager(vp, titles, fa.getSupportFragmentManager(), fragments);
    }

    /**
     * Removing the listener before adding it means repeated calls on the same pager leave a single
     * registration. The tabs are built from titles, while the page count comes from fragments.
     */
    public void setViewPager(ViewPager vp, String[] titles, FragmentManager fm, ArrayList<Fragment> fragments) {
        viewPager = vp;
        vp.setAdapter(new TabPagerAdapter(fm, fragments, titles));
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        // Both indices are synced with the pager's page before the tabs are built, so
        // updateTabStyles colours the right title.
        currentTab = indicatorPosition = vp.getCurrentItem();
        // Copies the array into a list, because setTitles clears and refills its own list.
        setTitles(new ArrayList<>(Arrays.asList(titles)));
    }

    public void setTitles(ArrayList<String> titles) {
        this.titles.clear();
        this.titles.addAll(titles);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds every tab view, so badges, badge margins and backgrounds set earlier are lost.
     * updateTabStyles then reapplies sizes, padding and colours.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            tabsContainer.addView(createTab(i, titles.get(i)));
        }
        updateTabStyles();
    }

    private View createTab(final int position, String title) {
        RelativeLayout tab = new RelativeLayout(getContext());
        TextView titleView = new TextView(getContext());
        // A generated id lets the badge be placed with RIGHT_OF and ALIGN_TOP relative to the
        // title.
        titleView.setId(View.generateViewId());
        titleView.setText(title);
        titleView.setSingleLine();
        titleView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tab.addView(titleView, titleParams);
        // The title is child 0 and the badge child 1; getTitleView and getMsgView rely on that
        // order.
        MsgView msgView = new MsgView(getContext(), null);
        msgView.setVisibility(GONE);
        RelativeLayout.LayoutParams msgParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        msgParams.addRule(RelativeLayout.RIGHT_OF, titleView.getId());
        msgParams.addRule(RelativeLayout.ALIGN_TOP, titleView.getId());
        tab.addView(msgView, msgParams);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captured before the switch, because the switch can change currentTab. The
                // captured value decides between onTabSelect and onTabReselect.
                int previous = currentTab;
                if (viewPager != null) {
                    // With a pager, the pager's page-change callbacks update the indicator and the
                    // colours.
                    viewPager.setCurrentItem(position);
                } else {
                    setCurrentTab(position);
                }
                if (listener != null) {
                    if (position != previous) {
                        listener.onTabSelect(position);
                    } else {
                        listener.onTabReselect(position);
                    }
                }
            }
        });
        return tab;
    }

    /**
     * Applies spacing, padding, text size and colours to every tab.
     */
    public void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            // Equal spacing gives each tab width 0 and weight 1. Otherwise tabs wrap their content
            // and the row can scroll.
            tab.setLayoutParams(tabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tab.setPadding((int) tabPadding, 0, (int) tabPadding, 0);
            // The pixel unit matches textSize, which is already in pixels; at textScale 0.8 a 15
            // sp size becomes 12 sp's worth of pixels.
            getTitleView(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * textScale);
        }
        updateTabSelection(currentTab);
    }

    /**
     * Colours the title at position as selected and the others as unselected.
     */
    public void updateTabSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            getTitleView(i).setTextColor(i == position ? textSelectColor : textUnselectColor);
        }
    }

    /**
     * Puts the background resId behind the tab at position and clears it from the others.
     */
    public void updateTabBackground(int resId, int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // Resource 0 clears the background of the other tabs.
            tabsContainer.getChildAt(i).setBackgroundResource(i == position ? resId : 0);
        }
    }

    public TextView getTitleView(int position) {
        // The casts rely on the structure built in createTab, and position must be an existing tab
        // index.
        return (TextView) ((ViewGroup) tabsContainer.getChildAt(position)).getChildAt(0);
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);
        }
        selectTab(currentTab);
    }

    public void setCurrentTab(int currentTab, boolean smoothScroll) {
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab, smoothScroll);
        }
        selectTab(currentTab);
    }

    private void selectTab(int position) {
        // Setting the offset to zero places the indicator straight on the tab, with no in-between
        // position.
        currentTab = indicatorPosition = position;
        indicatorOffset = 0;
        updateTabSelection(position);
        scrollToCurrentTab();
        invalidate();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.tabSpaceEqual = tabSpaceEqual;
        updateTabStyles();
    }

    /**
     * In dp.
     */
    public void setTabPadding(float tabPadding) {
        // For example, 10 dp at density 3 becomes 30 px.
        this.tabPadding = tabPadding * density;
        updateTabStyles();
    }

    /**
     * In dp.
     */
    public void setIndicatorWidth(float indicatorWidth) {
        // A value of 0 or less returns to bars that match the title width.
        this.indicatorWidth = indicatorWidth * density;
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        indicatorPaint.setColor(indicatorColor);
        invalidate();
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        updateTabSelection(currentTab);
    }

    public void setTextUnselectColor(int textUnselectColor) {
        this.textUnselectColor = textUnselectColor;
        updateTabSelection(currentTab);
    }

    /**
     * Scales the titles by factor as the header collapses; colorLine shows only while they are
     * scaled down.
     */
    public void updateColorLine(float factor, ImageView colorLine) {
        textScale = factor;
        updateTabStyles();
        // INVISIBLE, unlike GONE, keeps the line's space in the layout while it is hidden.
        colorLine.setVisibility(factor < 1f ? VISIBLE : INVISIBLE);
    }

    public void showMsg(int position, int num) {
        // The count is passed through to BadgeUtils together with that tab's badge view.
        BadgeUtils.setBadgeCount(getMsgView(position), num);
    }

    public void hideMsg(int position) {
        getMsgView(position).setVisibility(GONE);
    }

    /**
     * Moves the badge leftPadding dp right of the title and bottomPadding dp above its top.
     */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        MsgView msgView = getMsgView(position);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
        params.leftMargin = (int) (leftPadding * density);
        // A negative top margin lifts the badge above the title's top. For example, 4 dp at
        // density 2 gives -8 px.
        params.topMargin = (int) (-bottomPadding * density);
        msgView.setLayoutParams(params);
    }

    private MsgView getMsgView(int position) {
        return (MsgView) ((ViewGroup) tabsContainer.getChildAt(position)).getChildAt(1);
    }

    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(indicatorPosition);
        // Skipped before layout, while the width is 0, and when the index has no tab.
        if (tab == null || getWidth() == 0) {
            return;
        }
        // Centres the indicator's position in the view: the tab's left plus the offset's share of
        // the tab width, minus half the leftover width. For a 400 px view and a 100 px tab at left
        // 500 with offset 0, this gives 500 - 150 = 350. HorizontalScrollView's scrollTo keeps the
        // value within the scrollable range.
        int target = (int) (tab.getLeft() + indicatorOffset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
        scrollTo(target, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(indicatorPosition);
        if (tab == null) {
            return;
        }
        float left = indicatorLeft(indicatorPosition);
        float right = indicatorRight(indicatorPosition);
        // During a scroll, both edges move toward the next tab's edges in proportion to the
        // offset. This does not happen past the last tab.
        if (indicatorOffset > 0 && indicatorPosition + 1 < tabsContainer.getChildCount()) {
            left += (indicatorLeft(indicatorPosition + 1) - left) * indicatorOffset;
            right += (indicatorRight(indicatorPosition + 1) - right) * indicatorOffset;
        }
        // The bar runs along the bottom edge, indicatorHeight pixels tall (2 dp by default).
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }

    private float indicatorLeft(int position) {
        View tab = tabsContainer.getChildAt(position);
        // Example: a tab 120 px wide with indicatorWidth 40 gives a left of tab.getLeft() + 40 and
        // a right of tab.getLeft() + 80.
        if (indicatorWidth > 0) {
            return tab.getLeft() + (tab.getWidth() - indicatorWidth) / 2;
        }
        // The title's left is relative to its tab, so the tab's left is added to get container
        // coordinates.
        return tab.getLeft() + getTitleView(position).getLeft();
    }

    private float indicatorRight(int position) {
        View tab = tabsContainer.getChildAt(position);
        if (indicatorWidth > 0) {
            return tab.getLeft() + (tab.getWidth() + indicatorWidth) / 2;
        }
        return tab.getLeft() + getTitleView(position).getRight();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Called repeatedly during a drag, where position is the page on the left and
        // positionOffset the fraction toward the next page.
        indicatorPosition = position;
        indicatorOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Only the title colours change here; the indicator follows onPageScrolled.
        currentTab = position;
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Fragments and titles are indexed together, and the page count comes from fragments alone.
     */
    private static class TabPagerAdapter extends FragmentPagerAdapter {
        private final ArrayList<Fragment> fragments;
        private final String[] titles;

        TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
