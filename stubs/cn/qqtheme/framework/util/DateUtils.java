package cn.qqtheme.framework.util;

import java.util.Calendar;

/** Replacement of AndroidPicker's DateUtils: two-digit numbers and days in a month. */
public class DateUtils {
    public static String fillZero(int number) {
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    public static int calculateDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
