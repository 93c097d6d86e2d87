/*
 * Produces display texts for a bridge order: the driver's distance to the pickup point, the joined
 * list of extra addresses, and the desired time. The two distance methods share the same guard and
 * format choice and differ only in a " - " prefix.
 */
package com.jaldario.taxi.utils;

import android.content.Context;

import com.jaldario.location.GeoPoint;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.bridge.data.BridgeAddress;
import com.jaldario.taxi.bridge.data.BridgeOrder;

import app.messaging.DateFormatter;

import java.util.List;

public class OrderTextUtils {
    /**
     * Returns an empty string unless the driver point and both the geo point and the cost geo
     * point of the pickup address are present. The distance runs from the driver to the pickup geo
     * point. It is formatted with Km_exact when the pickup point is marked explicit, otherwise
     * with Km_inexact.
     */
    public static String getDistanceDescription(Context context, BridgeOrder order, GeoPoint driverGeoPoint) {
        GeoPoint stopGeoPoint = order.getBridgeAddressFrom().getGeoPoint();
        GeoPoint fromGeoPoint = order.getBridgeAddressFrom().getCostGeoPoint();
        if (driverGeoPoint == null || stopGeoPoint == null || fromGeoPoint == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        double distance = driverGeoPoint.getDistanceTo(stopGeoPoint);
        if (order.isAddressFromGeoPointExplicit()) {
            sb.append(context.getString(R.string.Km_exact, distance));
        } else {
            sb.append(context.getString(R.string.Km_inexact, distance));
        }


        return sb.toString();
    }

    /**
     * Joins each extra address's long city-street-house text with ", ", leaving no trailing
     * separator, so addresses A and B give "A, B". A null or empty list gives an empty string.
     */
    public static CharSequence getAdditionalAddressesText(BridgeOrder order) {
        final List<BridgeAddress> additionalAddresses = order.getBridgeOrderBase().getAdditionalAddresses();
        if (additionalAddresses == null || additionalAddresses.size() == 0) {
            return "";
        }

        final StringBuilder result = new StringBuilder();
        for (int i = 0; i < additionalAddresses.size(); i++) {
            final StringBuilder resultItem = new StringBuilder();
            BridgeAddress address = additionalAddresses.get(i);
            resultItem.append(address.getLongCityStreetHouse());
            result.append(resultItem);
            if (i < additionalAddresses.size() - 1) {
                result.append(", ");
            }
        }
        return result.toString();
    }


    /**
     * Returns the same text as getDistanceDescription prefixed with " - " for appending to another
     * line. The guard's empty string is returned without the prefix.
     */
    public static String getDistanceSuffix(Context context, BridgeOrder order, GeoPoint driverGeoPoint) {
        GeoPoint stopGeoPoint = order.getBridgeAddressFrom().getGeoPoint();
        GeoPoint fromGeoPoint = order.getBridgeAddressFrom().getCostGeoPoint();
        if (driverGeoPoint == null || stopGeoPoint == null || fromGeoPoint == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        sb.append(" - ");
        double distance = driverGeoPoint.getDistanceTo(stopGeoPoint);
        if (order.isAddressFromGeoPointExplicit()) {

            sb.append(context.getString(R.string.Km_exact, distance));
        } else {
            sb.append(context.getString(R.string.Km_inexact, distance));
        }


        return sb.toString();
    }

    /**
     * Uses the same emptiness test as getAdditionalAddressesText, so it is true exactly when that
     * method joins at least one address.
     */
    public static boolean hasAdditionalAddresses(BridgeOrder order) {
        List<BridgeAddress> additionalAddresses = order.getBridgeOrderBase().getAdditionalAddresses();
        return (additionalAddresses != null) && additionalAddresses.size() > 0;
    }


    /**
     * Delegates to DateFormatter.formatDateOrToday with the order's desired time.
     */
    public static String getDesiredTimeText(Context context, BridgeOrder order) {
        return DateFormatter.formatDateOrToday(context, order.getDesiredTime());
    }
}
