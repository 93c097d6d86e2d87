/*
 * Room type converter pair that stores a GeoPoint as JSON text through Gson, with null passed
 * through as null in both directions.
 */
package com.jaldario.data.compatibility;

import androidx.room.TypeConverter;

import com.jaldario.location.GeoPoint;

public class GeoPointJsonConverter {

    @TypeConverter
    public GeoPoint parsePoint(String pointString) {
        if (pointString == null)
            return null;
        // Malformed or mismatched JSON returns null instead of throwing, so a bad column reads as
        // absent.
        try {
            return new com.google.gson.Gson().fromJson(pointString,
                    new com.google.gson.reflect.TypeToken<GeoPoint>() {}.getType());
        } catch (Exception ex) {
            return null;
        }
    }

    @TypeConverter
    public String toJson(GeoPoint cityCenter) {
        if (cityCenter == null) return null;
        return new com.google.gson.Gson().toJson(cityCenter, new com.google.gson.reflect.TypeToken<GeoPoint>() {}.getType());
    }

}
