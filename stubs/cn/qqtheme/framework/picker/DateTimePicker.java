package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import cn.qqtheme.framework.util.DateUtils;
import cn.qqtheme.framework.widget.WheelView;

import java.util.ArrayList;

/** Replacement of AndroidPicker's DateTimePicker: year, month, day, hour and minute wheels; confirming reports them as two-digit strings. */
public class DateTimePicker extends WheelPicker {
    private int startYear = 2000;
    private int endYear = 2050;
    private final int[] picked = {2000, 1, 1, 0, 0};
    private OnDateTimePickListener listener;

    /**
     * mode is ignored here, so the stub always shows year, month, day, hour and minute wheels with
     * hours 0 to 23. In AndroidPicker, the mode sets how the time wheels are shown.
     */
    public DateTimePicker(Activity activity, int mode) {
        super(activity);
    }

    public void setSubmitTextColor(int color) {
        submitColor = color;
    }

    public void setCancelTextColor(int color) {
        cancelColor = color;
    }

    public void setSubmitText(String text) {
        submitText = text;
    }

    public void setCancelText(String text) {
        cancelText = text;
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        picked[0] = year;
        picked[1] = month;
        picked[2] = day;
        picked[3] = hour;
        picked[4] = minute;
    }

    public void setOnDateTimePickListener(OnDateTimePickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(a);
        final WheelView[] wheels = new WheelView[5];
        for (int i = 0; i < 5; i++) {
            final int field = i;
            wheels[i] = new WheelView(a);
            wheels[i].setTextSize(textSize);
            wheels[i].setTextColor(textColorNormal, textColorFocus);
            wheels[i].setLineVisible(lineVisible);
            wheels[i].setLineColor(lineColor);
            wheels[i].setOffset(offset);
            layout.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            wheels[i].setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                    picked[field] = Integer.parseInt(item);
                    if (field < 2) fill(wheels[2], 1, DateUtils.calculateDaysInMonth(picked[0], picked[1]), 2);
                }
            });
        }
        fill(wheels[0], startYear, endYear, 0);
        fill(wheels[1], 1, 12, 1);
        fill(wheels[2], 1, DateUtils.calculateDaysInMonth(picked[0], picked[1]), 2);
        fill(wheels[3], 0, 23, 3);
        fill(wheels[4], 0, 59, 4);
        return layout;
    }

    private void fill(WheelView wheel, int from, int to, int field) {
        ArrayList<String> items = new ArrayList<>();
        for (int i = from; i <= to; i++) items.add(field == 0 ? String.valueOf(i) : DateUtils.fillZero(i));
        picked[field] = Math.max(from, Math.min(picked[field], to));
        wheel.setItems(items, picked[field] - from);
    }

    @Override
    protected void onSubmit() {
        if (listener != null) {
            listener.onDateTimePicked(String.valueOf(picked[0]), DateUtils.fillZero(picked[1]), DateUtils.fillZero(picked[2]),
                    DateUtils.fillZero(picked[3]), DateUtils.fillZero(picked[4]));
        }
    }

    public interface OnDateTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }
}
