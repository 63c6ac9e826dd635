/*
 * The start and end strings are parsed once into milliseconds that bound the date wheel. show
 * parses the given time, clamps it into that range and presets both wheels with it. On confirm, a
 * Calendar is rebuilt from the wheels and formatted back to the same pattern for the callback. Any
 * text that does not parse stands for the current time.
 */
package com.lanrenia.common.view.datepicker;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a time between a start and an end, all as "yyyy-MM-dd HH:mm". Without the precise time
 * only the date is picked and the time is 00:00.
 */
public class CustomDatePicker {

    public interface Callback {
        void onTimeSelected(String time);
    }

    /**
     * One pattern is used both for parsing and for formatting, so the callback gets text in the
     * same form as the input.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private final Context context;
    private final Callback callback;
    private final long start;
    private final long end;
    private boolean canShowPreciseTime = true;

    public CustomDatePicker(Context context, Callback callback, String startDate, String endDate) {
        this.context = context;
        this.callback = callback;
        this.start = parse(startDate);
        this.end = parse(endDate);
    }

    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        this.canShowPreciseTime = canShowPreciseTime;
    }

    @SuppressWarnings("deprecation")
    public void show(String time) {
        Calendar shown = Calendar.getInstance();
        // A time before start is shown as start, and one after end as end. With start 1000 ms, end
        // 5000 and time 7000, max(1000, min(5000, 7000)) gives 5000.
        shown.setTimeInMillis(Math.max(start, Math.min(end, parse(time))));
        final DatePicker datePicker = new DatePicker(context);
        datePicker.setMinDate(start);
        datePicker.setMaxDate(end);
        // Calendar.MONTH is zero-based, as DatePicker expects, so no adjustment is needed.
        datePicker.updateDate(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        final TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(shown.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(shown.get(Calendar.MINUTE));
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(datePicker);
        if (canShowPreciseTime) {
            layout.addView(timePicker);
        }
        new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    Calendar picked = Calendar.getInstance();
                    // clear zeroes every field, so without the time wheel the hour and minute stay
                    // 00:00 and no seconds carry over from the present time.
                    picked.clear();
                    // The picker's month is zero-based, which matches Calendar.set.
                    picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    if (canShowPreciseTime) {
                        picked.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                        picked.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                    }
                    callback.onTimeSelected(format.format(picked.getTime()));
                })
                .show();
    }

    private long parse(String time) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            // A malformed start or end falls back to the present as well, so bad bounds leave only
            // a range around the present moment.
            return System.currentTimeMillis();
        }
    }
}
