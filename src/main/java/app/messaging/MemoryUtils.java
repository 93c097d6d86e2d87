/*
 * Produces human-readable memory and storage figures for an Android app. formatBytes scales raw
 * byte counts into unit strings. The other methods read system-wide memory info, per-process
 * memory for processes named exactly after the app's package, Java heap and native heap sizes, and
 * free space on the data partition, then pass those numbers through formatBytes. All methods are
 * static and the class keeps no state.
 */
package app.messaging;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Common memory related utils methods.
 *
 */
public class MemoryUtils {
    /**
     * Divides by 1024 while the value exceeds 1024, counting the steps to pick the unit; e.g. 1536
     * gives 1.50 kB, while exactly 1024 stays 1024.00 B and negative input is shown in B.
     */
    public static String formatBytes(long bytes) {
        // A float keeps the fractional part of each division, and only two decimals are printed.
        float result = bytes;

        final String[] suffixes = {"B", "kB", "MB", "GB", "TB"};
        int idx = 0;
        while (result > 1024) {
            result = result / 1024;
            idx++;
        }
        String suffix = suffixes[idx];
        // The device's default locale is used, so the decimal separator may be a comma.
        return String.format(Locale.getDefault(), "%.2f %s", result, suffix);
    }

    /**
     * Returns a human readable String describing the memory usage.
     */
    public static String getMemoryReport(Context context) {
        StringBuilder stringBuilder = new StringBuilder();

        // The system service is looked up through the application context, while the passed
        // context still supplies the package name below.
        final Context appContext = context.getApplicationContext();
        final ActivityManager activityManager = (ActivityManager) appContext
                .getSystemService(Context.ACTIVITY_SERVICE);

        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills the supplied MemoryInfo object in place instead of returning a new
        // one.
        activityManager.getMemoryInfo(memoryInfo);
        stringBuilder.append(" memoryInfo.availMem ").append(formatBytes(memoryInfo.availMem))
                .append("\n");
        stringBuilder.append(" memoryInfo.lowMemory ").append(memoryInfo.lowMemory).append("\n");
        stringBuilder.append(" memoryInfo.threshold ").append(formatBytes(memoryInfo.threshold))
                .append("\n\n");

        // Map all running processes by pid, then report the memory stats of this app's processes.
        final List<ActivityManager.RunningAppProcessInfo> runningAppProcesses =
                activityManager.getRunningAppProcesses();
        // A TreeMap lists pids in ascending order in the report, and a repeated pid keeps the last
        // process name seen.
        Map<Integer, String> pidMap = new TreeMap<Integer, String>();
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
            pidMap.put(runningAppProcessInfo.pid, runningAppProcessInfo.processName);
        }
        Collection<Integer> keys = pidMap.keySet();

        for (int key : keys) {
            // getProcessMemoryInfo takes an array of pids, so each pid is wrapped in a one-element
            // array.
            int pids[] = new int[1];
            pids[0] = key;
            String processName = pidMap.get(key);
            // Only an exact match on the package name is reported, so names that merely start with
            // it are skipped.
            boolean isAppProcess = processName.equals(context.getPackageName());
            if (isAppProcess) {
                android.os.Debug.MemoryInfo[] memoryInfoArray = activityManager
                        .getProcessMemoryInfo(pids);
                for (android.os.Debug.MemoryInfo pidMemoryInfo : memoryInfoArray) {
                    stringBuilder.append(String.format(Locale.getDefault(),
                            "** MEMINFO in pid %d [%s] **\n", key, pidMap.get(key)));
                    // The Debug.MemoryInfo totals are in kilobytes, so they are multiplied by 1024
                    // to get bytes; e.g. 2048 kB becomes 2097152 bytes, shown as 2.00 MB.
                    stringBuilder.append(" pidMemoryInfo.getTotalPrivateDirty(): ")
                            .append(formatBytes(pidMemoryInfo.getTotalPrivateDirty() * 1024))
                            .append("\n");
                    stringBuilder.append(" pidMemoryInfo.getTotalPss(): ")
                            .append(formatBytes(pidMemoryInfo.getTotalPss() * 1024)).append("\n");
                    stringBuilder.append(" pidMemoryInfo.getTotalSharedDirty(): ")
                            .append(formatBytes(pidMemoryInfo.getTotalSharedDirty() * 1024))
                            .append("\n\n");
                }
            }
        }


        Runtime runtime = Runtime.getRuntime();

        long available = runtime.totalMemory(); // Current heap size.
        long free = runtime.freeMemory(); // Unused memory within heap.
        long max = runtime.maxMemory(); // Maximum heap size.
        long nativeHeap = Debug.getNativeHeapAllocatedSize(); // Allocated native heap.

        stringBuilder.append("VM Heap Size: ").append(formatBytes(available)).append("\n");
        // Used heap is the current heap size minus its free part; e.g. a 32 MB heap with 8 MB free
        // reports 24.00 MB.
        stringBuilder.append("Allocated VM Memory: ").append(formatBytes(available - free))
                .append("\n");
        stringBuilder.append("VM Heap Size Limit: ").append(formatBytes(max)).append("\n");
        stringBuilder.append("Native Allocated Memory: ").append(formatBytes(nativeHeap))
                .append("\n");
        return stringBuilder.toString();
    }

    /**
     * Return the available storage space on the device.
     */
    public static long getAvailableStorageBytes() {
        // Measures the filesystem that holds the data directory, where app data is stored.
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getAbsolutePath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Free bytes are available blocks times block size; e.g. 4096-byte blocks with 1000
        // available give 4096000 bytes.
        return (blockSize * availableBlocks);
    }

    /**
     * @return The total physical memory of the device in bytes.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static long getTotalMemoryBytes(Context context) {
        // MemoryInfo.totalMem is the field the TargetApi annotation refers to, and it is read
        // after getMemoryInfo fills the object.
        final Context appContext = context.getApplicationContext();
        final ActivityManager activityManager = (ActivityManager) appContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return (memoryInfo.totalMem);
    }

    /**
     * Returns total device RAM as a scaled string through formatBytes.
     */
    public static String getFormattedTotalMemory(Context context) {
        return formatBytes(getTotalMemoryBytes(context));
    }

    /**
     * Returns the free data-partition space as a scaled string through formatBytes.
     */
    public static String getFormattedAvailableStorage() {
        return formatBytes(getAvailableStorageBytes());
    }
}
