package com.jaldario.taxi.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Asset fonts for views built in code; shares the typeface cache of TextViewUtils.
 */
public class TypefaceUtils {

    private TypefaceUtils() {
    }

    public static Typeface loadTypeface(String path, Context context) {
        return TextViewUtils.loadTypeface(path, context);
    }
}
