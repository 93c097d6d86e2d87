package com.jaldario.utils.android;

import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Device checks run before work starts (mock locations, GPS), and the bridge request code.
 */
public final class SystemUtils {

    private SystemUtils() {
    }

    /** True when the developer setting "allow mock locations" is on. */
    @SuppressWarnings("deprecation")
    public static boolean isMockLocationEnabled(Context context) {
        String value = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ALLOW_MOCK_LOCATION);
        return value != null && !"0".equals(value);
    }

    /** True when the GPS location provider is switched on. */
    public static boolean isGpsEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * The bridge "hash" code of a day, month, city, driver and contract. How the server computes it
     * is not in this tree, so this throws; ServerApiImpl then sends an empty hash.
     */
    public static long calculateQueryCode(long day, long month, long city, long driver, long contract) {
        throw new UnsupportedOperationException("bridge query code is not known");
    }
}
