/*
 * Popup for choosing when a phone call happens: either the expert decides, or the user picks a
 * date and time. Picking the expert option sends a fixed text to BuyPhoneOrderActivity through
 * setPhoneTime and closes the popup after 200 ms. Picking the user option opens a DateTimePicker
 * that accepts only times at least 6 hours ahead and at most 15 days ahead. The stored date fields
 * and the timeSelected flag are shared by the click handler, the pick listener and the dismiss
 * listener. They decide what the picker shows when it reopens and whether closing it falls back to
 * the expert option.
 */
package com.zendeza.zhuyitai.view;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.refactor.library.SmoothCheckBox;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.ui.BuyPhoneOrderActivity;

import java.util.Calendar;

/**
 * 选择通话时间
 */
public class SelectPhoneTimePopup extends cn.qqtheme.framework.popup.BasicPopup<View> {

    /**
     * Receives the chosen time text through setPhoneTime.
     */
    private BuyPhoneOrderActivity activity;
    private LinearLayout contentView;
    /**
     * Last accepted date and time, with month 1-based. These seed the picker's selection.
     */
    private int year, month, day, hour, minute;
    private cn.qqtheme.framework.picker.DateTimePicker picker;
    /**
     * Set to true only after a valid pick in the picker, and cleared when the expert option is
     * chosen. While true, a reopened picker keeps its previous selection, and closing the picker
     * doesn't revert to the expert option.
     */
    private boolean timeSelected = false;


    @BindView(R.id.checkbox_pro)
    SmoothCheckBox checkboxPro;
    @BindView(R.id.checkbox_user)
    SmoothCheckBox checkboxUser;

    public SelectPhoneTimePopup(BuyPhoneOrderActivity activity) {
        super(activity);
        this.activity = activity;
        // Inflated against the root for layout params but not attached to it. makeContentView
        // returns this view.
        contentView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.popup_phone_select_time, getRootView(), false);
        ButterKnife.bind(this, contentView);
        com.zhy.autolayout.utils.AutoUtils.auto(contentView);
        setAnimationStyle(R.style.Animation_CustomPopup);

        // The expert option is checked by default.
        checkboxPro.setChecked(true, true);

        initPicker();
    }

    @Override
    protected View makeContentView() {
        return contentView;
    }

    @OnClick({R.id.layout_by_pro, R.id.checkbox_pro,
            R.id.layout_by_user, R.id.checkbox_user})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_by_pro:
            case R.id.checkbox_pro:
                selectExpertTime();
                // Clearing the flag makes the next picker open from "now plus 6 hours" again.
                timeSelected = false;
                // The Handler uses the calling thread's looper, and the popup closes 200 ms after
                // the click.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 200);
                break;

            case R.id.layout_by_user:
            case R.id.checkbox_user:
                // The checkboxes are switched only if the user option isn't already checked.
                if (!checkboxUser.isChecked()) {
                    checkboxUser.setChecked(true, true);
                    checkboxPro.setChecked(false, true);
                }
                // Any open picker is closed before it is shown again, so it is never shown twice.
                dismissPicker();
                if (picker != null && !timeSelected) resetDefaultTime();
                if (picker != null) picker.show();
                break;
        }
    }

    public void selectExpertTime() {
        if (!checkboxPro.isChecked()) {
            checkboxPro.setChecked(true, true);
            checkboxUser.setChecked(false, true);
        }
        activity.setPhoneTime("由专家确认时间");
    }

    private void initPicker() {
        // The fields start at 0 and initPicker runs only from the constructor, so this branch
        // always seeds them with now plus 6 hours.
        if (minute == 0) {
            Calendar nextHalfDay = Calendar.getInstance();
            nextHalfDay.add(Calendar.HOUR, 6);
            year = nextHalfDay.get(Calendar.YEAR);
            month = nextHalfDay.get(Calendar.MONTH) + 1; // 从0 - 11 月份 表示 一月 - 12月，所以+1得到现在真实月
            day = nextHalfDay.get(Calendar.DAY_OF_MONTH);
            hour = nextHalfDay.get(Calendar.HOUR_OF_DAY);
            minute = nextHalfDay.get(Calendar.MINUTE);
        }
        picker = new cn.qqtheme.framework.picker.DateTimePicker(activity, 0);
        picker.setSubmitTextColor(DisplayUtils.getColor(R.color.textCyan));
        picker.setCancelTextColor(DisplayUtils.getColor(R.color.textCyan));
        picker.setSubmitText("确定"); // 确定按钮
        picker.setCancelText("取消"); // 取消按钮
        // If the default year is Y, the picker offers Y and Y+1, so a 15-day window that crosses
        // the year end can still be reached.
        picker.setRange(year, year + 1);  // 设置年份的区间
        picker.setSelectedItem(year, month, day, hour, minute);  // 设置默认值
        picker.setOnDateTimePickListener(new cn.qqtheme.framework.picker.DateTimePicker.OnDateTimePickListener() {
            @Override
            public void onDateTimePicked(String s, String s1, String s2, String s3, String s4) {
                // Hour and minute are padded to two digits for the displayed text, for example "5"
                // becomes "05". parseInt reads both forms, and month and day are left unpadded.
                if (s4.length() == 1) s4 = "0" + s4;
                if (s3.length() == 1) s3 = "0" + s3;
                Calendar selectDate = Calendar.getInstance();
                // The month goes back to 0-based. Seconds and milliseconds keep those of the
                // current moment.
                selectDate.set(Integer.parseInt(s), Integer.parseInt(s1) - 1, Integer.parseInt(s2),
                        Integer.parseInt(s3), Integer.parseInt(s4));
                Calendar nextHalfDay = Calendar.getInstance();
                nextHalfDay.add(Calendar.HOUR, 6);
                // Zeroing these fields lets the default minute pass. At 10:00:30 the limit becomes
                // 16:00:00, and picking 16:00 yields 16:00:30, which is not earlier than the
                // limit.
                nextHalfDay.set(Calendar.SECOND, 0);
                nextHalfDay.set(Calendar.MILLISECOND, 0);
                Calendar next15Day = Calendar.getInstance();
                // This bound keeps the current time of day, so on the 15th day only times up to
                // the present clock time pass.
                next15Day.add(Calendar.DAY_OF_MONTH, 15);
                if (selectDate.compareTo(nextHalfDay) < 0) {
                    ToastUtils.showToast("仅能选择在未来6小时之后的时间点");
                    // A rejected pick shows a toast and reverts to the expert option, and
                    // timeSelected stays as it was.
                    selectExpertTime();
                } else if (selectDate.compareTo(next15Day) > 0) {
                    ToastUtils.showToast("仅能选择在未来15天之内的时间点");
                    selectExpertTime();
                } else {
                    activity.setPhoneTime(String.format("%s-%s-%s %s:%s", s, s1, s2, s3, s4));
                    // Stores the accepted choice, which marks that a valid time has been picked.
                    year = Integer.parseInt(s);
                    month = Integer.parseInt(s1);
                    day = Integer.parseInt(s2);
                    hour = Integer.parseInt(s3);
                    minute = Integer.parseInt(s4);
                    timeSelected = true;
                    // Closes the whole popup. The picker's dismiss listener then finds
                    // timeSelected true and doesn't revert.
                    SelectPhoneTimePopup.this.dismiss();
                }
            }
        });

        picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Closing the picker without a valid pick, for example by cancelling, falls back
                // to the expert option.
                if (!timeSelected) {
                    selectExpertTime();
                }
            }
        });

        picker.setAnimationStyle(R.style.Animation_CustomPopup);
    }

    private void resetDefaultTime() {
        Calendar nextHalfDay = Calendar.getInstance();
        nextHalfDay.add(Calendar.HOUR, 6);
        // Uses the same "now plus 6 hours" default as initPicker, with the month converted to
        // 1-based.
        picker.setSelectedItem(nextHalfDay.get(Calendar.YEAR), nextHalfDay.get(Calendar.MONTH) + 1, nextHalfDay.get(Calendar.DAY_OF_MONTH),
                nextHalfDay.get(Calendar.HOUR_OF_DAY), nextHalfDay.get(Calendar.MINUTE));
    }

    private void dismissPicker() {
        // The picker is dismissed only if it is currently showing.
        if (picker != null && picker.isShowing()) {
            picker.dismiss();
        }
    }
}
