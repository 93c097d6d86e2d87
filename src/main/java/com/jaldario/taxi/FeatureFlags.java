/*
 * Derives build-wide booleans from AppConfig.isDebug once, at class initialization; flags ANDed
 * with false stay false in every build, while isDebugOnly and featureSeven follow the debug
 * setting.
 */
package com.jaldario.taxi;

public class FeatureFlags {

    public static final boolean isReleaseOnly = !AppConfig.isDebug();
    public static final boolean isDebugOnly = AppConfig.isDebug();

    public static final boolean featureOne = AppConfig.isDebug() && false;
    public static final boolean featureTwo = AppConfig.isDebug() && false;
    public static final boolean encryptDebugLogs = AppConfig.isDebug() && false;
    public static final boolean fastMapUpdates = AppConfig.isDebug() && false;
    public static final boolean featureSeven = AppConfig.isDebug();

}
