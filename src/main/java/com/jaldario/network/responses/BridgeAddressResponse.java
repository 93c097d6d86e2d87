/*
 * Parsed reply of the city lookup. getCities turns each Place in result into a BridgeCity, and
 * Place carries the name, coordinates and population data that the conversion can read.
 */
package com.jaldario.network.responses;

import com.jaldario.location.GeoPoint;
import com.jaldario.taxi.bridge.data.BridgeCity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BridgeAddressResponse implements Serializable {

    /* Поля */
    private List<Place> result;
    private List<Place> settlements;

    public boolean isSuccess() {
        // Success means only that result was present, and an empty list still counts as success.
        return result != null;
    }
    public List<BridgeCity> getCities() {
        if (result != null) {
            // Builds a fresh list on each call, keeping the order of result.
            List<BridgeCity> list = new ArrayList<>();
            for (Place place : result) {
                list.add(new BridgeCity(place));
            }
            return list;
        }
        // Returns null, not an empty list, when result is absent, so callers must check before
        // iterating.
        return null;
    }
    /**
     * One city entry, with coordinates in a nested Pos and zone data in TimeZone.
     */
    public static class Place implements Serializable {

        /* Поля */
        private String          city;
        private boolean         bigCity;
        private boolean         hasStreets;
        private String          longCity;
        private double          importance;
        private boolean         myAddress;
        private int             id;
        private long            population;
        private Pos             pos;
        private TimeZone        timezone;

        public String getCity() {
            return city;
        }

        public GeoPoint getGeopoint() {
            // A missing pos yields a default GeoPoint from the no-argument constructor instead of
            // null.
            return pos != null ? new GeoPoint(pos.getLat(), pos.getLon()) : new GeoPoint();
        }

        public int getId() {
            return id;
        }

        public double getImportance() {
            return importance;
        }

        public String getLongCity() {
            return longCity;
        }

        public long getPopulation() {
            return population;
        }

        public Pos getPos() {
            return pos;
        }

        public TimeZone getTimezone() {
            return timezone;
        }

        /* Геттеры */
        public boolean isBigCity() {
            return bigCity;
        }

        public boolean isHasStreets() {
            return hasStreets;
        }

        public boolean isMyAddress() {
            return myAddress;
        }
    }

    /**
     * Latitude and longitude pair as sent by the server.
     */
    public static class Pos implements Serializable {

        /* Поля */
        private double lat;
        private double lon;

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }
    }

    /**
     * Zone name with offset and offsetMSK values as sent by the server.
     */
    public static class TimeZone implements Serializable {

        /* Поля */
        private String name;
        private int offset;
        private int offsetMSK;
    }
}
