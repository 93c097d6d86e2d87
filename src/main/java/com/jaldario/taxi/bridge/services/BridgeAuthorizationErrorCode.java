/*
 * Lists the authorization failure codes the bridge can report. `getByName` maps a server string to
 * a constant by exact, case-sensitive match with the constant's name. `toString(Context)` turns a
 * code into a localized message taken from string resources.
 */
package com.jaldario.taxi.bridge.services;

import android.content.Context;

import com.jaldario.taptaxi.R;

public enum BridgeAuthorizationErrorCode {
    WRONG_PHONE_FORMAT,
    REMOTE_SERVICE_IS_UNAVAILABLE,
    DRIVER_WRONG_CALLSIGN_OR_CITY_ID,
    TOO_MANY_ATTEMPTS,
    DRIVER_WRONG_CONTRACT_NUMBER,
    DRIVER_WRONG_PASSWORD,
    DRIVER_WRONG_STATE,
    NO_AUTHORIZATION,
    UNKNOWN;

    /**
     * Returns null, not `UNKNOWN`, when the name is null, empty, or matches no constant. For
     * example, "TOO_MANY_ATTEMPTS" gives `TOO_MANY_ATTEMPTS`, while "too_many_attempts" gives
     * null. Callers must therefore handle null.
     */
    public static BridgeAuthorizationErrorCode getByName(String name) {
        BridgeAuthorizationErrorCode[] codes = BridgeAuthorizationErrorCode.values();
        if (name == null || "".equals(name))
            return null;
        for (BridgeAuthorizationErrorCode code : codes) {
            if (code.toString().equals(name)) {
                return code;
            }
        }
        return null;
    }

    /**
     * Each of the nine constants has its own case. The `default` branch is reached only if a
     * constant is added without a matching case.
     */
    public String toString(Context ctx) {
        switch (this) {
            case WRONG_PHONE_FORMAT:
                return ctx.getString(R.string.BAEC_WRONG_PHONE_FORMAT_LONG);
            case REMOTE_SERVICE_IS_UNAVAILABLE:
                return ctx.getString(R.string.BAEC_REMOTE_SERVICE_IS_UNAVAILABLE);
            case DRIVER_WRONG_CALLSIGN_OR_CITY_ID:
                return ctx.getString(R.string.BAEC_WRONG_PHONE_FORMAT_LONG);
            case TOO_MANY_ATTEMPTS:
                return ctx.getString(R.string.BAEC_TOO_MANY_ATTEMPTS);
            case DRIVER_WRONG_CONTRACT_NUMBER:
                return ctx.getString(R.string.BAEC_DRIVER_WRONG_CONTRACT_NUMBER);
            case DRIVER_WRONG_PASSWORD:
                return ctx.getString(R.string.BAEC_DRIVER_WRONG_PASSWORD);
            case DRIVER_WRONG_STATE:
                return ctx.getString(R.string.BAEC_DRIVER_WRONG_STATE);
            case UNKNOWN:
                return ctx.getString(R.string.BAEC_UNKNOWN);
            case NO_AUTHORIZATION:
                return ctx.getString(R.string.BAEC_NO_AUTHORIZATION);
            default:
                return ctx.getString(R.string.No_authorization);
        }
    }
}
