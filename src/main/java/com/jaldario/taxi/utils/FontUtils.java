package com.jaldario.taxi.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Asset fonts for the message screens; shares the typeface cache of TextViewUtils.
 */
public class FontUtils {

    private FontUtils() {
    }

    public static Typeface getTypeface(String path, Context context) {
        return TextViewUtils.loadTypeface(path, context);
    }

    /**
     * Fits a toolbar title into one line: a title too long for the bar scrolls instead of wrapping.
     */
    public static void adjustTextView(TextView textView) {
        TextViewUtils.enableMarquee(textView);
    }
}
