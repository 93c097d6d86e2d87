/*
 * Detects blocked apps and mock-location apps through the Android PackageManager and
 * ActivityManager. Two static sets of name fragments are shared by all callers and guarded by
 * synchronizing on each set. updateForbiddenApps fills them, and isForbiddenPackage reads them;
 * getForbiddenInstalledApps runs that test over every installed package. getMockLocationApps takes
 * a separate path: it gathers running non-system packages and keeps those that request the mock
 * location permission. While both sets are empty, no package matches by name or activity.
 */
package com.jaldario.taxi.security;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.jaldario.data.AppData;
import com.jaldario.log.LogWriter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import androidx.annotation.NonNull;

public class ForbiddenAppChecker {

    /**
     * Fragments are matched with String.contains against package names, so a fragment "foo" also
     * matches "com.foo.app".
     */
    private static final Collection<String> blockedPackages = new HashSet<>();
    private static final Collection<String> blockedActivityNames = new HashSet<>();

    /**
     * Tests the activity's class name against every blocked fragment while holding the set's lock,
     * the same lock updateApps takes while refilling it.
     */
    private static boolean containsBlockedActivity(ActivityInfo info) {
        synchronized (blockedActivityNames) {
            for (String activityName : blockedActivityNames)
                if (info.name.contains(activityName))
                    return true;

            return false;
        }
    }

    public static List<String> getMockLocationApps(Context ctx) {
        List<String> list = getRunningPackages(ctx, false);
        // Walks backwards so that removing an entry does not shift indexes still to be visited.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (!hasPermission(ctx, list.get(i), Manifest.permission.ACCESS_MOCK_LOCATION))
                list.remove(i);
        }
        return list;
    }

    /**
     * Merges package names from running processes, running tasks and running services. Each source
     * is skipped when the ActivityManager or the process list is null.
     */
    private static List<String> getRunningPackages(Context ctx, boolean includeSystem) {
        ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<String> accumulator = new ArrayList<>();
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo appProc : appProcesses)
                    Collections.addAll(accumulator, appProc.pkgList);
            }
        }

        if (activityManager != null) {
            try {
                // A failure here is printed and ignored, so the process and service sources still
                // contribute.
                for (ActivityManager.RunningTaskInfo task : activityManager.getRunningTasks(1000))
                    accumulator.add(task.topActivity.getPackageName());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (activityManager != null) {
            for (ActivityManager.RunningServiceInfo service
                    : activityManager.getRunningServices(1000))
                accumulator.add(service.service.getPackageName());
        }

        // The HashSet drops duplicates when a package shows up in several sources, so the order of
        // the result is not defined.
        List<String> result = new ArrayList<>(new HashSet<>(accumulator));

        if (!includeSystem) {
            for (int i = result.size() - 1; i >= 0; i--) {
                if (isSystemApp(ctx, result.get(i)))
                    result.remove(i);
            }
        }
        return result;
    }

    private static boolean isSystemApp(Context ctx, String packageName) {
        PackageManager packageManager = ctx.getPackageManager();
        try {
            ApplicationInfo appInfo = packageManager.getPackageInfo(packageName, 0).applicationInfo;
            // FLAG_SYSTEM marks apps in the system image. A name the PackageManager cannot find
            // falls through to false, so it stays in the caller's list.
            return ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns true when the name contains any blocked package fragment. Otherwise it returns true
     * when any declared activity name contains a blocked activity fragment. A null name or any
     * lookup failure gives false.
     */
    public static boolean isForbiddenPackage(PackageManager manager, String packageName) {
        if (packageName == null)
            return false;

        synchronized (blockedPackages) {
            for (String blockedPackage : blockedPackages) {
                if (packageName.contains(blockedPackage))
                    return true;
            }
        }
        try {
            // GET_ACTIVITIES is needed to check the package's activity names
            PackageInfo info = manager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            ActivityInfo[] activities = info.activities;
            if (activities != null) {
                for (ActivityInfo activity : activities) {
                    if (containsBlockedActivity(activity))
                        return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogWriter.warnWithThrowableDefaultTag("Package " + packageName + " not found", e);
        } catch (RuntimeException e) {
            // If the package manager fails, the package is treated as not forbidden
            LogWriter.warnWithThrowableDefaultTag("Package manager has died? " + packageName, e);
        }
        return false;
    }

    public static List<PackageInfo> getForbiddenInstalledApps(@NonNull PackageManager pm) {
        List<PackageInfo> result = new ArrayList<>();
        // GET_UNINSTALLED_PACKAGES also lists packages that were removed but kept their data.
        List<PackageInfo> installedPackages = pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        for (int i = 0; i < installedPackages.size(); i++) {
            PackageInfo info = installedPackages.get(i);
            if (isForbiddenPackage(pm, info.packageName))
                result.add(info);
        }
        return result;
    }

    /**
     * Looks for an exact string match in the package's requested permissions. Any lookup error is
     * printed and reported as false.
     */
    private static boolean hasPermission(Context context, String packageName, String permission) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            String[] permissions = packageInfo.requestedPermissions;
            if (permissions != null) {
                for (String p : permissions) {
                    if (p.equals(permission)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * An empty list is only logged and leaves both sets as they were. Otherwise both sets are
     * cleared and refilled with the same package names, each under its own lock, so a reader may
     * briefly see the new activity set beside the old package set.
     */
    private static void updateApps(@NonNull List<AppData> data) {
        if (data.size() > 0) {
            LogWriter.infoDefaultTag("Загрузили список приложений длиной - " + data.size() + ". Заменяем основной.");

            synchronized (blockedActivityNames) {
                blockedActivityNames.clear();
                for (AppData app : data) {
                    blockedActivityNames.add(app.getPackageName());
                }
            }
            synchronized (blockedPackages) {
                blockedPackages.clear();
                for (AppData app : data) {
                    blockedPackages.add(app.getPackageName());
                }
            }
        } else {
            LogWriter.warnDefaultTag("Загрузили из JSON пустой список приложений!");
        }
    }

    public static void updateForbiddenApps(@NonNull List<AppData> data) {
        updateApps(data);
    }

    /**
     * Equals the number of distinct package names from the last non-empty update.
     */
    public static int getBlockedCount() {
        return blockedPackages.size();
    }
}
