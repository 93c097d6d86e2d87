/*
 * Common base for server replies, with the code value and error fields that subclasses inherit.
 */
package com.jaldario.network.responses;

import android.text.TextUtils;

import java.io.Serializable;

import androidx.annotation.Nullable;

public class BaseResponse implements Serializable {

    /* Поля */
    private int                             code;
    private String                          errorCode;
    private String                          errorDescription;
    private boolean                         isSuccess;
    private boolean                         success;
    /* Статические поля */
    private static final long serialVersionUID = 994620636554571816L;
    /* Методы */
    public static <T extends BaseResponse>T create(@Nullable T source, int code) {
        // A null source passes through unchanged, so callers still need their own null check.
        if (source != null) {
            source.setCode(code);
        }
        return source;
    }
    public int getCode() {
        return code;
    }
    public String getErrorCode() {
        // A null or empty code becomes UNKNOWN, so callers never receive null.
        if (!TextUtils.isEmpty(errorCode)) {
            return errorCode;
        }
        return "UNKNOWN";
    }
    public String getErrorDescription() {
        // A null or empty description likewise falls back to a fixed text.
        if (!TextUtils.isEmpty(errorDescription)) {
            return errorDescription;
        }
        return "unknown error";
    }
    public boolean isSuccess() {
        // The reply counts as successful if either of its two success flags is set, so both JSON
        // spellings are accepted.
        return isSuccess|| success;
    }
    public void setCode(int code) {
        this.code = code;
    }
}
