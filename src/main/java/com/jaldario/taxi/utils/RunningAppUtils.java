/*
 * Queries the activity manager. It logs details of up to ten running tasks and tells whether this
 * app's package belongs to a foreground process.
 */
package com.jaldario.taxi.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.jaldario.log.LogWriter;

import java.util.List;

public class RunningAppUtils {
    /**
     * Writes a header line, then one line per task with its id, description, top activity class
     * and activity count; getRunningTasks(10) caps the list at ten tasks.
     */
    public static void logRunningTasks(Context context) {
        ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(10);
        LogWriter.infoDefaultTag("RunningTaskInfo");
        for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTasks) {
            int id = runningTaskInfo.id;
            CharSequence description = runningTaskInfo.description;
            String topActivity = runningTaskInfo.topActivity.getClassName();
            int numOfActivities = runningTaskInfo.numActivities;
            LogWriter.infoDefaultTag("id = " + id + ", desc = " + description + ", topActivity = " + topActivity + ", numOf = " + numOfActivities);
        }
    }

    /**
     * Returns this app's package name when any process with IMPORTANCE_FOREGROUND lists it in
     * pkgList. Otherwise it returns the literal "none", including when the activity manager or the
     * process list is null. It never returns another app's package.
     */
    public static String getForegroundPackage(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
            if (procInfos != null) {
                for (final ActivityManager.RunningAppProcessInfo processInfo : procInfos) {
                    if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        for (String name : processInfo.pkgList) {
                            if (name.equals(context.getPackageName())) {
                                return name;
                            }
                        }
                    }
                }
            }
        }
        return "none";
    }
}
