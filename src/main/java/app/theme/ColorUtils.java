package app.theme;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;


import com.google.android.material.resources.MaterialAttributes;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

/**
 * Static color helpers only; the private constructor blocks instances.
 */
public class ColorUtils {

    private ColorUtils() {
    }

    /**
     * Alpha fractions in 0..1; alphaFull keeps the foreground's own alpha unchanged when blending.
     */
    public static final float alphaFull = 1.00f;
    public static final float alphaMedium = 0.54f;
    public static final float alphaDisabled = 0.38f;
    public static final float alphaLow = 0.32f;
    public static final float alphaFaint = 0.12f;

    /**
     * Shortcut for {@link #resolveAttrColorOrDefault(Context, int, int)}.
     */
    @ColorInt
    public static int resolveViewAttrColorOrDefault(
            @NonNull View view, @AttrRes int attributeId, @ColorInt int defaultValue) {
        return resolveAttrColorOrDefault(view.getContext(), attributeId, defaultValue);
    }

    /**
     * Resolves a color by attribute id, or returns the given default value if the attribute is not
     * found.
     */
    @ColorInt
    public static int resolveAttrColorOrDefault(
            @NonNull Context context, @AttrRes int attributeId, @ColorInt int defaultValue) {
        @ColorInt
        int value = defaultValue;
        // A null result leaves the default in place.
        TypedValue typedValue = MaterialAttributes.resolve(context, attributeId);
        if (typedValue != null) {
            // The raw data is returned without checking the value's type.
            value = typedValue.data;
        }
        return value;
    }

    /**
     * Resolves a color from the given theme attribute of the view.
     */
    @ColorInt
    public static int resolveViewAttrColor(@NonNull View view, @AttrRes int colorAttributeResId) {
        return MaterialAttributes.resolveOrThrow(view, colorAttributeResId);
    }

    /**
     * Resolves a color by theme attribute ID from the context's theme.
     */
    @ColorInt
    public static int resolveViewAttrColor(
            Context context, @AttrRes int colorAttributeResId, String errorMessage) {
        return MaterialAttributes.resolveOrThrow(context, colorAttributeResId, errorMessage);
    }

    /**
     * Composite two potentially translucent colors over each other and returns the result.
     */
    @ColorInt
    public static int compositeColors(@ColorInt int background, @ColorInt int foreground) {
        // The argument order is swapped on purpose: the callee takes foreground first.
        return androidx.core.graphics.ColorUtils.compositeColors(
                foreground, background);
    }

    /**
     * Blends two colors resolved from theme attributes by the given ratio. {@code ratio} should be
     * a float between 0.0 and 1.0, inclusive.
     */
    @ColorInt
    public static int blendViewAttrColors(
            @NonNull View view,
            @AttrRes int color1ResId,
            @AttrRes int color2ResId,
            @FloatRange(from = 0.0, to = 1.0) float ratio) {
        @ColorInt
        int color1 = resolveViewAttrColor(view, color1ResId);
        @ColorInt
        int color2 = resolveViewAttrColor(view, color2ResId);
        // color2 is the foreground whose alpha is scaled by ratio before compositing over color1.
        return blendColorWithAlpha(color1, color2, ratio);
    }

    /**
     * Composites the second attribute color over the first one at its full alpha.
     */
    @ColorInt
    public static int blendViewColorsOpaque(
            @NonNull View view, @AttrRes int backgroundColorAttr, @AttrRes int alphaColorAttr) {
        // With alphaFull the second color keeps its own alpha, so only that alpha sets the mix.
        return blendViewAttrColors(view, backgroundColorAttr, alphaColorAttr, alphaFull);
    }

    /**
     * Scales the alpha of the foreground color by {@code alpha} and composites it over the
     * background color.
     */
    @ColorInt
    public static int blendColorWithAlpha(
            @ColorInt int background, @ColorInt int foregroundWithAlpha,
            @FloatRange(from = 0.0, to = 1.0) float alpha) {
        // The foreground alpha is scaled, not replaced: alpha 0.5 on alpha 200 gives round(100.0)
        // = 100.
        foregroundWithAlpha = androidx.core.graphics.ColorUtils.setAlphaComponent(
                foregroundWithAlpha, Math.round(alpha * Color.alpha(foregroundWithAlpha)));
        return compositeColors(background, foregroundWithAlpha);
    }

    /**
     * Scales the color's own alpha by {@code alpha} / 255.
     */
    @ColorInt
    public static int withAlpha(@ColorInt int color, @IntRange(from = 0, to = 255) int alpha) {
        // Integer math truncates: 128 on alpha 100 gives 12800 / 255 = 50. The largest product,
        // 255 * 255, cannot overflow.
        return androidx.core.graphics.ColorUtils.setAlphaComponent(
                color, alpha * Color.alpha(color) / 255);
    }

    /**
     * Returns whether or not the given color is light colored.
     */
    public static boolean isLightColor(@ColorInt int color) {
        // Fully transparent is ruled out first, so it never counts as light.
        return color != Color.TRANSPARENT
                && androidx.core.graphics.ColorUtils.calculateLuminance(color) > 0.5;
    }

}
