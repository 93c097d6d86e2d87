/*
 * Reply with the driver's desired place and home city, each turned into a small data object on
 * request.
 */
package com.jaldario.network.responses;

import android.text.TextUtils;

import com.jaldario.taxi.bridge.data.DesiredCity;
import com.jaldario.taxi.bridge.data.HomeCity;

public class DesiredPlaceResponse extends BaseResponse {

    /* Поля */
    private String desiredPlaceName;
    private double desiredPlaceLat;
    private double desiredPlaceLon;
    private String homeCityName;
    private double homeCityLat;
    private double homeCityLon;

    /* Методы */
    public DesiredCity getDesiredCity() {
        // A null or empty name becomes an empty string, and missing coordinates stay 0 as
        // primitive defaults.
        return new DesiredCity(!TextUtils.isEmpty(desiredPlaceName) ? desiredPlaceName : "", desiredPlaceLat, desiredPlaceLon);
    }
    public HomeCity getHomeCity() {
        // Builds a new HomeCity on each call, with the same empty-name rule.
        return new HomeCity(!TextUtils.isEmpty(homeCityName) ? homeCityName : "", homeCityLat, homeCityLon);
    }
}
