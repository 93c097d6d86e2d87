package com.jaldario.taxi.utils;

/**
 * Time-of-day label helpers.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /** An hour, minute or second as two digits: 5 gives "05", 12 gives "12". */
    public static String twoDigits(int value) {
        return NumberPadUtils.padToTwoDigits(value);
    }
}
