package com.jaldario.taxi.utils;

import android.content.Context;
import android.os.PowerManager;

/**
 * The wake lock that turns the screen on while the taximeter form is brought to the front. The
 * form releases it once it is shown.
 */
public final class WakeLockUtils {

    private static final String TAG = "taptaxi:taximeter";

    private WakeLockUtils() {
    }

    /** A screen wake lock that wakes the device when acquired; null without a power service. */
    @SuppressWarnings("deprecation")
    public static PowerManager.WakeLock createWakeLock(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm == null) {
            return null;
        }
        return pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, TAG);
    }

    public static void acquireWakeLock(PowerManager.WakeLock wakeLock) {
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    /** Null-safe; a lock that is not held is left alone. */
    public static void releaseWakeLock(PowerManager.WakeLock wakeLock) {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
