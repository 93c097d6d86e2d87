/*
 * Builds the implicit ACTION_VIEW intents whose resolvers MapIntents lists, one with a
 * google.navigation: URI and one with a geo: URI. With an order type, the navigation URI targets
 * the pickup coordinates, or the address text of a BridgeOrder, while the geo URI is set only for
 * a BridgeOrder, from its pickup coordinates. Without an order type, both target the destination
 * point when it is non-zero. Otherwise the intent keeps a shared placeholder, which MapIntents
 * detects by reference and clears.
 */
package com.jaldario.taxi.utils.intents.map;

import android.content.Intent;
import android.net.Uri;

import com.jaldario.taxi.bridge.data.BridgeOrder;
import com.jaldario.taxi.data.DetailedOrder;

class MapUriIntents {

    /**
     * Placeholders kept as data when no target is chosen; MapIntents compares against these exact
     * objects, so they must stay shared constants.
     */
    static final Uri GOOGLE_NAV_EMPTY_URI = Uri.parse("google.navigation:q=0,0");
    static final Uri GEO_EMPTY_URI = Uri.parse("geo:0,0");

    /**
     * title only decides the form and never enters the URI. With a title and addHexMark, lat 55.75
     * and lon 37.61 give "geo:0,0?q=55.75,37.61"; every other case gives "geo:55.75,37.61".
     */
    private static Uri buildGeoUri(double lat, double lon, String title, boolean addHexMark) {
        if (title == null || title.length() == 0) {
            return Uri.parse("geo:" + lat + "," + lon);
        }
        if (addHexMark) {
            return Uri.parse("geo:0,0?q=" + lat + "," + lon);
        } else {
            return Uri.parse("geo:" + lat + "," + lon);
        }
    }

    static Intent buildGoogleNavIntent(DetailedOrder order,
                                       DetailedOrder.OrderType orderType) {
        String addressFrom = "";
        String addressTo = "";
        boolean useGeoPosition = true;
        // Stays GOOGLE_NAV_EMPTY_URI when order is null, or when there is no order type and the
        // destination point is zero.
        Uri data = GOOGLE_NAV_EMPTY_URI;

        if (order != null) {
            if (order.getAddress() != null)
                addressFrom = order.getAddress().toString();
            if (order.getAddressTo() != null)
                addressTo = order.getAddressTo().toString();
            if (order instanceof BridgeOrder) {
                useGeoPosition = false;
                addressFrom = ((BridgeOrder) order).getBridgeAddressFrom()
                        .getLongCityStreetHouse();
                addressTo = ((BridgeOrder) order).getBridgeAddressTo()
                        .getLongCityStreetHouse();
            }
            if (orderType != null) {
                double lat = order.getPoint().getLatitude();
                double lon = order.getPoint().getLongitude();
                if (useGeoPosition) {
                    data = Uri.parse("google.navigation:q=" + lat + "," + lon);
                } else {
                    // A BridgeOrder is addressed by encoded text: "Main St 1" becomes
                    // "google.navigation:q=Main%20St%201".
                    data = Uri.parse("google.navigation:q=" + Uri.encode(addressFrom));
                }
            } else {
                if (!order.getPointTo().isZero()) {
                    data = Uri.parse("google.navigation:q=" + order.getPointTo().getLatitude() + "," + order.getPointTo().getLongitude());
                }
            }

        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(data);
        // NEW_TASK and CLEAR_TOP are set on the base intent, so each resolved copy made in
        // MapIntents carries them too.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return intent;
    }

    public static Intent buildGeoIntent(DetailedOrder order, DetailedOrder.OrderType orderType) {
        String addressFrom = "";
        String addressTo = "";
        boolean useGeoPosition = true;
        Uri data = GEO_EMPTY_URI;

        if (order != null) {
            if (order.getAddress() != null)
                addressFrom = order.getAddress().toString();
            if (order.getAddressTo() != null)
                addressTo = order.getAddressTo().toString();
            if (order instanceof BridgeOrder) {
                useGeoPosition = false;
                addressFrom = ((BridgeOrder) order).getBridgeAddressFrom()
                        .getLongCityStreetHouse();
                addressTo = ((BridgeOrder) order).getBridgeAddressTo()
                        .getLongCityStreetHouse();
            }
            if (orderType != null) {
                // Only a BridgeOrder sets data here, and other orders keep GEO_EMPTY_URI.
                // addHexMark is false, so the result is always "geo:lat,lon" from the pickup
                // point.
                if (!useGeoPosition) {
                    data = buildGeoUri(order.getPoint().getLatitude(), order
                            .getPoint().getLongitude(), addressFrom,
                            useGeoPosition);
                }
            } else {
                if (!order.getPointTo().isZero()) {
                    // The destination uses the query form when addressTo is non-empty, giving for
                    // example "geo:0,0?q=55.75,37.61".
                    data = buildGeoUri(order.getPointTo().getLatitude(), order
                            .getPointTo().getLongitude(), addressTo, true);
                }
            }

        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(data);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return intent;
    }
}
