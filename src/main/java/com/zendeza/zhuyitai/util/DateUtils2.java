/*
 * Turns epoch-millisecond timestamps and date strings into numeric and Chinese date text,
 * relative-age labels, and minute or day differences, all in the device's default time zone. Each
 * call builds its own Calendar or SimpleDateFormat, so methods share no state. Several formatters
 * wrap their work in try blocks and return an empty string when it throws.
 */
package com.zendeza.zhuyitai.util;

import android.text.TextUtils;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils2 {

	/**
	 * Compares the time against cutoffs that move forward from 24 hours before now. Anything older
	 * gets a full date from formatSmartDateTime; otherwise the first cutoff it does not pass picks
	 * a fixed label. A time 5 hours ago is after now−6h but not after now−3h, so it shows "3小时之前";
	 * anything within the last hour shows minutes.
	 */
	public static void setRelativeTimeText(TextView textView, long time) {
		Date date = new Date(time);
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		Calendar today = Calendar.getInstance();
		// Calendar.add is cumulative, so each later add moves the same cutoff in turn: −24h, −12h,
		// −6h, −3h, then −1h.
		today.add(Calendar.DAY_OF_MONTH, -1);
		if (c.compareTo(today) <= 0) {
			textView.setText(formatSmartDateTime(c.getTime()));
			return;
		}

		today.add(Calendar.HOUR, 12);
		if (c.compareTo(today) <= 0) {
			textView.setText("12小时之前");
			return;
		}
		today.add(Calendar.HOUR, 6);
		if (c.compareTo(today) <= 0) {
			textView.setText("6小时之前");
			return;
		}
		today.add(Calendar.HOUR, 3);
		if (c.compareTo(today) <= 0) {
			textView.setText("3小时之前");
			return;
		}
		today.add(Calendar.HOUR, 2);
		if (c.compareTo(today) <= 0) {
			textView.setText("1小时之前");
			return;
		}
		today.setTime(new Date());
		// Integer division truncates, so under 60 seconds gives 0 and "刚刚". A time more than a
		// minute in the future gives a negative count.
		long minutes = (System.currentTimeMillis() - c.getTimeInMillis()) / 1000 / 60;
		if (minutes == 0) {
			textView.setText("刚刚");
		} else {
			textView.setText(minutes + "分钟前");
		}
	}

	/**
	 * Only a numeric millisecond string is accepted; anything Long.parseLong rejects, including
	 * null, clears the text view.
	 */
	public static void setRelativeTimeText(TextView textView, String time) {
		try {
			setRelativeTimeText(textView, Long.parseLong(time));
		} catch (NumberFormatException e) {
			textView.setText("");
		}
	}

	/**
	 * Returns the text after the first "年", or the input unchanged when "年" is absent or at index
	 * 0. A null input is caught and gives "".
	 */
	public static String stripYearPrefix(String dateTime) {
		String value = "";
		try {
			int i = dateTime.indexOf("年");
			if (i > 0) {
				value = dateTime.substring(i + 1);
			} else {
				value = dateTime;
			}
		} catch (Exception ex) {
		}
		return value;
	}

	public static String formatDate(long time) {
		String value = "";
		try {
			Date date = new Date(time);
			SimpleDateFormat df;
			df = new SimpleDateFormat("yyyy-MM-dd");
			value = df.format(date);
		} catch (Exception ex) {
		}
		return value;
	}

	public static String formatDotDate(long time) {
		String value = "";
		try {
			Date date = new Date(time);
			SimpleDateFormat df;
			df = new SimpleDateFormat("yyyy.MM.dd");
			value = df.format(date);
		} catch (Exception ex) {
		}
		return value;
	}

	public static String formatMonthDay(long time) {
		String value = "";
		Date date = new Date(time);
		SimpleDateFormat df;
		df = new SimpleDateFormat("MM.dd");
		value = df.format(date);
		return value;
	}

	/**
	 * Both times are truncated to local midnight before subtracting, so only calendar dates count
	 * and argument order does not matter. For example, 23:00 on one day and 01:00 the next give 1.
	 */
	public static long daysBetween(long startTime, long endTime) {
		long value = 0;
		Date startDate = new Date(startTime);
		Date endDate = new Date(endTime);
		Calendar start = Calendar.getInstance();
		start.setTime(startDate);
		start.set(Calendar.HOUR_OF_DAY, 0);
		start.clear(Calendar.MINUTE);
		start.clear(Calendar.SECOND);
		start.clear(Calendar.MILLISECOND);

		Calendar end = Calendar.getInstance();
		end.setTime(endDate);
		end.set(Calendar.HOUR_OF_DAY, 0);
		end.clear(Calendar.MINUTE);
		end.clear(Calendar.SECOND);
		end.clear(Calendar.MILLISECOND);

		// 计算两个日期之间的时间差
		long msDiff = Math.abs(end.getTimeInMillis() - start.getTimeInMillis());
		value = msDiff / 1000 / 60 / 60 / 24;
		return value;
	}

	/**
	 * Zero means no time and returns −1. Otherwise it returns the whole minutes elapsed, truncated
	 * toward zero, which is negative for future times.
	 */
	public static long minutesSince(long deadline) {
		long result = -1;
		if (deadline == 0) {
			return -1;
		}
		result = ((System.currentTimeMillis() - deadline) / 1000) / 60;
		return result;
	}

	/**
	 * An unparsable string is logged and yields 0, not the −1 used by minutesSince.
	 */
	public static long minutesSinceString(String deadline) {
		long result = 0;
		Date deadlineTimeDate = null;
		try {
			long createTime = Long.parseLong(deadline);
			deadlineTimeDate = new Date(createTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (deadlineTimeDate != null) {
			result = ((System.currentTimeMillis() - deadlineTimeDate.getTime()) / 1000) / 60;
		}
		return result;
	}

	/**
	 * The +1 rounds future deadlines up: 90 seconds ahead gives 90/60 = 1, plus 1 = 2. A zero
	 * deadline returns −1.
	 */
	public static long minutesUntil(long deadline) {
		long result = -1;
		if (deadline == 0) {
			return result;
		}
		result = ((deadline - System.currentTimeMillis()) / 1000) / 60 + 1;
		return result;
	}

	/**
	 * Splits milliseconds into hours and leftover minutes, each zero-padded to two digits; hours
	 * do not wrap at 24. For 3,723,000 ms: 3,723,000 / 3,600,000 = 1 hour, and the remainder
	 * 123,000 / 60,000 = 2 minutes, giving "01:02".
	 */
	public static String formatDuration(long duration) {
		String value = "";
		StringBuilder hours = new StringBuilder(""
				+ (duration / (1000 * 60 * 60)));
		StringBuilder minutes = new StringBuilder(""
				+ ((duration % (1000 * 60 * 60)) / (1000 * 60)));
		if (hours.length() < 2)
			hours.insert(0, "0");
		if (minutes.length() < 2)
			minutes.insert(0, "0");
		value = hours.append(":").append(minutes).toString();
		return value;
	}

	public static String formatDateTime(long time) {
		String value = "";
		try {
			Date date = new Date(time);
			SimpleDateFormat df;
			df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			value = df.format(date);
		} catch (Exception ex) {
		}
		return value;
	}

	public static String formatDateTimeString(String time) {
		String result = "";
		try {
			long createTime = Long.parseLong(time);
			Date currentTime = new Date(createTime);
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm");
			result = formatter.format(currentTime);
		} catch (Exception ex) {

		}
		return result;
	}

	public static String formatChineseDateTime(long time) {
		String value = "";
		Date date = new Date(time);
		SimpleDateFormat df;
		df = new SimpleDateFormat("yyyy年MM月dd日HH:mm");
		value = df.format(date);
		return value;
	}

	public static String formatChineseDate(long time) {
		String value = "";
		Date date = new Date(time);
		SimpleDateFormat df;
		df = new SimpleDateFormat("yyyy年MM月dd日");
		value = df.format(date);
		return value;
	}

	public static String now() {
		Date currentTime = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
		return formatter.format(currentTime);
	}

	/**
	 * Leaves out the year when the date falls in the current calendar year, using MM-dd HH:mm for
	 * this year and yyyy-MM-dd HH:mm for any other.
	 */
	public static String formatSmartDateTime(Date date) {
		String value = "";
		SimpleDateFormat df;
		Calendar dateCal = Calendar.getInstance();
		dateCal.setTime(date);
		int year = dateCal.get(Calendar.YEAR);
		Calendar now = Calendar.getInstance();
		now.setTime(new Date());
		int thisYear = now.get(Calendar.YEAR);
		if (year == thisYear) {
			df = new SimpleDateFormat("MM-dd HH:mm");
		} else {
			df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		}
		value = df.format(date);
		return value;
	}

	public static String formatDotDateOfDate(Date date) {
		String value = "";
		SimpleDateFormat df;
		df = new SimpleDateFormat("yyyy.MM.dd");
		value = df.format(date);
		return value;
	}

	/**
	 * 格式化日期
	 */
	public static String formatDashDate(long time) {
		String value = "";
		Date date = new Date(time);
		SimpleDateFormat df;
		df = new SimpleDateFormat("yyyy-MM-dd");
		value = df.format(date);
		return value;
	}

	/**
	 * 判断时间是否在某个时间段内
	 * @param start
	 * @param end
	 * @return
	 */
	public static boolean isNowBetween(long start, long end) {
		// The bounds are swapped if they come in reverse order; the start is inclusive and the end
		// exclusive.
		boolean result = false;
		if (end < start) {//如果结束时间小于开始时间，交换一下，以方便判断
			long tem = start;
			start = end;
			end = tem;
		}
		long now = System.currentTimeMillis();
		result = now >= start && now < end;
		return result;
	}

	/**
	 * 格式化时间
	 * @param dateTime "yyyy-MM-dd HH:mm:ss"
	 * @return yyyy年MM月dd日 HH:mm:ss
	 */
	public static String formatChineseDateTimeString(String dateTime) {
		// The input must match yyyy-MM-dd HH:mm:ss; a parse failure is logged and returns "".
		String result = "";
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			date = simpleDateFormat.parse(dateTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (date != null) {
			SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
			result = df.format(date);
		}
		return result;
	}

	/**
	 * 格式化日期
	 */
	public static String formatDotDateTime(long time) {
		String value = "";
		try {
			Date date = new Date(time);
			SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd HH:mm");
			value = df.format(date);
		} catch (Exception ex) {
        }
		return value;
	}
	
	/**
	 * 格式化日期到时分
	 */
	public static String formatDateTimeMinute(long time) {
		String value = "";
		try {
			Date date = new Date(time);
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			value = df.format(date);
		} catch (Exception ex) {
        }
		return value;
	}

	/**
	 * Parses a yyyy-MM-dd HH:mm:ss string and returns 60 minus the whole minutes elapsed since
	 * then. A time 20 minutes ago gives "40", one more than an hour ago gives a negative number,
	 * and an unparsable string gives "".
	 */
	public static String remainingMinutesString(String time) {
		String result = "";
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			date = simpleDateFormat.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (date != null) {
			result = String.valueOf(60 - ((System.currentTimeMillis() - date.getTime()) / 1000) / 60);
		}
		return result;
	}

	public static String formatDateTimeSeconds(long time) {
		String value = "";
		try {
			Date date = new Date(time);
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			value = df.format(date);
		} catch (Exception ex) {
		}
		return value;
	}

	public static String formatDateTimeSecondsString(String time) {
		String result = "";
		try {
			long createTime = Long.parseLong(time);
			Date currentTime = new Date(createTime);
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			result = formatter.format(currentTime);
		} catch (Exception ex) {

		}
		return result;
	}

	/**
	 * 传入时间戳戳 取时分(08:08)
	 * @param time
	 * @return
	 */
	public static String formatTimeOfDay(String time) {
		// Formats the millisecond string with a space between date and time, then keeps the part
		// after the space, such as "08:08". Null or empty input returns "", but non-numeric text
		// throws NumberFormatException because nothing catches it.
		String value = "";
		if (!TextUtils.isEmpty(time)) {
			Long timeS = Long.parseLong(time);
			String[] split = new SimpleDateFormat("yyyy-MM-dd HH:mm")
					.format(timeS).split("\\s+");
			value = split[1];//取出时分
		}
		return value;
	}

	public static String formatDotDateSafe(long time) {
		String value = "";
		try {
			Date date = new Date(time);
			SimpleDateFormat df;
			df = new SimpleDateFormat("yyyy.MM.dd");
			value = df.format(date);
		} catch (Exception ex) {
		}
		return value;
	}
	
}
