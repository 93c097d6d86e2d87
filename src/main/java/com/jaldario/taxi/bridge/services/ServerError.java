/*
 * Holds a server error's code, description and order state, and turns them into text for the user.
 * The state is shared across instances through a static field: a constructor given an empty state
 * takes the last non-empty one passed to any earlier constructor, so the order of construction
 * affects the result. buildMessage picks a localized status text for two specific codes and
 * appends raw details for admins.
 */
package com.jaldario.taxi.bridge.services;

import android.content.Context;
import android.text.TextUtils;

import com.jaldario.taptaxi.R;

public class ServerError {
    private String errorCode;
    private String errorDescription;
    private String rawErrorCode;
    private String state;
    /**
     * Shared by all instances; null until some constructor receives a non-empty state, then holds
     * the most recent one.
     */
    private static String lastState;

    public ServerError(final String errorCode, final String errorDescription, final String state) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.rawErrorCode = errorCode;

        // TextUtils.isEmpty treats null and "" alike, so both fall back to the remembered state.
        if (!TextUtils.isEmpty(state)) {
            this.state = state;
            lastState = state;
        } else {
            this.state = lastState;
        }
    }

    public String buildMessage(Context context, boolean isAdmin) {
        String result;
        // rawErrorCode is a copy of errorCode, so this branch runs only when the code is null or
        // empty and gives, for example, ": description".
        if (TextUtils.isEmpty(rawErrorCode)) {
            result = errorCode + ": " + errorDescription;
        } else {
            result = rawErrorCode;
            if (state != null) {
                // Для этих кодов ошибок сообщение берётся по статусу.
                if (rawErrorCode.equals("DRIVER_WRONG_STATE") || rawErrorCode.equals("NO_AUTHORIZATION")) {
                    // A state outside these five values leaves result as the raw code; for
                    // example, code NO_AUTHORIZATION with state BLOCKED gives the
                    // BAEC_STATUS_BLOCKED string.
                    switch (state) {
                        case "DELETED":
                            result = context.getString(R.string.BAEC_STATUS_DELETED);
                            break;
                        case "REPEAT":
                            result = context.getString(R.string.BAEC_STATUS_REPEAT);
                            break;
                        case "NEW":
                            result = context.getString(R.string.BAEC_STATUS_NEW);
                            break;
                        case "REJECTED":
                            result = context.getString(R.string.BAEC_STATUS_REJECTED);
                            break;
                        case "BLOCKED":
                            result = context.getString(R.string.BAEC_STATUS_BLOCKED);
                            break;
                    }
                }
            }

            // String concatenation writes a null state as the text "null".
            if (isAdmin) {
                result += "\n\n";
                result += errorCode + ": " + errorDescription;
                result += "\n";
                result += state;
            }
        }

        return result;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getRawErrorCode() {
        return rawErrorCode;
    }

    public String getState() {
        return state;
    }

}
