/*
 * Builds and sends the three driver bank-card HTTP calls: sending an SMS code to a phone,
 * registering the driver with that code, and fetching the driver's registered card. Each public
 * method packs the driver id, plus the phone or code, into a userInfo map and builds a URL under
 * the shared bank_payment base together with a per-driver signature. It then hands these to the
 * inherited request() along with a factory for the matching Response subclass. The response
 * classes read the same map keys back, so the keys and value types used here must stay in step
 * with their getters.
 */
package com.jaldario.taxi.http.protocol;

import android.net.Uri;

import com.jaldario.log.LogWriter;
import com.jaldario.taxi.http.Requester;

import app.data.AppDependencies;

import java.util.HashMap;
import java.util.Map;

public class BankPaymentRequester extends Requester {
    public static final String REGISTRATION = "REGISTRATION";
    public static final String REGISTRATION_CHECK = "REGISTRATION_CHECK";
    public static final String SEND_SMS = "SEND_SMS";
    /**
     * Supplies the city id, server URL, web port, app info and request signing used for every URL
     * and signature.
     */
    private final AppDependencies repoHelper;
    public static final String PHONE_KEY = "phone";
    public static final String DRIVER_ID_KEY = "driver_id";
    public static final String PHONE_CODE_KEY = "phone_code";

    public BankPaymentRequester(AppDependencies repoHelper) {
        this.repoHelper = repoHelper;
    }

    @Override
    protected String getLogTag() {
        return "http.bank";
    }

    @Override
    public void onDriverCode(final int driverId, final String phoneCode) {
        final Map<String, Object> userInfo = new HashMap<>();
        // Stored as a boxed Integer; ResponseRegistration.getDriverId casts it back to Integer, so
        // any other type here would fail there.
        userInfo.put(DRIVER_ID_KEY, driverId);
        userInfo.put(PHONE_CODE_KEY, phoneCode);
        // The phone code is URL-encoded because it is free text; the int driver id needs no
        // encoding.
        final ResponseRegistration responseRegistration = (ResponseRegistration) request(REGISTRATION,
                buildBaseUrl() + "registerDriver.json?driverId=" + driverId + "&phoneCode=" + Uri.encode(phoneCode),
                buildSignature(driverId),
                new ResponseRegistration.ResponseRegistrationFactory(), userInfo);
        // A null return is logged as a newly started request, anything else as one still pending.
        if (responseRegistration == null) {
            LogWriter.debugDefaultTag("register: driverId=" + driverId + " phoneCode=" + phoneCode + " started");
        } else {
            LogWriter.debugDefaultTag("register: driverId=" + driverId + " phoneCode=" + phoneCode + " in process, wait");
        }
    }

    @Override
    public void onDriverArrived(final int driverId) {
        final Map<String, Object> userInfo = new HashMap<>();
        userInfo.put(DRIVER_ID_KEY, driverId);
        final ResponseRegistrationCheck responseRegistrationCheck = (ResponseRegistrationCheck) request(REGISTRATION_CHECK,
                buildBaseUrl() + "getDriverBankCard?driverId=" + driverId,
                buildSignature(driverId),
                new ResponseRegistrationCheck.ResponseRegistrationCheckFactory(),
                userInfo);
        if (responseRegistrationCheck == null) {
            LogWriter.debugDefaultTag("checkRegistered: driverId=" + driverId + " started");
        } else {
            LogWriter.debugDefaultTag("checkRegistered: driverId=" + driverId + " in process, wait");
        }

    }

    @Override
    public void onDriverPhone(final int driverId, final String phone) {
        final Map<String, Object> userInfo = new HashMap<>();
        userInfo.put(DRIVER_ID_KEY, driverId);
        userInfo.put(PHONE_KEY, phone);
        final ResponseSendSms responseSendSms = (ResponseSendSms) request(SEND_SMS,
                buildBaseUrl() + "sendSmsCode?driverId=" + driverId + "&phone=" + Uri.encode(phone),
                buildSignature(driverId),
                new ResponseSendSms.ResponseSendSmsFactory(), userInfo);
        if (responseSendSms == null) {
            LogWriter.debugDefaultTag("sendSms: driverId=" + driverId + " phone=" + phone + " started");
        } else {
            LogWriter.debugDefaultTag("sendSms: driverId=" + driverId + " phone=" + phone + " in process, wait");
        }
    }

    private String buildBaseUrl() {
        return buildHostUrl() + ":" + repoHelper.getCityDataWebPort() + "/TaxiWebOrder/taxi/bank_payment/";
    }


    private String buildSignature(int driverId) {
        return repoHelper.signRequest(driverId, repoHelper.getAppInfo().getSecret());
    }

    private String buildHostUrl() {
        // City id 151 is sent to a fixed private-network address; every other city uses the
        // configured server URL, and both use plain http.
        return "http://" + (repoHelper.getCityId() == 151 ? "192.168.0.151" : repoHelper.getServerUrl());
    }
}
