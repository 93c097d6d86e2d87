package com.jaldario.taxi;

import android.content.Context;

/**
 * Theme helpers for views that pick day or night colors.
 */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    /** The night-mode setting; the same preference as {@link AppConfig#isNightMode(Context)}. */
    public static boolean isNightMode(Context context) {
        return AppConfig.isNightMode(context);
    }
}
