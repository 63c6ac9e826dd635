package com.lanrenia.medicine.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens show them.
 */
public class TimeUtils {

    /**
     * "yyyy-MM-dd" of a time in milliseconds.
     */
    public static String timestampToDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /**
     * How long ago a time was: "刚刚", "5分钟前", "3小时前", "2天前", or the date when older than a
     * month.
     */
    public static String twoDateDistance(Date date) {
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 60 * 24) {
            return minutes / 60 + "小时前";
        } else if (minutes < 60 * 24 * 30) {
            return minutes / (60 * 24) + "天前";
        }
        return timestampToDate(date.getTime());
    }
}
