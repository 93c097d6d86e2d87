/*
 * Typed response for the driver registration call; it adds only accessors that read back the
 * driver id and phone code the requester put into userInfo. The nested factory lets the generic
 * request code build this subclass for each outcome: raw data, parsed JSON, an exception, or a
 * still-running request.
 */
package com.jaldario.taxi.http.protocol;

import com.jaldario.taxi.http.Response;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseRegistration extends Response {
    private static final long serialVersionUID = -4118692133823042119L;

    public ResponseRegistration(String data, Map<String, Object> userInfo) throws JSONException {
        super(data, userInfo);
    }

    public ResponseRegistration(JSONObject input, Map<String, Object> userInfo) throws JSONException {
        super(input, userInfo);
    }

    public ResponseRegistration(Exception e, Map<String, Object> userInfo) {
        super(e, userInfo);
    }

    public ResponseRegistration(Map<String, Object> userInfo) {
        super(userInfo);
    }

    public int getDriverId() {
        // Unboxes the Integer stored under DRIVER_ID_KEY; if the key is missing, unboxing throws a
        // NullPointerException here.
        return ((Integer) userInfo.get(BankPaymentRequester.DRIVER_ID_KEY));
    }

    public String getPhoneCode() {
        return ((String) userInfo.get(BankPaymentRequester.PHONE_CODE_KEY));
    }

    /**
     * Each factory method maps one-to-one onto the constructor that takes the same arguments.
     */
    public static class ResponseRegistrationFactory extends Response.ResponseFactory {
        @Override
        public Response fromData(String data, Map<String, Object> userInfo) throws JSONException {
            return new ResponseRegistration(data, userInfo);
        }

        @Override
        public Response fromJson(JSONObject input, Map<String, Object> userInfo) throws JSONException {
            return new ResponseRegistration(input, userInfo);
        }

        @Override
        public Response inProgress(Map<String, Object> userInfo) {
            return new ResponseRegistration(userInfo);
        }

        @Override
        public Response fromException(Exception e, Map<String, Object> userInfo) {
            return new ResponseRegistration(e, userInfo);
        }
    }
}
