/*
 * Typed response for the SMS-code call; it carries no parsed fields of its own beyond the base
 * Response. The driver id and phone are read back from the userInfo map that the requester filled
 * under DRIVER_ID_KEY and PHONE_KEY. The nested factory picks the matching constructor for raw
 * data, JSON, an exception or an in-progress placeholder.
 */
package com.jaldario.taxi.http.protocol;

import com.jaldario.taxi.http.Response;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseSendSms extends Response {
    private static final long serialVersionUID = 8927444348320120693L;

    public ResponseSendSms(String data, Map<String, Object> userInfo) throws JSONException {
        super(data, userInfo);
    }

    public ResponseSendSms(JSONObject input, Map<String, Object> userInfo) throws JSONException {
        super(input, userInfo);
    }

    public ResponseSendSms(Exception e, Map<String, Object> userInfo) {
        super(e, userInfo);
    }

    public ResponseSendSms(Map<String, Object> userInfo) {
        super(userInfo);
    }

    public int getDriverId() {
        // The cast requires an Integer under DRIVER_ID_KEY; an absent entry fails on unboxing.
        return ((Integer) userInfo.get(BankPaymentRequester.DRIVER_ID_KEY));
    }

    public String getPhone() {
        // Returns null if no phone was stored.
        return ((String) userInfo.get(BankPaymentRequester.PHONE_KEY));
    }

    public static class ResponseSendSmsFactory extends Response.ResponseFactory {
        @Override
        public Response fromData(String data, Map<String, Object> userInfo) throws JSONException {
            return new ResponseSendSms(data, userInfo);
        }

        @Override
        public Response fromJson(JSONObject input, Map<String, Object> userInfo) throws JSONException {
            return new ResponseSendSms(input, userInfo);
        }

        @Override
        public Response inProgress(Map<String, Object> userInfo) {
            return new ResponseSendSms(userInfo);
        }

        @Override
        public Response fromException(Exception e, Map<String, Object> userInfo) {
            return new ResponseSendSms(e, userInfo);
        }
    }
}
