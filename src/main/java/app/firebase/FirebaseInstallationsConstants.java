/*
 * Fixed build values for the Firebase installations component: build type, interop package name,
 * debug flag and SDK version string.
 */
package app.firebase;

public final class FirebaseInstallationsConstants {
    public static final String buildType = "release";
    public static final String interopPackage = "com.google.firebase.installations.interop";
    public static final boolean debug = false;
    public static final String sdkVersion = "17.1.0";
}
