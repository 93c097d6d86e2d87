/*
 * Holds six strings that describe a device. They are set once in the constructor and then only
 * read back through the getters, and fromJson builds an instance from a JSON object.
 */
package com.jaldario.taxi.security;

import org.json.JSONException;
import org.json.JSONObject;

class DeviceInfo {
    private String product;
    private String device;
    private String os;
    private String model;
    private String hardware;
    private String manufacturer;

    public DeviceInfo(String product, String device, String os, String model, String hardware, String manufacturer) {
        this.product = product;
        this.device = device;
        this.os = os;
        this.model = model;
        this.hardware = hardware;
        this.manufacturer = manufacturer;
    }

    /**
     * product and device are read with optString, so a missing key gives a default value. os,
     * model, hardware and manufacturer use getString, so the whole call throws JSONException if
     * any one of them is absent.
     */
    public static DeviceInfo fromJson(JSONObject jsonObject) throws JSONException {
        DeviceInfo info = new DeviceInfo(
                jsonObject.optString("product"),
                jsonObject.optString("device"),
                jsonObject.getString("os"),
                jsonObject.getString("model"),
                jsonObject.getString("hardware"),
                jsonObject.getString("manufacturer")
        );
        return info;
    }

    public String getOs() {
        return os;
    }

    public String getDevice() {
        return device;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getHardware() {
        return hardware;
    }

    public String getProduct() {
        return product;
    }

    public String getModel() {
        return model;
    }


}
