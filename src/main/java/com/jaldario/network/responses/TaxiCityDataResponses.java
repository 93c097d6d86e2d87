/*
 * Merges the reply's two city lists, cities followed by i_cities, into one new list and stamps
 * each entry with the current time in milliseconds.
 */
package com.jaldario.network.responses;

import com.jaldario.data.CityData;

import java.util.ArrayList;
import java.util.List;

public class TaxiCityDataResponses extends BaseResponse {

    private List<CityData> cities;
    private List<CityData> i_cities;

    /**
     * The stamp is written onto the shared CityData objects, so lists from getCities and
     * getTestCities see it too. Each call restamps them, and a null list is skipped.
     */
    public List<CityData> getAll() {
        List<CityData> result = new ArrayList<>();
        if (cities != null) {
            result.addAll(cities);
        }
        if (i_cities != null) {
            result.addAll(i_cities);
        }
        for (CityData data : result) {
            data.setUpdatedAt(System.currentTimeMillis());
        }
        return result;
    }

    /**
     *
     * @return
     * The cities
     */
    public List<CityData> getCities() {
        return cities;
    }

    /**
     *
     * @return
     * The test cities
     */
    public List<CityData> getTestCities() {
        return i_cities;
    }

}
