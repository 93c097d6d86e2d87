/*
 * Turns an ApplicationInfo flags bit mask into the names of the flag constants it contains, for
 * readable output. Each known flag is tested on its own with a bitwise AND, matching names are
 * collected in a list, and the list is returned as an array.
 */
package com.jaldario.taxi.utils.intents;

import android.content.pm.ApplicationInfo;

import java.util.ArrayList;
import java.util.List;

public class ApplicationFlags {
    /**
     * Needs no instance; each call builds a fresh list, so results are not shared between callers.
     */
    public static String[] getFlagNames(int flags) {
        // Names are appended in the order of the tests below, not in bit order, so FLAG_DEBUGGABLE
        // | FLAG_HAS_CODE yields {"FLAG_DEBUGGABLE", "FLAG_HAS_CODE"}.
        List<String> flagNames = new ArrayList<String>();
        // Tests are independent rather than else-if, so every set bit with a listed constant adds
        // its name; bits with no listed constant are silently dropped.
        if ((flags & ApplicationInfo.FLAG_ALLOW_BACKUP) != 0)
            flagNames.add("FLAG_ALLOW_BACKUP");
        if ((flags & ApplicationInfo.FLAG_ALLOW_CLEAR_USER_DATA) != 0)
            flagNames.add("FLAG_ALLOW_CLEAR_USER_DATA");
        if ((flags & ApplicationInfo.FLAG_ALLOW_TASK_REPARENTING) != 0)
            flagNames.add("FLAG_ALLOW_TASK_REPARENTING");
        if ((flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
            flagNames.add("FLAG_DEBUGGABLE");
        if ((flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0)
            flagNames.add("FLAG_EXTERNAL_STORAGE");
        if ((flags & ApplicationInfo.FLAG_FACTORY_TEST) != 0)
            flagNames.add("FLAG_FACTORY_TEST");
        if ((flags & ApplicationInfo.FLAG_HAS_CODE) != 0)
            flagNames.add("FLAG_HAS_CODE");
        if ((flags & ApplicationInfo.FLAG_INSTALLED) != 0)
            flagNames.add("FLAG_INSTALLED");
        if ((flags & ApplicationInfo.FLAG_IS_DATA_ONLY) != 0)
            flagNames.add("FLAG_IS_DATA_ONLY");
        if ((flags & ApplicationInfo.FLAG_KILL_AFTER_RESTORE) != 0)
            flagNames.add("FLAG_KILL_AFTER_RESTORE");
        if ((flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0)
            flagNames.add("FLAG_LARGE_HEAP");
        if ((flags & ApplicationInfo.FLAG_PERSISTENT) != 0)
            flagNames.add("FLAG_PERSISTENT");
        if ((flags & ApplicationInfo.FLAG_RESIZEABLE_FOR_SCREENS) != 0)
            flagNames.add("FLAG_RESIZEABLE_FOR_SCREENS");
        if ((flags & ApplicationInfo.FLAG_RESTORE_ANY_VERSION) != 0)
            flagNames.add("FLAG_RESTORE_ANY_VERSION");
        if ((flags & ApplicationInfo.FLAG_STOPPED) != 0)
            flagNames.add("FLAG_STOPPED");
        if ((flags & ApplicationInfo.FLAG_SUPPORTS_LARGE_SCREENS) != 0)
            flagNames.add("FLAG_SUPPORTS_LARGE_SCREENS");
        if ((flags & ApplicationInfo.FLAG_SUPPORTS_NORMAL_SCREENS) != 0)
            flagNames.add("FLAG_SUPPORTS_NORMAL_SCREENS");
        if ((flags & ApplicationInfo.FLAG_SUPPORTS_RTL) != 0)
            flagNames.add("FLAG_SUPPORTS_RTL");
        if ((flags & ApplicationInfo.FLAG_SUPPORTS_SCREEN_DENSITIES) != 0)
            flagNames.add("FLAG_SUPPORTS_SCREEN_DENSITIES");
        if ((flags & ApplicationInfo.FLAG_SUPPORTS_SMALL_SCREENS) != 0)
            flagNames.add("FLAG_SUPPORTS_SMALL_SCREENS");
        if ((flags & ApplicationInfo.FLAG_SUPPORTS_XLARGE_SCREENS) != 0)
            flagNames.add("FLAG_SUPPORTS_XLARGE_SCREENS");
        if ((flags & ApplicationInfo.FLAG_SYSTEM) != 0)
            flagNames.add("FLAG_SYSTEM");
        if ((flags & ApplicationInfo.FLAG_TEST_ONLY) != 0)
            flagNames.add("FLAG_TEST_ONLY");
        if ((flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0)
            flagNames.add("FLAG_UPDATED_SYSTEM_APP");
        if ((flags & ApplicationInfo.FLAG_VM_SAFE_MODE) != 0)
            flagNames.add("FLAG_VM_SAFE_MODE");
        // Returns an empty array, never null, when no listed flag is set, including for flags of
        // 0.
        return flagNames.toArray(new String[flagNames.size()]);
    }
}
