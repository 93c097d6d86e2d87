package com.jaldario.taxi.bridge.services;

import android.app.ActivityManager;
import android.content.Context;

import com.jaldario.location.GpsPosition;
import com.jaldario.taxi.utils.GpsAccuracyChecker;

import app.location.GpsTracker;

/**
 * Standalone bridge service (bridge login, no taxi mode). Started by BridgeServiceStep; keeps its
 * state in "tbridge.state" and tracks GPS itself.
 */
public class BridgeOuterService extends BridgeAbstractService {

    // How long a fix stays current for getLastPosition (as in NetworkService).
    private static final long GPS_LIFE_TIME_MS = 25 * 1000;

    public static final Actions Companion = new Actions(BridgeOuterService.class.getName());
    public static final Actions instance = Companion;
    public static final Actions actions = Companion;
    public static final Actions startActions = Companion;
    public static final ServiceAction orderAnswerAction = new ServiceAction(Companion.getAnswerAction());

    private GpsTracker gpsTracker;

    /** Whether the standalone bridge runs in this app (the system's list of running services). */
    @SuppressWarnings("deprecation")
    public static boolean isRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (BridgeOuterService.class.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** The action BridgeServiceStep starts the service with. */
    public static String getAction() {
        return Companion.getStartAction();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        gpsTracker = new GpsTracker(this, GPS_LIFE_TIME_MS, true, GpsAccuracyChecker::isAccurateFix);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (gpsTracker != null) {
            gpsTracker.stop();
        }
    }

    @Override
    protected Actions getActions() {
        return Companion;
    }

    @Override
    protected BridgeOrderStore createOrderStore() {
        return new BridgeOrderStore(this);
    }

    @Override
    public GpsPosition getGpsPosition() {
        return gpsTracker != null ? gpsTracker.getLastPosition() : null;
    }

    @Override
    public boolean wasMockLocation() {
        return gpsTracker != null && gpsTracker.wasMockLocation();
    }
}
