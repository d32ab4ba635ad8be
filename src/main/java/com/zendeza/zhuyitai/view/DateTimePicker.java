/*
 * Shows a row of year, month, day, hour and minute wheels, each followed by a unit label, hides
 * some of them according to the mode, and on confirm passes the selected texts to a listener whose
 * sub-interface is chosen by that mode. The year, month and day lists, their selected indexes, and
 * the hour and minute texts are shared state. The setSelected* and setYearRange calls fill this
 * state before makeCenterView() reads it to build the wheels, the wheel listeners then keep it
 * current, and onSubmit() reads it. A change on the year or month wheel rebuilds the day list for
 * that month and pulls dayIndex back inside it.
 */
package com.zendeza.zhuyitai.view;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.qqtheme.framework.picker.WheelPicker;
import cn.qqtheme.framework.util.DateUtils;
import cn.qqtheme.framework.widget.WheelView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

/**
 * 按模式显示年、月、日、时、分滚轮的日期时间选择器
 */
public class DateTimePicker extends WheelPicker {
    /**
     * 年月日时分
     */
    public static final int MODE_DEFAULT = 0;
    /**
     * 年月时分
     */
    public static final int MODE_YEAR_MONTH = 1;
    /**
     * 月日时分
     */
    public static final int MODE_MONTH_DAY = 2;
    /**
     * No branch in makeCenterView() hides a wheel for this mode, so all five stay visible. onSubmit() reports it
     * through FullPickListener.
     */
    public static final int MODE_MONTH_DAY_HOUR = 3;
    /**
     * Only changes the hour wheel to the values 1 to 12. All five wheels stay visible, and onSubmit()
     * reports it through FullPickListener.
     */
    public static final int MODE_MONTH = 4;

    /**
     * 年
     */
    public static final int MODE_YEAR = 5;

    /**
     * 年月日
     */
    public static final int MODE_YEAR_MONTH_DAY = 6;

    /**
     * 小时分钟
     */
    public static final int MODE_HOUR_MINUTE = 7;

    /**
     * 小时
     */
    public static final int MODE_HOUR = 8;

    /**
     * Source-retention marker on the mode field and the constructor parameter. It lists no allowed
     * values, so any int compiles. A value outside 0 to 8 matches no branch in makeCenterView(),
     * so all five wheels stay shown, and it falls to the default case in onSubmit().
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DateTimeMode {
    }

    /**
     * Year texts that findIndex searches and the year wheel shows, 2000 to 2050 unless
     * setYearRange replaces them. They must stay in ascending numeric order because findIndex uses
     * a binary search.
     */
    private ArrayList<String> years = new ArrayList<>();
    /**
     * Month texts from DateUtils.fillZero for 1 to 12, never changed after construction, so
     * monthIndex 0 to 11 maps to months 1 to 12.
     */
    private ArrayList<String> months = new ArrayList<>();
    /**
     * Day texts, rebuilt in place by makeCenterView() and by the year and month wheel listeners,
     * so the list length is the day count of the selected month. dayView is handed this same list
     * object each time.
     */
    private ArrayList<String> days = new ArrayList<>();
    /**
     * Unit labels shown after each wheel. An empty or null label leaves its TextView without text,
     * because TextUtils.isEmpty treats null as empty.
     */
    private String yearLabel = "年";// 年的单位
    private String monthLabel = "月";// 月的单位
    private String dayLabel = "日";// 日的单位
    @DateTimeMode
    private int mode;
    /**
     * Null until setPickListener is called, and onSubmit() then reports nothing. Its runtime type
     * must implement the sub-interface that onSubmit() casts to for the current mode, or the cast
     * throws ClassCastException.
     */
    private PickListener pickListener;
    /**
     * Positions into years, months and days. Each is 0 when no setter has run, which selects the
     * first entry of its list.
     */
    private int yearIndex = 0;
    private int monthIndex = 0;
    private int dayIndex = 0;

    private String hourLabel = "时";
    private String minuteLabel = "分";
    /**
     * Hour and minute are kept as the wheel text itself, not as an index. The constructor sets
     * them to the current time, and the hour and minute wheel listeners overwrite them with the
     * selected item.
     */
    private String hour = "";
    private String minute = "";

    /**
     * 初始化默认选中的时、分为当前时间
     *
     * @param activity activity
     * @param mode     MODE_*
     */
    public DateTimePicker(Activity activity, @DateTimeMode int mode) {
        super(activity);
        // Every wheel and unit label in makeCenterView() passes this value to setTextSize.
        this.textSize = 15;
        this.mode = mode;
        // Default year range is 2000 to 2050 inclusive, 51 entries, with index 0 being 2000.
        for (int i = 2000; i <= 2050; i++) {
            years.add(String.valueOf(i));
        }
        for (int i = 1; i <= 12; i++) {
            months.add(DateUtils.fillZero(i));
        }
        // Starts with 31 days whatever the month. The list is rebuilt for the selected year and
        // month when the wheels are built and when the year or month wheel fires.
        for (int i = 1; i <= 31; i++) {
            days.add(DateUtils.fillZero(i));
        }
        // Current hour of day (0 to 23) and minute, formatted through the same DateUtils.fillZero
        // as the wheel items so hourView and minuteView can select them by text.
        this.hour = DateUtils.fillZero(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        this.minute = DateUtils.fillZero(Calendar.getInstance().get(Calendar.MINUTE));
    }

    /**
     * Binary-searches list for the number find and returns its index, or 0 when it is absent. The
     * comparator turns both sides to text, drops one leading "0" and compares them as ints, so
     * list item "03" matches find 3: "03" gives 3 and Integer 3 gives "3", which is also 3. For
     * year 1999 against the default 2000 to 2050 list, the search returns a negative value and the
     * method returns 0, selecting 2000. Every text must parse as an int, or parseInt throws
     * NumberFormatException.
     */
    private int findIndex(ArrayList<String> list, int find) {
        int index = Collections.binarySearch(list, find, new Comparator<Object>() {
            @Override
            public int compare(Object lhs, Object rhs) {
                String strLeft = lhs.toString();
                String strRight = rhs.toString();
                if (strLeft.startsWith("0")) {
                    strLeft = strLeft.substring(1);
                }
                if (strRight.startsWith("0")) {
                    strRight = strRight.substring(1);
                }
                int intLeft = Integer.parseInt(strLeft);
                int intRight = Integer.parseInt(strRight);
                return intLeft - intRight;
            }
        });
        return index < 0 ? 0 : index;
    }

    /**
     * Drops at most one leading "0" before parsing, so "09" gives 9 and "12" gives 12.
     */
    private int parseNumber(String str) {
        return Integer.parseInt(str.startsWith("0") ? str.substring(1) : str);
    }

    /**
     * Each getter returns the entry at the stored index. onSubmit() calls all three in every mode,
     * so each index must lie inside its list even where that part is not reported.
     */
    public String getSelectedDay() {
        return days.get(dayIndex);
    }

    public String getSelectedMonth() {
        return months.get(monthIndex);
    }

    public String getSelectedYear() {
        return years.get(yearIndex);
    }

    /**
     * The labels take effect the next time makeCenterView() builds the views, since only that
     * method reads them.
     */
    public void setLabels(String yearLabel, String monthLabel, String dayLabel, String hourLabel,
                          String minuteLabel) {
        this.yearLabel = yearLabel;
        this.monthLabel = monthLabel;
        this.dayLabel = dayLabel;
        this.hourLabel = hourLabel;
        this.minuteLabel = minuteLabel;
    }

    /**
     * @param listener 点击确认事件
     */
    public void setPickListener(PickListener listener) {
        this.pickListener = listener;
    }

    /**
     * Replaces the year list with startYear to endYear inclusive. If startYear is greater than
     * endYear, the list ends up empty. yearIndex is left unchanged and findIndex searches whatever
     * list is current, so call this before setSelectedDate, setSelectedDateTime or
     * setSelectedYear.
     */
    public void setYearRange(int startYear, int endYear) {
        years.clear();
        for (int i = startYear; i <= endYear; i++) {
            years.add(String.valueOf(i));
        }
    }

    /**
     * 设置初始默认选中的日期
     * 选择时间
     *
     * @param year   年，月日模式下为月
     * @param month  月，月日模式下为日
     * @param hour   时
     * @param minute 分
     */
    public void setSelectedDate(int year, int month, int hour, int minute) {
        // In MODE_MONTH_DAY, yearIndex is not touched. The day is searched in the current day
        // list, which holds 1 to 31 until makeCenterView() first rebuilds it. Any value that is
        // not found selects index 0.
        if (mode == DateTimePicker.MODE_MONTH_DAY) {
            this.monthIndex = findIndex(months, year);
            this.dayIndex = findIndex(days, month);
        } else {
            this.yearIndex = findIndex(years, year);
            this.monthIndex = findIndex(months, month);
        }
        this.hour = DateUtils.fillZero(hour);
        this.minute = DateUtils.fillZero(minute);
    }

    /**
     * 设置初始默认选中的完整日期
     * 选择时间
     */
    public void setSelectedDateTime(int year, int month, int day, int hour, int minute) {
        // Looks up all three parts whatever the mode. If the chosen month has fewer days than the
        // selected day, makeCenterView() clamps dayIndex later.
        this.yearIndex = findIndex(years, year);
        this.monthIndex = findIndex(months, month);
        this.dayIndex = findIndex(days, day);
        this.hour = DateUtils.fillZero(hour);
        this.minute = DateUtils.fillZero(minute);
    }

    /**
     * 设置初始默认选中的时间
     * 选择时间
     */
    public void setSelectedTime(int hour, int minute) {
        this.hour = DateUtils.fillZero(hour);
        this.minute = DateUtils.fillZero(minute);
    }

    /**
     * 设置初始默认选中的时间
     * 选择时间
     *
     * @param year 年
     */
    public void setSelectedYear(int year) {
        // A year not in the current list falls back to index 0, the first year.
        this.yearIndex = findIndex(years, year);
    }

    @NonNull
    @Override
    protected View makeCenterView() {
        // All five wheel-and-label pairs are always created and added in the order year, month,
        // day, hour, minute, and the mode only hides pairs with View.GONE. Hidden parts still keep
        // stored values, so the default branch of onSubmit() reports, for example, the initial
        // hour and minute in MODE_YEAR_MONTH_DAY.
        LinearLayout layout = new LinearLayout(this.a);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        final WheelView yearView = new WheelView(this.a.getBaseContext());
        yearView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        yearView.setTextSize(textSize);
        yearView.setTextColor(textColorNormal, textColorFocus);
        yearView.setLineVisible(lineVisible);
        yearView.setLineColor(lineColor);
        yearView.setOffset(offset);
        layout.addView(yearView);
        final TextView yearUnitView = new TextView(this.a);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        yearUnitView.setLayoutParams(lp2);
        yearUnitView.setTextSize(textSize);
        yearUnitView.setTextColor(textColorFocus);
        if (!TextUtils.isEmpty(this.yearLabel)) {
            yearUnitView.setText(this.yearLabel);
        }
        layout.addView(yearUnitView);
        final WheelView monthView = new WheelView(this.a.getBaseContext());
        monthView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        monthView.setTextSize(textSize);
        monthView.setTextColor(textColorNormal, textColorFocus);
        monthView.setLineVisible(lineVisible);
        monthView.setLineColor(lineColor);
        monthView.setOffset(offset);
        layout.addView(monthView);
        final TextView monthUnitView = new TextView(this.a);
        monthUnitView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        monthUnitView.setTextSize(textSize);
        monthUnitView.setTextColor(textColorFocus);
        if (!TextUtils.isEmpty(this.monthLabel)) {
            monthUnitView.setText(this.monthLabel);
        }
        layout.addView(monthUnitView);

        final WheelView dayView = new WheelView(this.a.getBaseContext());
        dayView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        dayView.setTextSize(textSize);
        dayView.setTextColor(textColorNormal, textColorFocus);
        dayView.setLineVisible(lineVisible);
        dayView.setLineColor(lineColor);
        dayView.setOffset(offset);
        layout.addView(dayView);
        final TextView dayUnitView = new TextView(this.a);
        dayUnitView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        dayUnitView.setTextSize(textSize);
        dayUnitView.setTextColor(textColorFocus);
        if (!TextUtils.isEmpty(this.dayLabel)) {
            dayUnitView.setText(this.dayLabel);
        }
        layout.addView(dayUnitView);

        final WheelView hourView = new WheelView(this.a);
        hourView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        hourView.setTextSize(textSize);
        hourView.setTextColor(textColorNormal, textColorFocus);
        hourView.setLineVisible(lineVisible);
        hourView.setLineColor(lineColor);
        layout.addView(hourView);
        final TextView hourUnitView = new TextView(this.a);
        hourUnitView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        hourUnitView.setTextSize(textSize);
        hourUnitView.setTextColor(textColorFocus);
        if (!TextUtils.isEmpty(this.hourLabel)) {
            hourUnitView.setText(this.hourLabel);
        }
        layout.addView(hourUnitView);
        final WheelView minuteView = new WheelView(this.a);
        minuteView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        minuteView.setTextSize(textSize);
        minuteView.setTextColor(textColorNormal, textColorFocus);
        minuteView.setLineVisible(lineVisible);
        minuteView.setLineColor(lineColor);
        minuteView.setOffset(offset);
        layout.addView(minuteView);
        final TextView minuteUnitView = new TextView(this.a);
        minuteUnitView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        minuteUnitView.setTextSize(textSize);
        minuteUnitView.setTextColor(textColorFocus);
        if (!TextUtils.isEmpty(this.minuteLabel)) {
            minuteUnitView.setText(this.minuteLabel);
        }
        layout.addView(minuteUnitView);

        //选择模式
        if (mode == MODE_YEAR_MONTH) {
            //年月
            dayView.setVisibility(View.GONE);
            dayUnitView.setVisibility(View.GONE);
        } else if (mode == MODE_MONTH_DAY) {
            yearView.setVisibility(View.GONE);
            yearUnitView.setVisibility(View.GONE);
        } else if (mode == MODE_YEAR) {
            //年
            monthView.setVisibility(View.GONE);
            monthUnitView.setVisibility(View.GONE);
            dayView.setVisibility(View.GONE);
            dayUnitView.setVisibility(View.GONE);
            hourView.setVisibility(View.GONE);
            hourUnitView.setVisibility(View.GONE);
            minuteView.setVisibility(View.GONE);
            minuteUnitView.setVisibility(View.GONE);
        } else if (mode == MODE_YEAR_MONTH_DAY) {
            //年月日
            hourView.setVisibility(View.GONE);
            hourUnitView.setVisibility(View.GONE);
            minuteView.setVisibility(View.GONE);
            minuteUnitView.setVisibility(View.GONE);
        } else if (mode == MODE_HOUR_MINUTE) {
            //时分
            yearView.setVisibility(View.GONE);
            yearUnitView.setVisibility(View.GONE);
            monthView.setVisibility(View.GONE);
            monthUnitView.setVisibility(View.GONE);
            dayView.setVisibility(View.GONE);
            dayUnitView.setVisibility(View.GONE);
        } else if (mode == MODE_HOUR) {
            //时
            yearView.setVisibility(View.GONE);
            yearUnitView.setVisibility(View.GONE);
            monthView.setVisibility(View.GONE);
            monthUnitView.setVisibility(View.GONE);
            dayView.setVisibility(View.GONE);
            dayUnitView.setVisibility(View.GONE);
            minuteView.setVisibility(View.GONE);
            minuteUnitView.setVisibility(View.GONE);
        }

        // The year wheel is filled and given a listener in every mode except MODE_MONTH_DAY. In
        // that mode yearIndex keeps whatever a setter left (0 by default), and the day count below
        // is still computed with years.get(yearIndex).
        if (mode != MODE_MONTH_DAY) {
            if (!TextUtils.isEmpty(this.yearLabel)) {
                yearUnitView.setText(this.yearLabel);
            }
            if (yearIndex == 0) {
                yearView.setItems(years);
            } else {
                yearView.setItems(years, yearIndex);
            }

            yearView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                    // Rebuilding days keeps the day wheel matched to the chosen year and month. If
                    // DateUtils.calculateDaysInMonth gives 29 while index 30 was selected, dayIndex drops to 28, the
                    // last entry.
                    yearIndex = selectedIndex;
                    days.clear();
                    int year = parseNumber(item);
                    // Reads the month through monthIndex, which the month listener keeps current,
                    // so scrolling year or month in either order gives the same day count.
                    int month = parseNumber(months.get(monthIndex));
                    int newDay = DateUtils.calculateDaysInMonth(year, month);//该年该月的天数
                    for (int i = 1; i <= newDay; i++) {
                        days.add(DateUtils.fillZero(i));//效果为补"0"
                    }
                    if (dayIndex >= newDay) {
                        dayIndex = days.size() - 1;
                    }
                    dayView.setItems(days, dayIndex);
                }
            });

        }

        //月
        if (!TextUtils.isEmpty(this.monthLabel)) {
            monthUnitView.setText(this.monthLabel);
        }
        // Index 0 uses the one-argument setItems, and any other index passes the saved selection.
        if (monthIndex == 0) {
            monthView.setItems(months);
        } else {
            monthView.setItems(months, monthIndex);
        }
        monthView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                monthIndex = selectedIndex;
                // Skipped in MODE_YEAR_MONTH, whose day wheel is hidden. Every other mode rebuilds
                // days for years.get(yearIndex) and the new month.
                if (mode != MODE_YEAR_MONTH) {
                    days.clear();
                    int year = parseNumber(years.get(yearIndex));
                    int month = parseNumber(item);
                    int newDay = DateUtils.calculateDaysInMonth(year, month);
                    for (int i = 1; i <= newDay; i++) {
                        days.add(DateUtils.fillZero(i));
                    }
                    // For example, with dayIndex 30 (day 31) and a move to a 30-day month, newDay
                    // is 30, so dayIndex becomes 29, which is day 30.
                    if (dayIndex >= newDay) {
                        dayIndex = days.size() - 1;
                    }
                    dayView.setItems(days, dayIndex);
                }
            }
        });
        //日
        if (mode != MODE_YEAR_MONTH) {
            if (!TextUtils.isEmpty(this.dayLabel)) {
                dayUnitView.setText(this.dayLabel);
            }
            // Builds the first day list from the stored year and month before the day wheel is
            // filled, so a preselected day past that month's length is clamped here too. For
            // example, dayIndex 30 with a 28-day month becomes 27.
            days.clear();
            int newDay = DateUtils.calculateDaysInMonth(parseNumber(years.get(yearIndex)), parseNumber(months.get(monthIndex)));
            for (int i = 1; i <= newDay; i++) {
                days.add(DateUtils.fillZero(i));
            }
            if (dayIndex >= newDay) {
                dayIndex = days.size() - 1;
            }
            if (dayIndex == 0) {
                dayView.setItems(days);
            } else {
                dayView.setItems(days, dayIndex);
            }
            dayView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                    dayIndex = selectedIndex;
                }
            });
        }
        ArrayList<String> hours = new ArrayList<>();
        // MODE_MONTH lists hours 1 to 12 and every other mode lists 0 to 23. The wheel is given
        // the stored hour text, not an index, as its selection.
        if (mode == MODE_MONTH) {
            for (int i = 1; i <= 12; i++) {
                hours.add(DateUtils.fillZero(i));
            }
        } else {
            for (int i = 0; i < 24; i++) {
                hours.add(DateUtils.fillZero(i));
            }
        }
        hourView.setItems(hours, hour);
        // 60 minute texts, 0 to 59, selected by the stored minute text.
        ArrayList<String> minutes = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            minutes.add(DateUtils.fillZero(i));
        }
        minuteView.setItems(minutes, minute);
        // The hour and minute listeners store the item text, so onSubmit() reports exactly what
        // those wheels show.
        hourView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                hour = item;
            }
        });
        minuteView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                minute = item;
            }
        });
        return layout;
    }

    @Override
    protected void onSubmit() {
        if (pickListener == null) {
            return;
        }
        String yearText = getSelectedYear();
        String monthText = getSelectedMonth();
        String dayText = getSelectedDay();
        // The default case covers MODE_DEFAULT, MODE_MONTH_DAY_HOUR, MODE_MONTH,
        // MODE_YEAR_MONTH_DAY and any unlisted value. A MODE_YEAR_MONTH_DAY picker therefore needs
        // a FullPickListener and receives hour and minute even though those wheels are hidden.
        switch (mode) {
            default:
                ((FullPickListener) pickListener).onFullPicked(yearText, monthText, dayText, hour, minute);
                break;
            case MODE_YEAR_MONTH:
                ((YearMonthTimePickListener) pickListener).
                        onYearMonthTimePicked(yearText, monthText, hour, minute);
                break;
            case MODE_MONTH_DAY:
                ((MonthDayTimePickListener) pickListener).
                        onMonthDayTimePicked(monthText, dayText, hour, minute);
                break;
            case MODE_YEAR:
                ((YearPickListener) pickListener).onYearPicked(yearText);
                break;
            case MODE_HOUR_MINUTE:
                ((HourMinutePickListener) pickListener).onHourMinutePicked(hour, minute);
                break;
            case MODE_HOUR:
                ((HourPickListener) pickListener).onHourPicked(hour);
                break;
        }
    }

    /**
     * Marker type only. onSubmit() casts it to the sub-interface that matches the mode.
     */
    public interface PickListener {
    }

    /**
     * The picker listener of year-month-day-hour-minute.
     */
    public interface FullPickListener extends PickListener {
        void onFullPicked(String year, String month, String day, String hour, String minute);
    }

    /**
     * The picker listener of year-month.
     */
    public interface YearMonthTimePickListener extends PickListener {
        void onYearMonthTimePicked(String year, String month, String hour, String minute);
    }

    /**
     * The picker listener of month-day.
     */
    public interface MonthDayTimePickListener extends PickListener {
        void onMonthDayTimePicked(String month, String day, String hour, String minute);
    }

    /**
     * The picker listener of year.
     */
    public interface YearPickListener extends PickListener {
        void onYearPicked(String year);
    }

    /**
     * The picker listener of hour-minute.
     */
    public interface HourMinutePickListener extends PickListener {
        void onHourMinutePicked(String hour, String minute);
    }

    /**
     * The picker listener of hour.
     */
    public interface HourPickListener extends PickListener {
        void onHourPicked(String hour);
    }
}
