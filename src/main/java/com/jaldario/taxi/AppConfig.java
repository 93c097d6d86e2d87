/*
 * Static hub for app-wide constants, preference-backed settings, per-city sound and logo lookups,
 * map launching and notification intents. Every settings accessor goes through one lazily cached
 * default SharedPreferences instance, so saveSettings, which clears that store, also resets night
 * mode, map choice, counters and dialog flags. openMap asks MapIntents for candidate intents and
 * then logs, launches one directly, or shows a MapChooserDialog, depending on how many come back.
 * The two NotificationSource fields build their PendingIntents from createParkingsIntent and
 * createMainIntent.
 */
package com.jaldario.taxi;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.jaldario.log.LogWriter;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.activities.OsmMapActivity;
import com.jaldario.taxi.activities.ParkingsActivity;
import com.jaldario.taxi.bridge.activities.BridgeOrdersActivity;
import com.jaldario.taxi.data.DetailedOrder;
import com.jaldario.taxi.security.ForbiddenAppChecker;
import com.jaldario.taxi.utils.NotificationHelper;
import com.jaldario.taxi.utils.intents.ChooserItem;
import com.jaldario.taxi.utils.intents.camera.CameraAppResolver;
import com.jaldario.taxi.utils.intents.map.MapChooserDialog;
import com.jaldario.taxi.utils.intents.map.MapIntents;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Map;

import app.messaging.FileCleaner;

public class AppConfig {

    /**
     * These keys name entries in the shared default preferences; madeInterviewsKey and
     * lastNewsIdKeyPrefix are prefixes joined to a driver id with no separator, so driver 42 gets
     * "made_interviews42".
     */
    private static final String madeInterviewsKey = "made_interviews";
    private static final String attemptsCountKey = "attempts_count";
    private static final String lastNewsIdKeyPrefix = "last_news_id_";
    private static final String nightModeKey = "night_mode";
    private static final String mapPackageKey = "map_package";
    private static final String parkingsInfoDialogKey = "do_not_show_parkings_home_info_dialog";

    /**
     * Durations written as 1000L * n are milliseconds held as long, e.g. 1000L * 10 = 10 000 ms.
     */
    public static final long cacheTtlMs = 1000L * 10;
    public static final long requestTimeoutMs = 1000L * 20;
    /**
     * Unlike its neighbours this interval is in seconds, not milliseconds.
     */
    public static final long pollIntervalSec = 60;
    public static final long sessionTimeoutMs = 1000L * 40;
    public static final long sendDelayMs = 1000L * 21;
    public static final long retryDelayMs = 1000L * 20;
    public static final int maxAttempts = 3;
    public static final double scale = 10;
    public static final double maxSpeed = 140;
    public static final double defaultRadius = 20;
    public static final boolean legacyMode = false;
    public static final int pageSize = 300;
    public static final boolean enabledFlag = true;
    public static final int maxNewsCount = 5;
    /**
     * Target activity class that openMap hands to MapIntents.buildMapIntents.
     */
    public static final Class<?> mapActivityClass = OsmMapActivity.class;

    /**
     * Set on the first getPreferences call and shared by every accessor in this class.
     */
    private static SharedPreferences preferences;
    /**
     * These flags are plain static fields that are never persisted: they start false and last only
     * as long as the process.
     */
    private static boolean registered;
    private static boolean regBridge;
    /**
     * Mutable copy of BuildInfo.DEBUG; isDebug reads BuildInfo.DEBUG directly, so assigning this
     * field leaves isDebug and useTestCities unchanged.
     */
    @SuppressWarnings({"ConstantConditions"})
    public static boolean debugFlag = BuildInfo.DEBUG;

    public static boolean isRegBridge() {
        return regBridge;
    }

    public static void setRegBridge(boolean flagRegBridge) {
        regBridge = flagRegBridge;
    }

    /** Replaces the app's own settings with the given values; null clears them all. */
    public static void saveSettings(Context context, @Nullable Map<String, String> settings) {
        // clear() is committed together with the puts, and because every accessor here uses this
        // one store, it also drops night mode, the chosen map package, attempt counts and the
        // parkings dialog flag.
        SharedPreferences.Editor editor = getPreferences(context).edit().clear();
        if (settings != null) {
            for (Map.Entry<String, String> entry : settings.entrySet()) {
                editor.putString(entry.getKey(), entry.getValue());
            }
        }
        // apply() updates memory at once and writes to disk asynchronously.
        editor.apply();
    }

    public static boolean isHighDensity(Context context) {
        // The comparison is strict: density 1.5 gives false, while 2.0 or 3.0 give true.
        return context.getResources().getDisplayMetrics().density > 1.5;
    }

    public static int getGoodbyeRes(int appType) {
        // city id 2 has its own goodbye sound
        if (appType == 2) {
            return R.raw.kazan_goodbye;
        }
        return R.raw.goodbye;
    }

    public static String getContactEmail() {
        return "contact@mail.example";
    }

    public static String getQaEmail() {
        return "qa@mail.example";
    }

    public static String getSupportEmail() {
        return "android@mail.example";
    }

    public static String getStubValue() {
        return "YOUR_SECRET";
    }

    /**
     * synchronized so concurrent first calls create a single instance; the context only matters on
     * the first call, and later calls return the cached store.
     */
    public synchronized static SharedPreferences getPreferences(Context context) {
        if (preferences == null) preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences;
    }

    public static void setMadeInterview(Context context, String driverID, String value) {
        getPreferences(context).edit().putString(madeInterviewsKey + driverID, value).apply();
    }

    public static String getMadeInterviews(Context context, String driverID) {
        // Returns an empty string when nothing was stored for that driver.
        return getPreferences(context).getString(madeInterviewsKey + driverID, "");
    }

    public static int getAttemptsCount(Context context) {
        return getPreferences(context).getInt(attemptsCountKey, 0);
    }

    public static void setAttemptsCount(Context context, int count) {
        getPreferences(context).edit().putInt(attemptsCountKey, count).apply();
    }


    public static int getLastNewsId(Context context, int driverId) {
        // Defaults to 0 when no id was stored for this driver.
        return getPreferences(context).getInt(lastNewsIdKeyPrefix + driverId, 0);
    }

    public static void setLastNewsId(Context context, int driverId, int value) {
        // The literal equals lastNewsIdKeyPrefix, so getter and setter share one key and must
        // change together.
        String key = "last_news_id_" + driverId;
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static int getRublaSound() {
        return R.raw.rubla;
    }

    public static int getRublsSound() {
        return R.raw.rubls;
    }

    public static int getRubleSound() {
        return R.raw.rubl;
    }


    public static String getRubleString(Context context) {
        return context.getString(R.string.rouble_s);
    }

    public static boolean isDebug() {
        return BuildInfo.DEBUG;
    }

    /**
     * Test cities are used exactly when the build is a debug build.
     */
    public static boolean useTestCities() {
        return isDebug();
    }


    public static boolean isRegistered() {
        return registered;
    }

    public static void setRegistered(boolean flagReg) {
        registered = flagReg;
    }

    // appType is the city id
    public static int getIntroRes(int appType) {
        // Cases 1 and 212 share one intro; any id not listed, for example 3, falls through to
        // new_tt_intro.
        switch (appType) {
            case 2:
                return R.raw.kazan_intro_2;
            case 25:
                return R.raw.intro_ishim;
            case 56:
                return R.raw.saratov;
            case 14:
                return R.raw.kirov;
            case 16:
                return R.raw.kaluga;
            case 4:
                return R.raw.ufa;
            case 20:
                return R.raw.intro_samara;
            case 1:
            case 212:
                return R.raw.intro;
            case 5:
                return R.raw.intro_5;
        }
        return R.raw.new_tt_intro;
    }

    // appType is the city id
    public static int getLogoResId(Context context, int appType) {
        // Each branch picks the dark variant when night mode is stored as true, otherwise the
        // white or light one; 6, 9 and 12 resolve to the same pair as the default branch.
        switch (appType) {
            case 1:
            case 212:
                return isNightMode(context) ? R.drawable.logo_dark_izh : R.drawable.logo_white_izh;
            case 2:
                return isNightMode(context) ? R.drawable.logo_dark_kaz : R.drawable.logo_white_kaz;
            case 25:
                return isNightMode(context) ? R.drawable.dark_ishim : R.drawable.light_ishim;
            case 4:
                return isNightMode(context) ? R.drawable.logo_dark_ufa : R.drawable.logo_white_ufa;
            case 5:
                return isNightMode(context) ? R.drawable.logo_dark_perm : R.drawable.logo_white_perm;
            case 14:
                return isNightMode(context) ? R.drawable.logo_dark_kirov : R.drawable.logo_white_kirov;
            case 16:
                return isNightMode(context) ? R.drawable.logo_dark_kaluga : R.drawable.logo_white_kaluga;
            case 20:
                return isNightMode(context) ? R.drawable.logo_dark_samara : R.drawable.logo_white_samara;
            case 6:
            case 9:
            case 12:
                return isNightMode(context) ? R.drawable.logo_dark : R.drawable.logo_white;
            default:
                return isNightMode(context) ? R.drawable.logo_dark : R.drawable.logo_white;
        }
    }

    public static boolean isNightMode(Context context) {
        // false until setNightMode stores a value.
        return getPreferences(context).getBoolean(nightModeKey, false);
    }

    public static void setNightMode(Context context, boolean value) {
        getPreferences(context).edit().putBoolean(nightModeKey, value).apply();
    }

    /**
     * Acts on the number of built intents: none are only logged, one is started directly with
     * request code 21 and returned, and several open a MapChooserDialog with the same code; only
     * the single-intent case returns non-null.
     */
    public static ChooserItem openMap(FragmentActivity activity, DetailedOrder currentOrder, DetailedOrder[] orders, DetailedOrder.OrderType orderType, String from, ArrayList<String> locations, boolean isFutureOrder, boolean originToClient) {
        ChooserItem[] intents = MapIntents.buildMapIntents(activity, currentOrder, orders, orderType, from, locations, mapActivityClass, getMapPackage(activity), R.drawable.icon, isFutureOrder, originToClient);
        if (intents.length == 0) {
            LogWriter.errorDefaultTag("No map for: activity = " + activity + "; order = " + currentOrder + ";" +
                    " orders = ;" +
                    " orderType = " + orderType + ";" +
                    " title = " + from);
        } else if (intents.length == 1) {
            Intent intent = intents[0].getIntent();
            try {
                activity.startActivityForResult(intent, 21);
            } catch (ActivityNotFoundException e) {
                LogWriter.errorDefaultTagWithThrowable("Can't choose map activity", e);
                // When the target app is missing, the intent's data scheme picks the message: a
                // market link gets the localized store text, anything else a generic one, and
                // intents[0] is still returned.
                String scheme = intent.getData() != null ? intent.getData().getScheme() : null;
                if ("market".equals(scheme)) {
                    Toast.makeText(activity, R.string.market_app_not_available, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, "Application isn't available", Toast.LENGTH_LONG).show();
                }
            }

            return intents[0];
        } else {
            Bundle chooserArguments;
            try {
                chooserArguments = MapChooserDialog.createArguments(intents, activity.getString(R.string.map_chooser_title), 21, true, R.drawable.icon);
                MapChooserDialog mapChooserDialog = new MapChooserDialog();
                mapChooserDialog.setArguments(chooserArguments);
                mapChooserDialog.show(activity.getSupportFragmentManager(), MapChooserDialog.class.getCanonicalName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        return null;
    }

    public static void openMapDefault(FragmentActivity activity, DetailedOrder currentOrder, DetailedOrder[] orders, DetailedOrder.OrderType orderType, String from) {
        // Passes no locations, marks the order as not a future one and sets originToClient to
        // false.
        openMap(activity, currentOrder, orders, orderType, from, null, false, false);
    }

    public static void openMapToClient(FragmentActivity activity, DetailedOrder currentOrder, DetailedOrder[] orders, DetailedOrder.OrderType orderType, String from, boolean originToClient) {
        openMap(activity, currentOrder, orders, orderType, from, null, false, originToClient);
    }

    public static String getMapPackage(Context context) {
        // An empty string means no map app has been chosen.
        return getPreferences(context).getString(mapPackageKey, "");
    }

    public static void setMapPackage(Context context, String value) {
        getPreferences(context).edit().putString(mapPackageKey, value).apply();
    }

    /**
     * Adapts ForbiddenAppChecker.isForbiddenPackage to the filter interface that CameraAppResolver
     * expects.
     */
    public static final CameraAppResolver.ForbiddenAppFilter forbiddenAppFilter = ForbiddenAppChecker::isForbiddenPackage;

    /**
     * Notification source that opens the parkings screen; it shares REQUEST_CODE_MAIN as its
     * notification id with bridgeAction.
     */
    public static final NotificationHelper.NotificationSource parkingsAction = new NotificationHelper.NotificationSource() {
        @Override
        public int getNotificationId() {
            return RequestCodes.REQUEST_CODE_MAIN;
        }

        @SuppressLint("UnspecifiedImmutableFlag")
        @Override
        public PendingIntent getContentIntent(Context context) {
            Intent intent = createParkingsIntent(context);
            // Replaces ACTION_MAIN with the current time, so each intent differs under
            // Intent.filterEquals and PendingIntent.getActivity with request code 0 builds a new
            // pending intent instead of matching an earlier one.
            intent.setAction(String.valueOf(System.currentTimeMillis()));
            // From API level S an explicit mutability flag is required, so FLAG_IMMUTABLE is set
            // there; older levels get 0.
            return PendingIntent.getActivity(context, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0);
        }
    };

    public static final NotificationHelper.NotificationSource bridgeAction = new NotificationHelper.NotificationSource() {
        @Override
        public int getNotificationId() {
            return RequestCodes.REQUEST_CODE_MAIN;
        }

        @SuppressLint("UnspecifiedImmutableFlag")
        @Override
        public PendingIntent getContentIntent(Context context) {
            // true selects BridgeOrdersActivity; the timestamp action below makes each pending
            // intent distinct, as in parkingsAction.
            Intent intent = createMainIntent(context, true);
            intent.setAction(String.valueOf(System.currentTimeMillis()));
            return PendingIntent.getActivity(context, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0);
        }
    };

    public static Intent createMainIntent(Context context, boolean isRegBridge) {
        // isRegBridge chooses between bridge orders and parkings; NEW_TASK lets the intent start
        // from a non-activity context such as a notification.
        Intent intent = new Intent(context, isRegBridge ? BridgeOrdersActivity.class : ParkingsActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Only this intent carries the source extra; createParkingsIntent sets none.
        intent.putExtra("source", "default");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent createParkingsIntent(Context context) {
        Intent intent = new Intent(context, ParkingsActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void cleanOldFiles(Context context) {
        LogWriter.debugDefaultTag("Пытаемся удалить старые файлы логов таксометра и старые фотографии");

        // Accepts only names ending in lower-case .jpg and ignores the directory argument, so .JPG
        // or other photo types are not matched.
        FilenameFilter filter = new FilenameFilter() {
            @Override
            public boolean accept(File file, String s) {
                return isJpgFile(file, s);
            }
        };
        // Deletion is left to FileCleaner, which receives this filter.
        FileCleaner.deleteFilesInInternalStorage(context, filter);
    }

    private static boolean isJpgFile(File file, String s) {
        return s.endsWith(".jpg");
    }

    public static boolean isEnabledFlag() {
        return enabledFlag;
    }

    public static boolean shouldShowParkingsInfo(Context context) {
        // Returns true until disableParkingsInfoDialog stores true; after that, only saveSettings
        // clearing the store makes it true again.
        return !getPreferences(context).getBoolean(parkingsInfoDialogKey, false);
    }

    public static void disableParkingsInfoDialog(Context context) {
        getPreferences(context).edit().putBoolean(parkingsInfoDialogKey, true).apply();
    }
}
