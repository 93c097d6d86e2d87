/*
 * Declares the serializable contract for an address with an optional street, house, label and
 * position, plus short and long text forms built from city, street and house. The nested
 * comparator sorts by the distance value that callers store through setDistance, so distances must
 * be set before sorting.
 */
package com.jaldario.data.compatibility;

import com.jaldario.location.GeoPoint;

import java.io.Serializable;
import java.util.Comparator;

public interface AddressWrapper extends Serializable {

    class DistanceComparator implements Comparator<AddressWrapper> {
        @Override
        public int compare(AddressWrapper addressWrapper, AddressWrapper t1) {
            // Double.compare gives ascending order, e.g. 1.5 before 3.0, and puts NaN after every
            // number.
            return Double.compare(addressWrapper.getDistance(),t1.getDistance());
        }
    }

    GeoPoint getGeoPoint();

    GeoPoint getCostGeoPoint();

    boolean hasPos();

    CityWrapper getCity();

    boolean hasStreet();

    String getStreet();

    boolean hasHouse();

    boolean isMy();

    boolean setMy(boolean _my);

    String getHouse();

    String getLabel();

    boolean hasLabel();

    String getStreetHouse();

    String getLongCity();

    String getLongCityStreet();

    String getLongCityStreetHouse();

    String getShortCity();

    String getShortCityStreet();

    String getShortCityStreet(String city);

    String getShortCityStreetHouse();

    String getShortCityStreetHouse(String city);

    boolean isInexactCoords();

    double getDistance();

    void setDistance(double _distance);

    boolean isBigCity();
}
