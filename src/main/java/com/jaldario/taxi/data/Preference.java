package com.jaldario.taxi.data;

import com.google.gson.annotations.SerializedName;

/**
 * One driver preference as PreferencePacket carries it in JSON: a name (PreferencePacket.GREEN_WAVE,
 * AUTO_REGISTRATION, ORDER_QUERY_PERIOD) and its value.
 */
public class Preference {

    @SerializedName("name")
    private String name;

    @SerializedName("value")
    private Object value;

    public Preference() {
    }

    public Preference(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
