/*
 * Builds a filter popup for ActiveListActivity: the constructor inflates and sizes the layout,
 * then setScreenData fills month, city, category, theme and status grids from an ActiveScreen.
 * Each grid works as a single-choice group in which the enabled state marks the chosen item, and
 * its click handler copies that item's value into a field such as cityId. Reset returns every grid
 * to its "全部" entry and clears the values, confirm passes them to setFilter, and the two date
 * labels are set through one shared DateTimePicker. City, category and theme grids start two item
 * heights tall and toggleExpand animates them open or shut.
 */
package com.zendeza.zhuyitai.view;

import android.animation.LayoutTransition;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rey.material.widget.ProgressView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.ActiveScreen;
import com.zendeza.zhuyitai.ui.ActiveListActivity;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ScreenActivePopup extends cn.qqtheme.framework.popup.BasicPopup<View> {

    /**
     * Receives the chosen filter on confirm, and serves as the context for inflating items,
     * reading screen sizes and creating the date picker.
     */
    private ActiveListActivity activity;

    @BindView(R.id.grid_month)
    GridLayout gridMonth;
    @BindView(R.id.grid_city)
    GridLayout gridCity;
    @BindView(R.id.grid_category)
    GridLayout gridCategory;
    @BindView(R.id.grid_theme)
    GridLayout gridTheme;
    @BindView(R.id.grid_state)
    GridLayout gridState;

    @BindView(R.id.text_date1)
    PFLightTextView textDate1;
    @BindView(R.id.text_date2)
    PFLightTextView textDate2;

    @BindView(R.id.loading_view)
    ProgressView loading;

    /**
     * Inflated once in the constructor and handed back by makeContentView.
     */
    private LinearLayout popupView;
    /**
     * Each selected*View points at the item currently shown enabled in its grid, and the matching
     * all*View at that grid's "全部" entry; reset uses the pair to move the selection back. An
     * all*View stays null for a section that was never filled.
     */
    private View selectedMonthView;
    private TextView allMonthView;
    private View selectedCityView;
    private TextView allCityView;
    private View selectedCategoryView;
    private TextView allCategoryView;
    private View selectedThemeView;
    private TextView allThemeView;
    private View selectedStatusView;
    private TextView allStatusView;

    /**
     * Parallel to the children of gridMonth: index 0 holds the empty string for "全部" and index i
     * holds the value of child i, so a month item's click handler reads its value by position.
     */
    private ArrayList<String> months = new ArrayList<>();

    @BindView(R.id.more_city)
    ImageView moreCity;
    @BindView(R.id.more_category)
    ImageView moreCategory;
    @BindView(R.id.more_theme)
    ImageView moreTheme;

    /**
     * Current filter values; an empty string means no restriction for that filter, and statusId
     * starts at "0", the same value reset restores.
     */
    private String month;
    private String cityId;
    private String categoryId;
    private String themeId;
    private String statusId = "0";
    private String startDate = "";
    private String endDate = "";

    /**
     * Height of one grid item, measured from the first city, category or theme item inflated; zero
     * means not yet measured. Collapsed grids are 2 * itemHeight tall.
     */
    private int itemHeight;

    /**
     * True while the matching grid is expanded; toggleExpand reads the flag to choose the
     * animation direction and then flips it.
     */
    private boolean cityExpanded = false;
    private boolean categoryExpanded = false;
    private boolean themeExpanded = false;

    @BindView(R.id.tip_month)
    PFLightTextView tipMonth;
    @BindView(R.id.tip_city)
    LinearLayout tipCity;
    @BindView(R.id.tip_category)
    LinearLayout tipCategory;
    @BindView(R.id.tip_theme)
    LinearLayout tipTheme;
    @BindView(R.id.tip_status)
    PFLightTextView tipStatus;

    public ScreenActivePopup(ActiveListActivity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater input = LayoutInflater.from(activity);
        // Inflated against the popup root with attachToRoot false, so the view gets layout params
        // from that parent without being added to it; the cast below only succeeds when those
        // params are FrameLayout.LayoutParams.
        popupView = (LinearLayout) input.inflate(R.layout.popup_screen_active, getRootView(), false);
        // Binding has to come before setupLayoutTransitions and any grid access, because the bound
        // fields are null until now.
        ButterKnife.bind(this, popupView);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) popupView.getLayoutParams();
        // Screen height minus the status bar and a 115dp top margin
        int diff = DisplayUtils.dp2px(activity, 115.0F);
        int deviceHeight = DisplayUtils.getScreenHeight(activity);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(activity);
        // For example, a 1920 px screen, a 72 px status bar and 115dp at density 3 (345 px) give a
        // popup height of 1920 - 72 - 345 = 1503 px.
        lp.height = deviceHeight - statusBarHeight - diff;
        setAnimationStyle(R.style.Animation_CustomPopup);
        setupLayoutTransitions();
    }

    /**
     * Adds one item per month plus a leading "全部" item, which is why the loop runs up to
     * data.size() inclusive and reads data.get(i - 1). The "全部" item starts as the selection.
     */
    private void fillMonths(List<String> data) {
        // Each item is a third of the screen width after taking off 60dp; a 1080 px screen at
        // density 3 gives (1080 - 180) / 3 = 300 px.
        int with = (DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(activity, 60.0F)) / 3;
        for (int i = 0; i <= data.size(); i++) {
            LinearLayout item = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_active_screen_round, getRootView(), false);
            final TextView itemView = (TextView) item.findViewById(R.id.text_item);
            final int tag = i;
            itemView.getLayoutParams().width = with;
            if (i == 0) {
                itemView.setText("全部");
                itemView.setEnabled(true);
                selectedMonthView = itemView;
                allMonthView = itemView;
                months.add("");
            } else {
                String value = data.get(i - 1);
                // A value made of three dash-separated parts is labelled by its middle part parsed
                // as an integer plus "月", so a leading zero is dropped; parseInt throws
                // NumberFormatException if that part is not numeric. Any other value is shown
                // unchanged.
                String[] subValue = value.split("-");
                if (subValue.length == 3) {
                    itemView.setText(Integer.parseInt(subValue[1]) + "月");
                } else {
                    itemView.setText(value);
                }
                months.add(value);
            }
            // Clicking the item that is already selected does nothing; otherwise the new item is
            // enabled, the old one disabled, and month is read from months at this item's
            // position.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedMonthView != itemView) {
                        itemView.setEnabled(true);
                        if (selectedMonthView != null) {
                            selectedMonthView.setEnabled(false);
                        }
                        selectedMonthView = itemView;
                        month = months.get(tag);
                    }
                }
            });
            gridMonth.addView(item);
        }
    }

    /**
     * Same layout as fillMonths, but each item's value is kept in its view tag (the empty string
     * for "全部") and copied into cityId on click. The selection always starts on "全部".
     */
    private void fillCities(List<ActiveScreen.BodyEntity.HoldCityListBean> data) {
        int with = (DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(activity, 60.0F)) / 3;
        for (int i = 0; i <= data.size(); i++) {
            LinearLayout item = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_active_screen_round, getRootView(), false);
            // measure(0, 0) passes unspecified size specs, giving the item's natural height before
            // it is attached; later items reuse the stored value.
            if (itemHeight == 0) {
                item.measure(0, 0);
                itemHeight = item.getMeasuredHeight();
            }
            final TextView itemView = (TextView) item.findViewById(R.id.text_item);
            itemView.getLayoutParams().width = with;
            if (i == 0) {
                itemView.setText("全部");
                itemView.setTag("");
                itemView.setEnabled(true);
                selectedCityView = itemView;
                allCityView = itemView;
            } else {
                itemView.setText(data.get(i - 1).name);
                itemView.setTag(data.get(i - 1).hold_city);
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedCityView != itemView) {
                        itemView.setEnabled(true);
                        if (selectedCityView != null) {
                            selectedCityView.setEnabled(false);
                        }
                        selectedCityView = itemView;
                        cityId = (String) itemView.getTag();
                    }
                }
            });
            gridCity.addView(item);
        }
    }

    /**
     * Unlike months and cities, the starting selection follows the categoryId passed to
     * setScreenData: "全部" when it is empty, otherwise the item whose category_id equals it. If no
     * item matches, no item in this grid starts enabled.
     */
    private void fillCategories(List<ActiveScreen.BodyEntity.CategorysEntity> data) {
        int itemWidth = (DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(activity, 60.0F)) / 3;
        for (int i = 0; i <= data.size(); i++) {
            LinearLayout item = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_active_screen_round, getRootView(), false);
            if (itemHeight == 0) {
                item.measure(0, 0);
                itemHeight = item.getMeasuredHeight();
            }
            final TextView itemView = (TextView) item.findViewById(R.id.text_item);
            itemView.getLayoutParams().width = itemWidth;
            if (i == 0) {
                itemView.setText("全部");
                itemView.setTag("");
                allCategoryView = itemView;
                if (TextUtils.isEmpty(categoryId)) {
                    itemView.setEnabled(true);
                    selectedCategoryView = itemView;
                }
            } else {
                ActiveScreen.BodyEntity.CategorysEntity entity = data.get(i - 1);
                itemView.setText(entity.category_name);
                itemView.setTag(entity.category_id);
                if (!TextUtils.isEmpty(categoryId) && categoryId.equals(entity.category_id)) {
                    itemView.setEnabled(true);
                    selectedCategoryView = itemView;
                }
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedCategoryView != itemView) {
                        itemView.setEnabled(true);
                        if (selectedCategoryView != null) {
                            selectedCategoryView.setEnabled(false);
                        }
                        selectedCategoryView = itemView;
                        categoryId = (String) itemView.getTag();
                    }
                }
            });
            gridCategory.addView(item);
        }
    }

    /**
     * Mirrors fillCategories for themes: the tag holds tagId, and the themeId given to
     * setScreenData decides which item starts enabled.
     */
    private void fillThemes(List<ActiveScreen.BodyEntity.TagListBean> data) {
        int itemWidth = (DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(activity, 60.0F)) / 3;
        for (int i = 0; i <= data.size(); i++) {
            LinearLayout item = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_active_screen_round, getRootView(), false);
            if (itemHeight == 0) {
                item.measure(0, 0);
                itemHeight = item.getMeasuredHeight();
            }
            final TextView itemView = (TextView) item.findViewById(R.id.text_item);
            itemView.getLayoutParams().width = itemWidth;
            if (i == 0) {
                itemView.setText("全部");
                itemView.setTag("");
                allThemeView = itemView;
                if (TextUtils.isEmpty(themeId)) {
                    itemView.setEnabled(true);
                    selectedThemeView = itemView;
                }
            } else {
                ActiveScreen.BodyEntity.TagListBean tagListBean = data.get(i - 1);
                itemView.setText(tagListBean.tagName);
                itemView.setTag(tagListBean.tagId);
                if (!TextUtils.isEmpty(themeId) && themeId.equals(tagListBean.tagId)) {
                    itemView.setEnabled(true);
                    selectedThemeView = itemView;
                }
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedThemeView != itemView) {
                        itemView.setEnabled(true);
                        if (selectedThemeView != null) {
                            selectedThemeView.setEnabled(false);
                        }
                        selectedThemeView = itemView;
                        themeId = (String) itemView.getTag();
                    }
                }
            });
            gridTheme.addView(item);
        }
    }

    /**
     * Adds a single status item. There is no built-in "全部" entry here, so the item whose name is
     * exactly "全部" becomes the starting selection and the reset target. The status string is
     * captured by the click handler and copied into statusId.
     */
    private void addStatusItem(String name, final String status) {
        int with = (DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(activity, 60.0F)) / 3;
        LinearLayout item = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_active_screen_round, getRootView(), false);
        final TextView itemView = (TextView) item.findViewById(R.id.text_item);
        itemView.getLayoutParams().width = with;
        itemView.setText(name);
        if ("全部".equals(name)) {
            itemView.setEnabled(true);
            selectedStatusView = itemView;
            allStatusView = itemView;
        }
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedStatusView != itemView) {
                    itemView.setEnabled(true);
                    if (selectedStatusView != null) {
                        selectedStatusView.setEnabled(false);
                    }
                    selectedStatusView = itemView;
                    statusId = status;
                }
            }
        });
        gridState.addView(item);
    }

    /**
     * One LayoutTransition instance is shared by the city, category and theme grids so that layout
     * changes in them animate; the month and status grids get none.
     */
    private void setupLayoutTransitions() {
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.setAnimator(LayoutTransition.APPEARING, layoutTransition.getAnimator(LayoutTransition.APPEARING));
        gridCity.setLayoutTransition(layoutTransition);
        gridCategory.setLayoutTransition(layoutTransition);
        gridTheme.setLayoutTransition(layoutTransition);
    }

    // Keeps the view unclickable while an animation runs
    static class ClickLockAnimatorListener implements com.nineoldandroids.animation.Animator.AnimatorListener {

        private View view;

        public ClickLockAnimatorListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(com.nineoldandroids.animation.Animator arg0) {
            view.setClickable(false);
        }

        @Override
        public void onAnimationEnd(com.nineoldandroids.animation.Animator arg0) {
            view.setClickable(true);
        }

        @Override
        public void onAnimationCancel(com.nineoldandroids.animation.Animator arg0) {

        }

        @Override
        public void onAnimationRepeat(com.nineoldandroids.animation.Animator arg0) {

        }

    }

    /**
     * Rotates the arrow 180 degrees about the X axis and animates the grid's height over 360 ms,
     * between the collapsed 2 * itemHeight and end. Both animations lock moreView's clicks while
     * they run, so a tap mid-animation is ignored.
     */
    public void toggleExpand(final View moreView, final GridLayout gridView, int end) {
        com.nineoldandroids.view.ViewPropertyAnimator.animate(moreView).rotationXBy(180.0F).setDuration(360L).setListener(new ClickLockAnimatorListener(moreView)).start();
        com.nineoldandroids.animation.ValueAnimator animator;
        // The flag of the grid tied to moreView picks the direction: a collapsed grid grows from
        // two item heights to end, an expanded one shrinks back. Any view other than moreCity or
        // moreCategory is treated as the theme arrow.
        if (moreView == moreCity ? !cityExpanded : moreView == moreCategory ? !categoryExpanded : !themeExpanded) {
            animator = com.nineoldandroids.animation.ValueAnimator.ofInt(2 * itemHeight, end);
            animator.setInterpolator(new AccelerateInterpolator());
        } else {
            animator = com.nineoldandroids.animation.ValueAnimator.ofInt(end, 2 * itemHeight);
            animator.setInterpolator(new DecelerateInterpolator());
        }
        animator.addUpdateListener(new com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator arg0) {
                // Writing the height into the layout params and calling requestLayout on every
                // frame is what makes the grid resize during the animation.
                Integer value = (Integer) arg0.getAnimatedValue();
                gridView.getLayoutParams().height = value;
                gridView.requestLayout();
            }
        });
        animator.addListener(new ClickLockAnimatorListener(moreView));
        animator.setDuration(360L);
        animator.start();
        // The flag is flipped as soon as the animation starts, not when it ends; the click lock on
        // moreView keeps a second toggle from starting before then.
        if (moreView == moreCity) {
            cityExpanded = !cityExpanded;
        } else if (moreView == moreCategory) {
            categoryExpanded = !categoryExpanded;
        } else {
            themeExpanded = !themeExpanded;
        }
    }

    /**
     * Fills every section from screen once the popup layout is bound. categoryId and themeId are
     * stored first because fillCategories and fillThemes use them to pick the preselected item. A
     * null or empty list hides that section's heading.
     */
    public void setScreenData(final ActiveScreen screen, String categoryId, String themeId) {
        loading.setVisibility(View.GONE);
        this.categoryId = categoryId;
        this.themeId = themeId;
        if (screen.body.monthList != null && screen.body.monthList.size() > 0) {
            fillMonths(screen.body.monthList);
            tipMonth.setVisibility(View.VISIBLE);
        } else {
            tipMonth.setVisibility(View.GONE);
        }
        if (screen.body.holdCityList != null && screen.body.holdCityList.size() > 0) {
            fillCities(screen.body.holdCityList);
            // Collapsed height of two items; itemHeight has just been measured inside fillCities.
            gridCity.getLayoutParams().height = 2 * itemHeight;
            // The more arrow only appears for more than five cities, which together with "全部"
            // means more than six items.
            if (screen.body.holdCityList.size() > 5) {
                moreCity.setVisibility(View.VISIBLE);
                moreCity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Expanded height, computed at click time from the list: 7 cities with
                        // itemHeight 90 give 90 * 10 / 3 = 300. The multiplication runs before the
                        // integer division.
                        int end = itemHeight * (screen.body.holdCityList.size() + 3) / 3;
                        toggleExpand(moreCity, gridCity, end);
                    }
                });
            }
            tipCity.setVisibility(View.VISIBLE);
        } else {
            tipCity.setVisibility(View.GONE);
        }
        if (screen.body.categorys != null && screen.body.categorys.size() > 0) {
            fillCategories(screen.body.categorys);
            // Same collapsed height and more-arrow rule as the city grid.
            gridCategory.getLayoutParams().height = 2 * itemHeight;
            if (screen.body.categorys.size() > 5) {
                moreCategory.setVisibility(View.VISIBLE);
                moreCategory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same expanded-height formula as for cities, using the category count.
                        int end = itemHeight * (screen.body.categorys.size() + 3) / 3;
                        toggleExpand(moreCategory, gridCategory, end);
                    }
                });
            }
            tipCategory.setVisibility(View.VISIBLE);
        } else {
            tipCategory.setVisibility(View.GONE);
        }
        if (screen.body.tagList != null && screen.body.tagList.size() > 0) {
            fillThemes(screen.body.tagList);
            // Same collapsed height, arrow rule and expanded-height formula as the city grid,
            // using the tag count.
            gridTheme.getLayoutParams().height = 2 * itemHeight;
            if (screen.body.tagList.size() > 5) {
                moreTheme.setVisibility(View.VISIBLE);
                moreTheme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int end = itemHeight * (screen.body.tagList.size() + 3) / 3;
                        toggleExpand(moreTheme, gridTheme, end);
                    }
                });
            }
            tipTheme.setVisibility(View.VISIBLE);
        } else {
            tipTheme.setVisibility(View.GONE);
        }
        // Status items are added in response order; the one named "全部" becomes the default
        // selection.
        if (screen.body.enroll_status != null && screen.body.enroll_status.size() > 0) {
            for (int i = 0; i < screen.body.enroll_status.size(); i++) {
                ActiveScreen.BodyEntity.EnrollStatusEntity status = screen.body.enroll_status.get(i);
                addStatusItem(status.status_name, status.status_id);
            }
            tipStatus.setVisibility(View.VISIBLE);
        } else {
            tipStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the close, reset, confirm and both date labels; the binding class routes their
     * clicks here.
     */
    @OnClick({R.id.image_close, R.id.reset, R.id.confirm, R.id.text_date1, R.id.text_date2})
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.image_close:
                // dismiss() runs 200 ms after the tap.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 200);
                break;
            // Disables each grid's current choice unless it is already the "全部" entry, then
            // re-enables every "全部" entry and makes it the selection; grids never filled have null
            // views and are skipped. Values and date labels return to their defaults, but nothing
            // reaches the activity until confirm.
            case R.id.reset:
                if (selectedMonthView != null && allMonthView != selectedMonthView) {
                    selectedMonthView.setEnabled(false);
                }
                if (selectedCityView != null && allCityView != selectedCityView) {
                    selectedCityView.setEnabled(false);
                }
                if (selectedCategoryView != null && allCategoryView != selectedCategoryView) {
                    selectedCategoryView.setEnabled(false);
                }
                if (selectedThemeView != null && allThemeView != selectedThemeView) {
                    selectedThemeView.setEnabled(false);
                }
                if (selectedStatusView != null && allStatusView != selectedStatusView) {
                    selectedStatusView.setEnabled(false);
                }
                if (allMonthView != null) {
                    allMonthView.setEnabled(true);
                    selectedMonthView = allMonthView;
                }
                if (allCityView != null) {
                    allCityView.setEnabled(true);
                    selectedCityView = allCityView;
                }
                if (allCategoryView != null) {
                    allCategoryView.setEnabled(true);
                    selectedCategoryView = allCategoryView;
                }
                if (allThemeView != null) {
                    allThemeView.setEnabled(true);
                    selectedThemeView = allThemeView;
                }
                if (allStatusView != null) {
                    allStatusView.setEnabled(true);
                    selectedStatusView = allStatusView;
                }
                month = "";
                cityId = "";
                categoryId = "";
                themeId = "";
                statusId = "0";
                startDate = "";
                endDate = "";
                textDate1.setText("年-月-日");
                textDate2.setText("年-月-日");
                break;
            // Sends the current values as they stand to the activity, then dismisses after the
            // same 200 ms delay as the close button.
            case R.id.confirm:
                activity.setFilter(month, cityId, categoryId, themeId, statusId, startDate, endDate);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 200);
                break;
            case R.id.text_date1:
                showDatePicker(true);
                break;
            case R.id.text_date2:
                showDatePicker(false);
                break;
        }
    }

    /**
     * Created on first use and reused by every later call.
     */
    private DateTimePicker datePicker;

    /**
     * isStart decides whether the picked date goes to startDate and the first label or to endDate
     * and the second. The listener is replaced on each call, so only the most recent isStart
     * applies.
     */
    public void showDatePicker(final boolean isStart) {
        if (datePicker == null) {
            datePicker = new DateTimePicker(activity, 6);
            Calendar calendar = Calendar.getInstance();
            // Years run from 2015 to two years past the current one; the starting selection is
            // today at 0:00, with Calendar.MONTH shifted by one because it counts from zero.
            datePicker.setYearRange(2015, calendar.get(Calendar.YEAR) + 2);
            datePicker.setSelectedDateTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DATE), 0, 0);
        }
        datePicker.setPickListener(new DateTimePicker.FullPickListener() {
            @Override
            public void onFullPicked(String year, String month, String day, String hour, String min) {
                // The parts are joined exactly as the picker delivers them, so the stored text
                // follows the picker's own formatting.
                String date = year + "-" + month + "-" + day;
                if (isStart) {
                    startDate = date;
                    textDate1.setText(date);
                } else {
                    endDate = date;
                    textDate2.setText(date);
                }
            }
        });
        datePicker.show();
    }

    /**
     * Returns the view built in the constructor rather than creating a new one.
     */
    @Override
    protected View makeContentView() {
        return popupView;
    }
}
