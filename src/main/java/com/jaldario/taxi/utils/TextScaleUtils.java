package com.jaldario.taxi.utils;

import android.util.TypedValue;
import android.widget.TextView;

import java.text.NumberFormat;

import app.format.NumberFormatKt;

/**
 * Text size scaling by the font scale factor the screens pass around (null means no scaling),
 * and number formatting for amounts shown in texts.
 */
public class TextScaleUtils {

    private TextScaleUtils() {
    }

    /**
     * Multiplies the current text size by scaleFactor. A null factor leaves the size unchanged.
     * Each call scales again, so callers apply it once per view.
     */
    public static void setScaledTextSize(TextView textView, Float scaleFactor) {
        if (textView == null || scaleFactor == null) {
            return;
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * scaleFactor);
    }

    /**
     * The app's number format (comma for decimals, space for grouping), e.g. 1234.5 as "1 234,5".
     */
    public static String formatNumber(double value) {
        return NumberFormatKt.formatNumber(value);
    }

    /**
     * A money amount in the app's number format with at most two decimals, e.g. 1500.0 as
     * "1 500" and 12.345 as "12,35".
     */
    public static String formatAmount(double value) {
        NumberFormat format = NumberFormatKt.createFormat();
        format.setMaximumFractionDigits(2);
        return format.format(value);
    }
}
