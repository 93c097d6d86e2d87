/*
 * Starts and stops the app's two groups of background work and tracks each with a volatile flag.
 * startMain clears innerStopped, and stopAll sets it after stopping the network, taximeter, orders
 * and inner bridge services. startTaximeter clears outerStopped, and stopOrdersAndBridge sets it
 * after stopping the orders and outer bridge services. Every path prunes old files or logs, and
 * both stop paths end logging and empty the shared id registry.
 */
package com.jaldario.taxi.program;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.jaldario.log.LogWriter;
import com.jaldario.taxi.AppConfig;
import com.jaldario.taxi.bridge.services.BridgeInnerService;
import com.jaldario.taxi.bridge.services.BridgeOuterService;
import com.jaldario.taxi.common.IdRegistry;
import com.jaldario.taxi.services.NetworkService;
import com.jaldario.taxi.services.NewOrdersService;
import com.jaldario.taxi.services.TaximeterService;

import app.data.AppInfo;

public class ServiceController {

    public static final String appTag = "Taxi";

    /**
     * Volatile so a write from one thread is seen by others; both flags start as stopped.
     */
    public static volatile boolean innerStopped = true;
    public static volatile boolean outerStopped = true;

    public static void stopAll(Context context, boolean restartOnly) {
        context.stopService(new Intent(context, NetworkService.class));
        context.stopService(new Intent(context, TaximeterService.class));
        context.stopService(new Intent(context, NewOrdersService.class));

        context.stopService(new Intent(context, BridgeInnerService.class));
        innerStopped = true;

        LogWriter.stopLogging();

        AppConfig.cleanOldFiles(context);
        LogWriter.clearOldLogs(context);

        // Emptying the registry drops the ids gathered during the run, so the next start begins
        // with none.
        IdRegistry.ids.clear();
    }

    public static void startMain(Context context, AppInfo systemHelper) {
        innerStopped = false;

        LogWriter.infoDefaultTag("Программа запущена" +
        " deviceImei = " + systemHelper.getDeviceId() +
        " AndroidSDK = " + Build.VERSION.SDK_INT +
        " version = " + systemHelper.getVersionName());

        AppConfig.cleanOldFiles(context);
        LogWriter.clearOldLogs(context);

        // Only this start path resets the time check, so its cached verdict is recomputed;
        // startTaximeter leaves it as it was.
        TaxiChecker.reset();
    }

    public static void stopOrdersAndBridge(Context context) {
        context.stopService(new Intent(context, NewOrdersService.class));
        context.stopService(new Intent(context, BridgeOuterService.class));
        outerStopped = true;

        LogWriter.stopLogging();
        LogWriter.clearOldLogs(context);

        IdRegistry.ids.clear();
    }

    public static void startTaximeter(Context context, AppInfo systemHelper) {
        outerStopped = false;

        LogWriter.infoDefaultTag("Программа запущена" +
                " deviceImei = " + systemHelper.getDeviceId() +
                " AndroidSDK = " + Build.VERSION.SDK_INT +
                " version = " + systemHelper.getVersionName());

        AppConfig.cleanOldFiles(context);
        LogWriter.clearOldLogs(context);
    }
}
