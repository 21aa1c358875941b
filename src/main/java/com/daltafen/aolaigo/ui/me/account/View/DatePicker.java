/*
 * Shows an AlertDialog with five NumberPickers for year, month, day, hour and minute. On confirm
 * it hands the picked time, kept between the start and end times, to OnDateSelectListener as
 * "yyyy/MM/dd HH:mm" text. The constructor parses the bounds and builds the dialog; show sets the
 * pickers from a time string and opens it. The day picker's maximum follows the chosen year and
 * month.
 */
package com.daltafen.aolaigo.ui.me.account.View;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期时间选择（"yyyy/MM/dd HH:mm"）：年/月/日/时/分滚轮，所选时间限定在起止时间之间，确定后回调。
 */
public class DatePicker {
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
    private final OnDateSelectListener listener;
    /**
     * Both bounds start as the current time and stay that way if their string fails to parse.
     */
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private final NumberPicker year, month, day, hour, minute;
    private final AlertDialog dialog;

    public interface OnDateSelectListener {
        void onDateSelected(String time);
    }

    public DatePicker(Activity activity, OnDateSelectListener listener, String startTime, String endTime) {
        this.listener = listener;
        parse(startTime, start);
        parse(endTime, end);
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER);
        // Only the year range comes from the bounds; month, day and time get their full ranges,
        // and confirm enforces the exact bounds.
        year = add(layout, start.get(Calendar.YEAR), end.get(Calendar.YEAR));
        month = add(layout, 1, 12);
        day = add(layout, 1, 31);
        hour = add(layout, 0, 23);
        minute = add(layout, 0, 59);
        NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        year.setOnValueChangedListener(dayRange);
        month.setOnValueChangedListener(dayRange);
        dialog = new AlertDialog.Builder(activity).setTitle("选择日期").setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        confirm();
                    }
                }).setNegativeButton("取消", null).create();
    }

    /**
     * A string that doesn't match the pattern only prints the exception and leaves the calendar
     * unchanged.
     */
    private void parse(String time, Calendar calendar) {
        try {
            calendar.setTime(format.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private NumberPicker add(LinearLayout layout, int min, int max) {
        NumberPicker picker = new NumberPicker(layout.getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        layout.addView(picker);
        return picker;
    }

    /**
     * Day 1 is valid in every month, so setting it avoids a lenient rollover: a leap year with
     * month 2 gives a maximum of 29, and month 4 gives 30. NumberPicker lowers the day value if it
     * is above the new maximum.
     */
    private void updateDayRange() {
        Calendar c = Calendar.getInstance();
        c.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void setTimeVisible(boolean visible) {
        // Hidden hour and minute pickers still feed their values into confirm.
        hour.setVisibility(visible ? View.VISIBLE : View.GONE);
        minute.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setScrollLoop(boolean loop) {
        for (NumberPicker picker : new NumberPicker[]{year, month, day, hour, minute}) {
            picker.setWrapSelectorWheel(loop);
        }
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    /** 以 time（"yyyy/MM/dd HH:mm"）为初始值弹出 */
    public void show(String time) {
        Calendar c = Calendar.getInstance();
        parse(time, c);
        year.setValue(c.get(Calendar.YEAR));
        month.setValue(c.get(Calendar.MONTH) + 1);
        // Year and month are set first so the day maximum fits the new month before the day value
        // is applied.
        updateDayRange();
        day.setValue(c.get(Calendar.DAY_OF_MONTH));
        hour.setValue(c.get(Calendar.HOUR_OF_DAY));
        minute.setValue(c.get(Calendar.MINUTE));
        dialog.show();
    }

    private void confirm() {
        Calendar c = Calendar.getInstance();
        // Calendar months are zero-based, hence month minus one; seconds are set to zero.
        c.set(year.getValue(), month.getValue() - 1, day.getValue(), hour.getValue(), minute.getValue(), 0);
        // A pick outside the bounds snaps to the bound, so a pick one day after end returns end's
        // text.
        if (c.before(start)) {
            c = start;
        } else if (c.after(end)) {
            c = end;
        }
        listener.onDateSelected(format.format(c.getTime()));
    }
}
