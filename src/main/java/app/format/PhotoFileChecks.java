package app.format;

import android.text.TextUtils;

/**
 * Presence checks for registration data: each is true for a non-empty string.
 */
public final class PhotoFileChecks {

    private PhotoFileChecks() {
    }

    /**
     * True when a photo file path has been set.
     */
    public static boolean hasPhoto(String photoPath) {
        return !TextUtils.isEmpty(photoPath);
    }

    public static boolean isValid(String value) {
        return !TextUtils.isEmpty(value);
    }

    public static boolean isValidToken(String token) {
        return !TextUtils.isEmpty(token);
    }
}
