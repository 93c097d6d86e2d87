package com.jaldario.taxi.utils;

import java.text.NumberFormat;

import app.format.NumberFormatKt;

/**
 * Zero-padded numbers for time and distance labels, and fare amounts.
 */
public class NumberPadUtils {

    private NumberPadUtils() {
    }

    /**
     * 5 gives "05", 12 gives "12", 125 stays "125".
     */
    public static String padToTwoDigits(int value) {
        return pad(value, 2);
    }

    /**
     * 5 gives "005", 45 gives "045", 345 stays "345".
     */
    public static String padToThreeDigits(int value) {
        return pad(value, 3);
    }

    private static String pad(int value, int digits) {
        StringBuilder sb = new StringBuilder(value < 0 ? String.valueOf(-(long) value) : String.valueOf(value));
        while (sb.length() < digits) {
            sb.insert(0, '0');
        }
        if (value < 0) {
            sb.insert(0, '-');
        }
        return sb.toString();
    }

    /**
     * An amount in the app's number format with at most two decimals, e.g. 15.5 as "15,5" and 30.0
     * as "30".
     */
    public static String formatDouble(double value) {
        NumberFormat format = NumberFormatKt.createFormat();
        format.setMaximumFractionDigits(2);
        return format.format(value);
    }
}
