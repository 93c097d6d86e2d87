/*
 * Reads device identity data. It returns build properties as a JSON object, returns the phone's
 * device id only while the phone-state permission is held, and checks for one manufacturer on API
 * 23.
 */
package com.jaldario.taxi.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.jaldario.log.LogWriter;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoUtils {

    public static JSONObject getDeviceInfoJson() throws JSONException {
        JSONObject deviceInfoJson = new JSONObject();

        // Release and codename are concatenated without a separator.
        deviceInfoJson.put("os", Build.VERSION.RELEASE + Build.VERSION.CODENAME);
        deviceInfoJson.put("manufacturer", Build.MANUFACTURER);
        deviceInfoJson.put("device", Build.DEVICE);
        deviceInfoJson.put("model", Build.MODEL);
        deviceInfoJson.put("product", Build.PRODUCT);
        deviceInfoJson.put("hardware", Build.HARDWARE);
        deviceInfoJson.put("board", Build.BOARD);

        return deviceInfoJson;
    }

    /**
     * Returns null when READ_PHONE_STATE is not granted, when no telephony service is available,
     * or when the lookup throws. Exceptions are logged rather than propagated, so callers must
     * handle null.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceImei(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager)
                    context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            return telephonyManager != null ? telephonyManager.getDeviceId() : null;
        } catch (Exception e) {
            LogWriter.errorDefaultTagWithThrowable("getDeviceImei()", e);
            return null;
        }
    }

    /**
     * True only when the manufacturer string matches one of three spellings, ignoring case, and
     * the SDK level is exactly Build.VERSION_CODES.M (API 23).
     */
    public static boolean isLgMarshmallow() {
        boolean isLG = Build.MANUFACTURER.equalsIgnoreCase("LGE") || Build.MANUFACTURER.equalsIgnoreCase("LG") || Build.MANUFACTURER.equalsIgnoreCase("LG Electronics");
        boolean isM = Build.VERSION.SDK_INT == Build.VERSION_CODES.M;
        return isLG && isM;
    }
}
