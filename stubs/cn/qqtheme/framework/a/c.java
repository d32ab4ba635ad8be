package cn.qqtheme.framework.a;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import cn.qqtheme.framework.c.h;
import cn.qqtheme.framework.util.DateUtils;
import cn.qqtheme.framework.widget.WheelView;

import java.util.ArrayList;

/** Replacement of AndroidPicker's DateTimePicker: year, month, day, hour and minute wheels; confirming reports them as two-digit strings. */
public class c extends h {
    private int startYear = 2000;
    private int endYear = 2050;
    private final int[] picked = {2000, 1, 1, 0, 0};
    private d listener;

    public c(Activity activity, int mode) {
        super(activity);
    }

    public void q(int color) {
        submitColor = color;
    }

    public void p(int color) {
        cancelColor = color;
    }

    public void b(String text) {
        submitText = text;
    }

    public void a(String text) {
        cancelText = text;
    }

    public void a(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void a(int year, int month, int day, int hour, int minute) {
        picked[0] = year;
        picked[1] = month;
        picked[2] = day;
        picked[3] = hour;
        picked[4] = minute;
    }

    public void a(d listener) {
        this.listener = listener;
    }

    @Override
    protected View s() {
        LinearLayout layout = new LinearLayout(a);
        final WheelView[] wheels = new WheelView[5];
        for (int i = 0; i < 5; i++) {
            final int field = i;
            wheels[i] = new WheelView(a);
            wheels[i].setTextSize(w);
            wheels[i].B(x, y);
            wheels[i].setLineVisible(A);
            wheels[i].setLineColor(z);
            wheels[i].setOffset(B);
            layout.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            wheels[i].setOnWheelViewListener(new WheelView.c_2() {
                @Override
                public void a(boolean isUserScroll, int selectedIndex, String item) {
                    picked[field] = Integer.parseInt(item);
                    if (field < 2) fill(wheels[2], 1, DateUtils.b(picked[0], picked[1]), 2);
                }
            });
        }
        fill(wheels[0], startYear, endYear, 0);
        fill(wheels[1], 1, 12, 1);
        fill(wheels[2], 1, DateUtils.b(picked[0], picked[1]), 2);
        fill(wheels[3], 0, 23, 3);
        fill(wheels[4], 0, 59, 4);
        return layout;
    }

    private void fill(WheelView wheel, int from, int to, int field) {
        ArrayList<String> items = new ArrayList<>();
        for (int i = from; i <= to; i++) items.add(field == 0 ? String.valueOf(i) : DateUtils.o(i));
        picked[field] = Math.max(from, Math.min(picked[field], to));
        wheel.z(items, picked[field] - from);
    }

    @Override
    protected void w() {
        if (listener != null) {
            listener.a(String.valueOf(picked[0]), DateUtils.o(picked[1]), DateUtils.o(picked[2]),
                    DateUtils.o(picked[3]), DateUtils.o(picked[4]));
        }
    }

    public interface d {
        void a(String year, String month, String day, String hour, String minute);
    }
}
