/*
 * Turns order and stop-point address fields into single display strings and formats distances for
 * display. Each address method joins the non-empty parts in the order city, place, street,
 * building with ", ", and skips a building whose text is "null" in any letter case. Distances in
 * kilometres go through one shared formatter, which switches to whole metres at or below one
 * kilometre.
 */
package com.jaldario.taxi.utils;

import android.content.Context;
import android.text.TextUtils;

import com.jaldario.location.GeoPoint;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.data.DetailedOrder;

public class AddressFormatter {
    /**
     * Builds the destination line from the end-place text, then the destination's city, place and
     * street. Each part gets a leading ", " only once something is already in the builder, and the
     * building is added only together with a street. Example: end place "Gate::7", city "Town",
     * street "Main" and building "3" give "Gate, Town, Main, 3".
     */
    public static String getDestinationAddress(DetailedOrder order) {
        StringBuilder result = new StringBuilder();
        if (!TextUtils.isEmpty(order.getEndPlace())) {
            // Only the text before the first "::" is kept, so "A::B::C" yields "A".
            if (order.getEndPlace().contains("::")) {
                result.append(order.getEndPlace().split("::")[0]);
            } else {
                result.append(order.getEndPlace());
            }
        }
        // A null destination address leaves just the end-place text, which may be empty.
        if (order.getAddressTo() != null) {
            if (!TextUtils.isEmpty(order.getAddressTo().getCity())) {
                if (result.length() > 0) {
                    result.append(", ");
                }
                result.append(order.getAddressTo().getCity());
            }
            if (!TextUtils.isEmpty(order.getAddressTo().getPlace())) {
                if (result.length() > 0) {
                    result.append(", ");
                }
                result.append(order.getAddressTo().getPlace());
            }
            if (!TextUtils.isEmpty(order.getAddressTo().getStreet())) {
                if (result.length() > 0) {
                    result.append(", ");
                }
                result.append(order.getAddressTo().getStreet());
                if (!TextUtils.isEmpty(order.getAddressTo().getBuilding())
                        && !order.getAddressTo().getBuilding().equalsIgnoreCase("null")) {
                    result.append(", ");
                    result.append(order.getAddressTo().getBuilding());
                }
            }
        }

        return result.toString();
    }

    /**
     * Builds the pickup line from city, place, street and building. Each separator is decided by
     * looking ahead: the city gets ", " only if a place or street follows, and the place only if a
     * street follows, so empty later parts leave no trailing comma. Unlike the destination line,
     * the building is checked independently of the street.
     */
    public static String getOrderAddress(DetailedOrder order) {
        StringBuilder result = new StringBuilder();
        if (!TextUtils.isEmpty(order.getAddress().getCity())) {
            result.append(order.getAddress().getCity());
            if (!TextUtils.isEmpty(order.getAddress().getPlace())
                    || !TextUtils.isEmpty(order.getAddress().getStreet())) {
                result.append(", ");
            }
        }
        if (!TextUtils.isEmpty(order.getAddress().getPlace())) {
            result.append(order.getAddress().getPlace());
            if (!TextUtils.isEmpty(order.getAddress().getStreet())) {
                result.append(", ");
            }
        }
        if (!TextUtils.isEmpty(order.getAddress().getStreet())) {
            result.append(order.getAddress().getStreet());
        }
        if (!TextUtils.isEmpty(order.getAddress().getBuilding())
                && !order.getAddress().getBuilding().equalsIgnoreCase("null")) {
            result.append(", ");
            result.append(order.getAddress().getBuilding());
        }

        return result.toString();
    }

    /**
     * Returns an empty string for a zero or negative distance, otherwise the formatted distance.
     */
    public static String getDistanceText(Context context, DetailedOrder order) {
        if (order.getDistance() > 0) {
            return formatDistance(context, order.getDistance());
        } else {
            return "";
        }
    }

    /**
     * Treats distance as kilometres. Above 1 it is passed as a double to the km format string; at
     * or below 1 it is converted to metres and truncated, so 0.4567 becomes 456 and exactly 1
     * becomes 1000.
     */
    private static String formatDistance(Context context, double distance) {
        String distanceText;
        if (distance > 1) {
            distanceText = context.getString(R.string.distance_format_km, distance);
        } else {
            int meters = (int) (distance * 1000);
            distanceText = context.getString(R.string.distance_format_m, meters);
        }
        return distanceText;
    }


    /**
     * A non-empty free-form place replaces all structured parts. Otherwise city, place, street and
     * building are joined the same way as in the destination line.
     */
    public static String getStopPointAddress(DetailedOrder.StopPoint stopPoint) {
        StringBuilder result = new StringBuilder();
        if (!TextUtils.isEmpty(stopPoint.getFreePlace())) {
            result.append(stopPoint.getFreePlace());
        } else {
            if (!TextUtils.isEmpty(stopPoint.getCity())) {
                if (result.length() > 0) {
                    result.append(", ");
                }
                result.append(stopPoint.getCity());
            }
            if (!TextUtils.isEmpty(stopPoint.getPlace())) {
                if (result.length() > 0) {
                    result.append(", ");
                }
                result.append(stopPoint.getPlace());
            }
            if (!TextUtils.isEmpty(stopPoint.getStreet())) {
                if (result.length() > 0) {
                    result.append(", ");
                }
                result.append(stopPoint.getStreet());
                if (!TextUtils.isEmpty(stopPoint.getBuilding())
                        && !stopPoint.getBuilding().equalsIgnoreCase("null")) {
                    result.append(", ");
                    result.append(stopPoint.getBuilding());
                }
            }
        }

        return result.toString();
    }

    /**
     * Returns an empty string when either point is null; otherwise the distance between the points
     * goes through the same kilometre/metre formatting.
     */
    public static String formatDistanceBetween(Context context, GeoPoint from, GeoPoint to) {
        if (from != null && to != null) {
            double distance = from.getDistanceTo(to);
            return formatDistance(context, distance);
        }
        return "";
    }
}
