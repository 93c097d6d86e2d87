/*
 * Typed response for the bank-card lookup, which also parses an optional driverBankCard object out
 * of the JSON body. isRegistered combines the base success flag with the card's token check, so a
 * failed, in-progress or card-less response counts as not registered. The driver id comes back
 * from the userInfo map filled by the requester, and the nested factory lets the generic request
 * code build this type for each outcome.
 */
package com.jaldario.taxi.http.protocol;

import com.jaldario.taxi.http.Response;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.format.PhotoFileChecks;

public class ResponseRegistrationCheck extends Response {
    private static final long serialVersionUID = 2915528213247786586L;

    /**
     * Snapshot of the card fields; optString yields an empty string, not null, for any key absent
     * from the JSON.
     */
    public static class DriverBankCard implements Serializable {
        private static final long serialVersionUID = 2496386223337595617L;
        private String merchantToken;
        private String cardMask;
        private String phone;
        private String cardType;

        public DriverBankCard(JSONObject input) {
            this.merchantToken = input.optString("merchantToken");
            this.cardMask = input.optString("cardMask");
            this.phone = input.optString("phone");
            this.cardType = input.optString("cardType");
        }

        public String getCardMask() {
            return cardMask;
        }

        public String getCardType() {
            return cardType;
        }

        public String getMerchantToken() {
            return merchantToken;
        }

        public String getPhone() {
            return phone;
        }

        public boolean isRegistered() {
            // Registration is judged only by whether PhotoFileChecks accepts the merchant token;
            // the other fields are not consulted.
            return PhotoFileChecks.isValidToken(merchantToken);
        }
    }

    private DriverBankCard driverBankCard;

    public ResponseRegistrationCheck(String data, Map<String, Object> userInfo) throws JSONException {
        // Parses the text and reuses the JSON constructor; malformed text throws JSONException
        // before any field is set.
        this(new JSONObject(data), userInfo);
    }

    public boolean isRegistered() {
        return isSuccess() && driverBankCard != null && driverBankCard.isRegistered();
    }

    public ResponseRegistrationCheck(JSONObject input, Map<String, Object> userInfo) throws JSONException {
        super(input, userInfo);
        if (input != null) {
            // optJSONObject returns null when the key is missing or not an object, and in that
            // case driverBankCard is left null.
            final JSONObject driverBankCardJson = input.optJSONObject("driverBankCard");
            driverBankCard = driverBankCardJson == null ? null : new DriverBankCard(driverBankCardJson);
        }
    }

    /**
     * The exception and in-progress constructors never set driverBankCard, so getDriverBankCard
     * returns null for them.
     */
    public ResponseRegistrationCheck(Exception e, Map<String, Object> userInfo) {
        super(e, userInfo);
    }

    public ResponseRegistrationCheck(Map<String, Object> userInfo) {
        super(userInfo);
    }

    public DriverBankCard getDriverBankCard() {
        return driverBankCard;
    }

    public int getDriverId() {
        return ((Integer) userInfo.get(BankPaymentRequester.DRIVER_ID_KEY));
    }

    public static class ResponseRegistrationCheckFactory extends Response.ResponseFactory {
        @Override
        public Response fromData(String data, Map<String, Object> userInfo) throws JSONException {
            return new ResponseRegistrationCheck(data, userInfo);
        }

        @Override
        public Response fromJson(JSONObject input, Map<String, Object> userInfo) throws JSONException {
            return new ResponseRegistrationCheck(input, userInfo);
        }

        @Override
        public Response inProgress(Map<String, Object> userInfo) {
            return new ResponseRegistrationCheck(userInfo);
        }

        @Override
        public Response fromException(Exception e, Map<String, Object> userInfo) {
            return new ResponseRegistrationCheck(e, userInfo);
        }
    }
}
