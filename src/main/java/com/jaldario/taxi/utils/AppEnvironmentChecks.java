/*
 * Answers questions about the app's surroundings: whether it is installed on external storage,
 * whether free internal space is under a threshold, and whether an activity name is in a fixed
 * allowed set. The external-storage check tests the ApplicationInfo flag first. It then runs the
 * source, data, native library and public source directories, in that order, through
 * isPathOnExternalStorage, returning at the first match after logging which one hit. Free space
 * comes from MemoryUtils and is compared in bytes. All methods are static and keep no state.
 */
package com.jaldario.taxi.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Environment;

import java.io.File;

import app.messaging.MemoryUtils;
import com.jaldario.log.LogWriter;

/**
 * Checks of application environment
 */
public class AppEnvironmentChecks {

    /**
     * Checks if application installed on external storage
     *
     * @return {@code true} if app installed on external storage, {@code false} otherwise.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static boolean isInstalledOnExternalStorage(Context appContext) {
        // Each check below returns true at once, so only the first matching reason is logged; a
        // path left null in ApplicationInfo simply fails its check and the next one runs.
        ApplicationInfo info = appContext.getApplicationInfo();

        // check external storage flag
        if ((info.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) == ApplicationInfo.FLAG_EXTERNAL_STORAGE) {
            LogWriter.infoDefaultTag("Flag external storage is set");
            return true;
        }

        // check source directory
        String sourceDir = info.sourceDir;
        if (isPathOnExternalStorage(sourceDir)) {
            LogWriter.infoDefaultTag("Source dir is " + sourceDir);
            return true;
        }

        // check data directory
        String dataDir = info.dataDir;
        if (isPathOnExternalStorage(dataDir)) {
            LogWriter.infoDefaultTag("Data dir is " + dataDir);
            return true;
        }

        // check native lib dir
        String nativeLibDir = info.nativeLibraryDir;
        if (isPathOnExternalStorage(nativeLibDir)) {
            LogWriter.infoDefaultTag("Native library dir is " + nativeLibDir);
            return true;
        }

        // check public source dir
        String publicSourceDir = info.publicSourceDir;
        if (isPathOnExternalStorage(publicSourceDir)) {
            LogWriter.infoDefaultTag("Public source dir is " + publicSourceDir);
            return true;
        }

        // Reached only when the flag is clear and none of the four paths is judged external.
        return false;
    }

    /**
     * Checks if application internal storage has low free space
     *
     * @param lowSpaceThresholdMB
     *            threshold in MB; if free space is below given value it's considered as low
     * @return <code>true</code> if available free space is lower than given value, <code>false</code> - otherwise
     */
    public static boolean hasLowInternalSpace(int lowSpaceThresholdMB) {
        long freeStorage = MemoryUtils.getAvailableStorageBytes();
        LogWriter.infoDefaultTag("Free internal space is " + MemoryUtils.formatBytes(freeStorage));
        // The threshold is multiplied in int arithmetic before the long comparison, so it must
        // stay below 2048; for 50 the limit is 50 * 1024 * 1024 = 52,428,800 bytes, and exactly
        // that many free bytes does not count as low.
        return freeStorage < lowSpaceThresholdMB * 1024 * 1024;
    }

    /**
     * Checks is passed path belongs to external storage
     */
    @SuppressLint("SdCardPath")
    private static boolean isPathOnExternalStorage(String path) {
        if (path == null) {
            return false;
        }

        // A path under the external storage directory counts as external before any other rule is
        // tried.
        File externalStorageDir = Environment.getExternalStorageDirectory();
        if (externalStorageDir != null) {
            if (path.startsWith(externalStorageDir.getAbsolutePath())) {
                return true;
            }
        }

        // Paths under the data directory are internal, and this test runs before the substring
        // checks so that such a path is not counted as external even if it contains a mount-like
        // segment.
        File dataDir = Environment.getDataDirectory();
        if (dataDir != null) {
            if (path.startsWith(dataDir.getAbsolutePath())) {
                return false;
            }
        }

        // Fallback by substring: for example "/mnt/asec/pkg-1/base.apk", outside both directories
        // above, returns true here because it contains "/mnt/".
        if (path.contains("/mnt/") || path.contains("/sdcard/")) {
            return true;
        }

        if (path.startsWith("/data/")) {
            return false;
        }

        return false;
    }

    /**
     * Checks is passed activity is white listed
     */
    public static boolean isWhitelistedActivity(String activityName) {
        // Matches by exact, case-sensitive equality against fully qualified class names; a null
        // name throws NullPointerException, and any other name returns false.
        return activityName.equals("com.gettaxi.dbx.android.activities.LoginActivity")
                || activityName.equals("com.gettaxi.dbx.android.activities.walkthrough.WalkThroughActivity")
                || activityName.equals("com.gettaxi.dbx.android.activities.MainActivity")
                || activityName.equals("com.gettaxi.dbx.android.activities.EnvironmentSelectionActivity")
                || activityName.equals("com.gettaxi.dbx.android.activities.ContactUsActivity")
                || activityName.equals("com.gettaxi.dbx.android.activities.PassengerInviteActivity")
                || activityName.equals("com.gettaxi.dbx.android.activities.payment.PaymentWithKeypadActivity")
                || activityName.equals("com.gettaxi.dbx.android.activities.payment.PaymentSelectionActivity")
                || activityName.equals("com.gettaxi.dbx.android.activities.payment.PaymentWithMeterActivity")
                || activityName.equals("com.gettaxi.dbx.android.activities.payment.ExtraFeeListActivity")
                || activityName.equals("com.gettaxi.dbx.android.activities.payment.TollsKeypadActivity")
                || activityName.equals("com.gettaxi.dbx.android.activities.DriverProfileActivity")
                || activityName.equals("com.gettaxi.dbx.android.activities.JobsHistoryActivity")
                || activityName.equals("com.gettaxi.dbx.android.activities.OrderBreakdownActivity")
                || activityName.equals("com.gettaxi.dbx.android.activities.FutureBookingActivity")
                || activityName.equals("com.gettaxi.dbx.android.activities.FutureBookingOrderDetailsActivity")
                || activityName.equals("com.gettaxi.dbx.android.activities.StatisticsListActivity")
                || activityName.equals("com.gettaxi.dbx.android.activities.StatisticsContainerActivity")
                || activityName.equals("com.gettaxi.dbx.android.activities.SettingsActivity");

    }
}
