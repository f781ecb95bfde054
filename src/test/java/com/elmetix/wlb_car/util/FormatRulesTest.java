/*
 * Pins the text formats the screens use. Money is trimmed by Utils.getValue and RemoveZeroKt, with
 * getPrice as the exception that keeps two places. Distances are shown in kilometres. List times
 * are shown as relative wording within a day and as a date after that. Two countdown lengths are
 * checked as well: seven days for cargo and thirty-six hours for orders.
 */
package com.elmetix.wlb_car.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** How money, distances and times are written on the screens. */
@RunWith(RobolectricTestRunner.class)
public class FormatRulesTest {
    /**
     * Durations in milliseconds, used to place dates just past each threshold of the relative
     * wording.
     */
    private static final long MINUTE = 60_000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

    @Test
    public void moneyHasAtMostTwoDecimalsAndNoTrailingZeros() {
        assertEquals("12.5", Utils.getValue("12.50"));
        assertEquals("12", Utils.getValue(new BigDecimal("12.00")));
        // 0.005 rounds half up to 0.01 rather than being cut to 0.
        assertEquals("0.01", Utils.getValue(0.005));
        // The double product may carry a tiny binary error, and the two-place rounding with
        // trimmed zeros still gives "5".
        assertEquals("5", Utils.getValue(String.valueOf(0.05 * 100D)));
        assertEquals("0", Utils.getValue((BigDecimal) null));
        // Unlike getValue, getPrice keeps both decimals, so 2.5 × 120 prints as 300.00.
        assertEquals("300.00", Utils.getPrice(2.5 * 120));
        // 123456 metres is 123.456 km, which is written with one decimal as 123.5.
        assertEquals("123.5", Utils.getGongli(123456));
    }

    @Test
    public void removeZeroDropsOnlyTheZerosAfterThePoint() {
        assertEquals("12.5", RemoveZeroKt.removeZero("12.50"));
        assertEquals("100", RemoveZeroKt.removeZeroOf("100.0"));
        // Scientific notation is expanded first, so 1.0E7 becomes 10000000 with no point.
        assertEquals("10000000", RemoveZeroKt.removeZeroOf("1.0E7"));
        assertEquals("", RemoveZeroKt.removeZero(null));
    }

    @Test
    public void listTimesSayHowLongAgoForADayThenTheDate() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", DatetimeUtil.getDateString(new Date(now - 20_000)));
        // The extra second keeps the time just past five minutes, so the count reads 5 and not 4.
        assertEquals("5分钟前", DatetimeUtil.getDateString(new Date(now - 5 * MINUTE - 1000)));
        assertEquals("3小时前", DatetimeUtil.getDateString(new Date(now - 3 * HOUR - 1000)));
        Date old = new Date(now - 2 * DAY);
        // After a day the wording changes to month, day and time in the China locale.
        assertEquals(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(old), DatetimeUtil.getDateString(old));
        assertEquals(DatetimeUtil.formatDate(old, DatetimeUtil.ZH_CN_DATETIME_HOURS), DatetimeUtil.getDateString2(old));
        assertEquals("", DatetimeUtil.formatDate(null, "yyyy.MM.dd"));
    }

    @Test
    public void countdownsRunSevenDaysForCargoAndThirtySixHoursForOrders() {
        Date made = new Date(1_700_000_000_000L);
        // The deadline is made + 7 days. From made + 1 hour, that leaves 6 days and 23 hours.
        assertEquals("6天23小时", DatetimeUtil.getDistanceTimes(new Date(made.getTime() + HOUR), DatetimeUtil.getTimeDay(made, 7)));
        // A time already past the deadline gives "0小时" and not a negative span.
        assertEquals("0小时", DatetimeUtil.getDistanceTimes(DatetimeUtil.getTimeDay(made, 8), DatetimeUtil.getTimeDay(made, 7)));
        assertEquals(36 * HOUR, DatetimeUtil.getShier(made).getTime() - made.getTime());
    }
}
