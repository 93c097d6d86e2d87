/*
 * Pairs a city id with a lookup over all cities; the no-argument constructor leaves id 0 and no
 * lookup.
 */
package com.jaldario.taxi.bridge.services.cities;

import com.jaldario.data.CityData;
import com.jaldario.location.GeoPoint;

import java.util.List;

public class CityRef {

    private int cityId;

    private CityLookup cityLookup;

    public CityRef() {

    }

    public CityRef(List<CityData> allCities, int cityId) {
        this.cityId = cityId;
        cityLookup = new CityLookup(allCities, cityId);
    }

    public boolean isCityListEmpty() {
        return cityLookup == null || cityLookup.isEmpty();
    }

    public int getCityId() {
        return cityId;
    }

    /**
     * Dereferences the lookup and its city directly, so check isCityResolved first.
     */
    public GeoPoint getCityPosition() {
        return cityLookup.getCity().getPos();
    }

    public boolean isCityResolved() {
        // Id -1 counts as resolved even though no city object exists for it.
        return (cityId == -1) || (cityLookup != null && cityLookup.getCity() != null);
    }

    public double getCityRadius() {
        return cityLookup.getCity().getRadius();
    }
}
