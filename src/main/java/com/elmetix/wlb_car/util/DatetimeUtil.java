package com.elmetix.wlb_car.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens show them, and the day arithmetic of the order and cargo countdowns.
 */
public class DatetimeUtil {
    public static final String ZH_CN_DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String ZH_CN_DATETIME_HOURS = "yyyy-MM-dd HH:mm";
    /** An order nobody takes is cancelled this many hours after it was made. */
    private static final int ORDER_HOURS = 36;

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static Date getNow() {
        return new Date();
    }

    /** The start (00:00) of today. */
    public static Date getNows() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /** The date in the pattern; empty for no date. */
    public static String formatDate(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatDate(String pattern, Date date) {
        return formatDate(date, pattern);
    }

    /** Whether the date falls on the day given as yyyy-MM-dd. */
    public static boolean isTong(Date date, String day) {
        return formatDate(date, "yyyy-MM-dd").equals(day);
    }

    /**
     * How long ago, for a list row: 刚刚 under a minute, then minutes, then hours; from a day on,
     * the month, day and time (05-03 08:00).
     */
    public static String getDateString(Date date) {
        return ago(date, "MM-dd HH:mm");
    }

    /** Like {@link #getDateString}, with the year from a day on (2024-05-03 08:00). */
    public static String getDateString2(Date date) {
        return ago(date, ZH_CN_DATETIME_HOURS);
    }

    private static String ago(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        long passed = System.currentTimeMillis() - date.getTime();
        if (passed < MINUTE) {
            return "刚刚";
        } else if (passed < HOUR) {
            return passed / MINUTE + "分钟前";
        } else if (passed < DAY) {
            return passed / HOUR + "小时前";
        }
        return formatDate(date, pattern);
    }

    /** The date days later. */
    public static Date getTimeDay(Date date, int days) {
        return new Date(date.getTime() + days * DAY);
    }

    /** When an order made at this time is cancelled if nobody takes it. */
    public static Date getShier(Date created) {
        return new Date(created.getTime() + ORDER_HOURS * HOUR);
    }

    /** The time left from one date to a later one, in days and hours (2天3小时); 0小时 once past. */
    public static String getDistanceTimes(Date from, Date to) {
        long left = Math.max(0, to.getTime() - from.getTime());
        long days = left / DAY;
        long hours = (left % DAY) / HOUR;
        return days > 0 ? days + "天" + hours + "小时" : hours + "小时";
    }
}
