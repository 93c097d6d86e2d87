/*
 * Gathers app and device identity once, at construction, and exposes it through AppInfo getters.
 * The constructor fills the version fields from the package manager, the channel from the device
 * IMEI lookup, and the device id from preference storage, then writes a process-wide http.agent
 * system property built from those values. Fields start with fallback values that stay in place
 * when a lookup fails or returns empty.
 */
package app.data;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.jaldario.db.PreferenceStorage;

import com.jaldario.taxi.utils.DeviceInfoUtils;

import com.jaldario.log.LogWriter;
import com.jaldario.taxi.AppConfig;

import java.util.UUID;

public class AppInfoImpl implements AppInfo {

    private static final String SEPARATOR = "::";
    private String versionName = "Unknown";
    private String channel = "unknown";
    private String deviceId = "null";
    private int versionCode = 0;

    public AppInfoImpl(Context context, PreferenceStorage preferencesHelper) {
        // Version info must load before the agent string below, which embeds versionName and
        // versionCode; if the lookup fails, the string carries "Unknown" and 0.
        loadVersionInfo(context);
        loadChannel(context);
        loadDeviceId(preferencesHelper);
        System.setProperty("http.agent", "Android" + SEPARATOR
                + Build.VERSION.RELEASE + SEPARATOR + Build.VERSION.SDK_INT + SEPARATOR
                + Build.MANUFACTURER + SEPARATOR + Build.MODEL + SEPARATOR + Build.PRODUCT + SEPARATOR
                + "terminal" + SEPARATOR + versionName + SEPARATOR + versionCode);
    }

    private void loadChannel(Context context) {
        String imei = DeviceInfoUtils.getDeviceImei(context);
        // Only a non-empty IMEI replaces the "unknown" default.
        if (!TextUtils.isEmpty(imei)) {
            channel = imei;
        }
    }

    private void loadVersionInfo(Context context) {
        try {
            PackageInfo packageInfo = context
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            this.versionName = packageInfo.versionName;
            this.versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogWriter.errorDefaultTagWithThrowable("can't get version of the app", e);
        }
    }

    private void loadDeviceId(PreferenceStorage preferencesHelper) {
        String id = preferencesHelper.getGuid();
        // With no stored GUID, a random UUID is made and saved with saveGuid; otherwise the stored
        // one is reused.
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            preferencesHelper.saveGuid(id);
        }
        deviceId = id;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public int getVersionCode() {
        return versionCode;
    }

    @Override
    public String getChannel() {
        return channel;
    }

    @Override
    public String getVersionName() {
        return versionName;
    }

    @Override
    public String getSecret() {
        return AppConfig.getStubValue();
    }
}
