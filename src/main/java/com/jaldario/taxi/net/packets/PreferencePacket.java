/*
 * Holds preference data as a JSON string, which is the entire body in both directions. The
 * constructors serialise a single name and value pair. getPreferences parses whatever string is
 * held as a JSON array of Preference and returns it as an array. The string constants name the
 * preferences a caller can pass as prefName.
 */
package com.jaldario.taxi.net.packets;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.GzipDataWriter;
import com.jaldario.taxi.data.Preference;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;
import java.util.List;

public class PreferencePacket extends Packet
{
    private String preferenceJson;

    public Preference[] getPreferences() {
        // Gson needs the anonymous TypeToken subclass to keep the List element type, which is
        // erased at runtime.
        Type functionsType = new TypeToken<List<Preference>>() {
        }.getType();
        List<Preference> prefs = new Gson().fromJson(preferenceJson, functionsType);
        // Expects the JSON to be an array; the result is a new array in list order.
        return prefs.toArray(new Preference[prefs.size()]);
    }

    // Marks a parameter that holds one of the preference names below
    @Retention(RetentionPolicy.SOURCE)
    public @interface Marker {
    }

    public static final String GREEN_WAVE = "greenWave";
    public static final String AUTO_REGISTRATION = "autoRegistration";
    public static final String ORDER_QUERY_PERIOD = "orderQueryPeriod";

    PreferencePacket() {
        super((byte) 87);
        preferenceJson = new Gson().toJson(new Preference());
    }

    public PreferencePacket(@Marker String prefName, Object value) {
        super((byte) 87);
        // Serialises the value with Gson, so it must be something Gson can turn into JSON.
        preferenceJson = new Gson().toJson(new Preference(prefName, value));
    }

    @Override
    void readBody(DataReader dis) throws IOException {
        preferenceJson = dis.readString();
    }

    @Override
    void writeBody(GzipDataWriter dos) throws Exception {
        dos.writeString(preferenceJson);
    }
}
