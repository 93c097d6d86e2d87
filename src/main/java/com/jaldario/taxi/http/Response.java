/*
 * Serializable result of an HTTP request in one of three states: parsed from JSON (succeeded),
 * built from an exception (failed), or built from neither (in progress). The JSON path reads the
 * server's isSuccess flag, error code and description, and stamps the creation time that isLive
 * compares against. ResponseFactory creates each state and is the factory Requester calls, so its
 * methods decide which Response objects a request yields.
 */
package com.jaldario.taxi.http;

import android.os.SystemClock;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Response implements Serializable {
    private static final long serialVersionUID = 994620636554571816L;
    /**
     * The server's own flag from the body, which defaults to true when the key is absent; it is
     * separate from succeeded, which only means a body was parsed.
     */
    private boolean isSuccess;
    private boolean succeeded;
    private String errorCode;
    private String errorDescription;
    private Exception exception;
    protected Map<String, Object> userInfo;
    /**
     * Set from elapsedRealtime only when built from JSON; it stays 0 for failed and in-progress
     * responses.
     */
    private long createTime;

    protected Response() {

    }

    /**
     * True while fewer than livePeriod milliseconds have passed since creation: created at 10000
     * and checked at 14000 with a period of 5000 gives 4000 < 5000, so true.
     */
    public boolean isLive(long livePeriod) {
        long current = SystemClock.elapsedRealtime();
        return (current - createTime) < livePeriod;
    }

    public Response(JSONObject json, Map<String, Object> userInfo) throws JSONException {
        this(json, null, userInfo);
    }

    public Response(String s, Map<String, Object> userInfo) throws JSONException {
        this(new JSONObject(s), null, userInfo);
    }

    public Response(Exception exception, Map<String, Object> userInfo) {
        this(null, exception, userInfo);
    }

    public Response(final Map<String, Object> userInfo) {
        this(null, null, userInfo);
    }

    /**
     * Passing both json and exception is rejected, so each Response is in exactly one state.
     */
    private Response(JSONObject json, Exception exception, Map<String, Object> userInfo) {
        if (json != null && exception != null) {
            throw new IllegalArgumentException(
                    "Illegal arguments in response");
        }

        if (json != null) {
            succeeded = true;
            isSuccess = json.optBoolean("isSuccess", true);
            errorCode = json.optString("errorCode");
            errorDescription = json.optString("errorDescription");
            createTime = SystemClock.elapsedRealtime();
        }
        this.exception = exception;
        this.userInfo = userInfo;
    }

    public long getCreateTime(){
        return createTime;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public Exception getException() {
        return exception;
    }

    public boolean isFailed() {
        return exception != null;
    }

    /**
     * Neither parsed nor failed, which is what ResponseFactory.inProgress produces.
     */
    public boolean isInProcess() {
        return succeeded == false && exception == null;
    }

    public boolean isSucceeded() {
        return succeeded;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public static class ResponseFactory {

        public Response fromData(String data,
                                 Map<String, Object> userInfo) throws JSONException {
            return new Response(data, userInfo);
        }

        public Response fromJson(JSONObject json,
                                 Map<String, Object> userInfo) throws JSONException {
            return new Response(json, userInfo);
        }

        public Response inProgress(Map<String, Object> userInfo) {
            return new Response(userInfo);
        }

        public Response fromException(Exception exception,
                                      Map<String, Object> userInfo) {
            return new Response(exception, userInfo);
        }
    }
}
