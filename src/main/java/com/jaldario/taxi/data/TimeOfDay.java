/*
 * Represents an hour and minute of the day and compares values minute by minute, ignoring dates.
 * now() builds the current value from the network service's server time, using a calendar in the
 * default time zone. isBetween combines the ordering checks to test inclusive ranges, including
 * ranges that cross midnight. selfTest exercises that method with fixed cases and prints a pass or
 * fail number for each.
 */
package com.jaldario.taxi.data;

import com.jaldario.taxi.services.NetworkService;
import com.jaldario.taxi.utils.NumberPadUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class TimeOfDay {

    /**
     * Fields are public and unchecked; the comparisons order by hour first, then by minute.
     */
    public int hour;
    public int minute;

    public TimeOfDay(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public static TimeOfDay now() {
        // Seconds are dropped, so 10:15:59 yields 10:15.
        long millis = NetworkService.getInstance().getServerTime();
        final Calendar c = new GregorianCalendar();
        c.setTimeInMillis(millis);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        return new TimeOfDay(hour, minute);
    }

    // A range whose start is after its end wraps past midnight.
    public boolean isBetween(TimeOfDay t1, TimeOfDay t2) {
        // True when t1 is at or before t2, meaning the range does not wrap; equal bounds count as
        // non-wrapping, so they match only that exact minute.
        boolean invertTime = t1.isAtOrBefore(t2);
        if (invertTime) {
            // Plain range, inclusive at both ends: for 1:00–3:00, 2:10 passes and 4:00 fails.
            return isAtOrAfter(t1) && isAtOrBefore(t2);
        } else {
            // A time matches if it is at or after the start or at or before the end: for
            // 17:00–5:00, 18:01 and 4:01 pass while 16:01 fails.
            return isAtOrAfter(t1) || isAtOrBefore(t2);
        }
    }


    public boolean isBefore(TimeOfDay t2) {
        // Strictly earlier: the hours decide unless they are equal, and then the minutes do; 4:59
        // is before 5:00.
        return hour < t2.hour || (hour == t2.hour && minute < t2.minute);
    }

    public boolean equalsTime(TimeOfDay t2) {
        return hour == t2.hour && minute == t2.minute;
    }

    public boolean isAtOrAfter(TimeOfDay t1) {
        return isAfter(t1) || equalsTime(t1);
    }

    public boolean isAfter(TimeOfDay t2) {
        return hour > t2.hour || (hour == t2.hour && minute > t2.minute);
    }

    public boolean isAtOrBefore(TimeOfDay t2) {
        return isBefore(t2) || equalsTime(t2);
    }

    /**
     * Runs the fixed isBetween cases and prints each case number with its result, numbered in call
     * order from 1; the args parameter is not read.
     */
    public static void selfTest(String[] args) {
        int number = 1;
        // Cases where the time must fall outside the range are negated, so each correct case
        // reports true.
        report(number++, new TimeOfDay(5, 0).isBetween(new TimeOfDay(5, 0), new TimeOfDay(5, 0)));

        report(number++, !new TimeOfDay(5, 1).isBetween(new TimeOfDay(5, 0), new TimeOfDay(5, 0)));
        report(number++, !new TimeOfDay(5, 0).isBetween(new TimeOfDay(5, 10), new TimeOfDay(5, 10)));
        report(number++, !new TimeOfDay(5, 20).isBetween(new TimeOfDay(5, 10), new TimeOfDay(5, 10)));
        report(number++, !new TimeOfDay(4, 0).isBetween(new TimeOfDay(5, 0), new TimeOfDay(5, 0)));
        report(number++, !new TimeOfDay(6, 0).isBetween(new TimeOfDay(5, 0), new TimeOfDay(5, 0)));
        report(number++, !new TimeOfDay(6, 30).isBetween(new TimeOfDay(5, 30), new TimeOfDay(5, 30)));
        report(number++, new TimeOfDay(2, 0).isBetween(new TimeOfDay(1, 0), new TimeOfDay(3, 0)));
        report(number++, new TimeOfDay(2, 10).isBetween(new TimeOfDay(1, 0), new TimeOfDay(3, 0)));
        report(number++, !new TimeOfDay(0, 0).isBetween(new TimeOfDay(1, 0), new TimeOfDay(3, 0)));
        report(number++, !new TimeOfDay(4, 0).isBetween(new TimeOfDay(1, 0), new TimeOfDay(3, 0)));
        report(number++, new TimeOfDay(1, 20).isBetween(new TimeOfDay(1, 10), new TimeOfDay(1, 30)));
        report(number++, !new TimeOfDay(1, 5).isBetween(new TimeOfDay(1, 10), new TimeOfDay(1, 30)));
        report(number++, !new TimeOfDay(1, 35).isBetween(new TimeOfDay(1, 10), new TimeOfDay(1, 30)));
        report(number++, new TimeOfDay(1, 0).isBetween(new TimeOfDay(1, 0), new TimeOfDay(1, 2)));
        report(number++, new TimeOfDay(1, 2).isBetween(new TimeOfDay(1, 0), new TimeOfDay(1, 2)));
        // The next cases use a start after the end to test the midnight wrap, including both
        // inclusive bounds.
        report(number++, new TimeOfDay(17, 1).isBetween(new TimeOfDay(17, 0), new TimeOfDay(5, 0)));
        report(number++, new TimeOfDay(17, 0).isBetween(new TimeOfDay(17, 0), new TimeOfDay(5, 0)));
        report(number++, new TimeOfDay(5, 0).isBetween(new TimeOfDay(17, 0), new TimeOfDay(5, 0)));
        report(number++, new TimeOfDay(18, 1).isBetween(new TimeOfDay(17, 0), new TimeOfDay(5, 0)));
        report(number++, new TimeOfDay(4, 1).isBetween(new TimeOfDay(17, 0), new TimeOfDay(5, 0)));
        report(number++, new TimeOfDay(5, 1).isBetween(new TimeOfDay(17, 0), new TimeOfDay(5, 30)));
        report(number++, !new TimeOfDay(16, 1).isBetween(new TimeOfDay(17, 0), new TimeOfDay(5, 0)));
        report(number++, !new TimeOfDay(16, 1).isBetween(new TimeOfDay(16, 30), new TimeOfDay(5, 0)));
        report(number++, !new TimeOfDay(5, 30).isBetween(new TimeOfDay(16, 30), new TimeOfDay(5, 0)));
        report(number++, new TimeOfDay(16, 30).isBetween(new TimeOfDay(16, 30), new TimeOfDay(5, 0)));
        report(number++, !new TimeOfDay(16, 20).isBetween(new TimeOfDay(16, 30), new TimeOfDay(5, 0)));
        report(number++, new TimeOfDay(5, 1).isBetween(new TimeOfDay(16, 30), new TimeOfDay(5, 30)));
        report(number++, !new TimeOfDay(5, 45).isBetween(new TimeOfDay(16, 30), new TimeOfDay(5, 30)));
        // Equal bounds: only the bound's own minute lies within the range.
        report(number++, !new TimeOfDay(5, 1).isBetween(new TimeOfDay(5, 0), new TimeOfDay(5, 0)));
        report(number++, !new TimeOfDay(5, 1).isBetween(new TimeOfDay(5, 2), new TimeOfDay(5, 2)));
        report(number++, !new TimeOfDay(4, 1).isBetween(new TimeOfDay(5, 2), new TimeOfDay(5, 2)));
        report(number++, !new TimeOfDay(6, 1).isBetween(new TimeOfDay(5, 2), new TimeOfDay(5, 2)));
        report(number++, !new TimeOfDay(0, 0).isBetween(new TimeOfDay(1, 0), new TimeOfDay(3, 0)));
        report(number++, !new TimeOfDay(1, 3).isBetween(new TimeOfDay(1, 0), new TimeOfDay(1, 2)));
    }

    /**
     * Failures go to standard error and passes to standard output, so the two streams may appear
     * interleaved.
     */
    private static void report(int number, boolean passed) {
        if (!passed) {
            System.err.println("failed " + number);
        } else {
            System.out.println("passed " + number);
        }
    }


    @Override
    public java.lang.String toString() {
        // Joins the hour and minute with a colon, each passed through the padding helper.
        return NumberPadUtils.padToTwoDigits(hour) + ":" + NumberPadUtils.padToTwoDigits(minute);
    }
}
