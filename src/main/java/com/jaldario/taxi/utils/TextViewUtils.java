package com.jaldario.taxi.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.Hashtable;

/**
 * Typefaces from the assets (fonts/Roboto-*.ttf) and small TextView helpers. Typeface.createFromAsset
 * builds a new object on every call, so each path is loaded once and kept for the process.
 */
public class TextViewUtils {

    private static final Hashtable<String, Typeface> cache = new Hashtable<String, Typeface>();

    private TextViewUtils() {
    }

    /**
     * Returns the asset typeface at path, or Typeface.DEFAULT when the asset cannot be loaded.
     */
    public static Typeface loadTypeface(String path, Context context) {
        synchronized (cache) {
            Typeface typeface = cache.get(path);
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), path);
                } catch (Exception e) {
                    return Typeface.DEFAULT;
                }
                cache.put(path, typeface);
            }
            return typeface;
        }
    }

    public static Typeface getTypeface(String path, Context context) {
        return loadTypeface(path, context);
    }

    /**
     * One line that scrolls when it does not fit; the view must be selected for the marquee to run.
     */
    public static void enableMarquee(TextView textView) {
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(-1);
        textView.setHorizontallyScrolling(true);
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
        textView.setSelected(true);
    }
}
