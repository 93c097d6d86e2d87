/*
 * Turns an order into a VIEW intent for the Google Maps package: with an order type it shows the
 * pickup point, and without one it starts navigation to the destination.
 */
package com.jaldario.taxi.utils.intents.map;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.bridge.data.BridgeOrder;
import com.jaldario.taxi.data.DetailedOrder;

class GoogleMapsIntentProvider extends MapAppIntentBuilder {
    /**
     * With an order type, the URI marks the pickup. Client orders use the query form, for example
     * "geo:0,0?q=55.75,37.61", while BridgeOrder instances get "geo:55.75,37.61". Without an order
     * type, a non-zero getPointTo gives a "google.navigation:q=" URI. A null order, or no type
     * with a zero destination, returns null.
     */
    private Uri buildUri(DetailedOrder order, DetailedOrder.OrderType orderType) {
        if (order != null) {
            String addressTo = null;
            if (order.getAddressTo() != null) {
                addressTo = order.getAddressTo().toString();
            }
            boolean isClient = true;
            if (order instanceof BridgeOrder) {
                BridgeOrder bridgeOrder = (BridgeOrder) order;
                addressTo = bridgeOrder.getBridgeAddressTo().getLongCityStreetHouse();
                isClient = false;
            }
            if (orderType != null) {
                double latitude = order.getPoint().getLatitude();
                double longitude = order.getPoint().getLongitude();
                if (isClient) {
                    return Uri.parse("geo:0,0?q=" + latitude + "," + longitude);
                } else {
                    return Uri.parse("geo:" + latitude + "," + longitude);
                }
            } else {
                if (!order.getPointTo().isZero()) {
                    return Uri.parse("google.navigation:q=" + order.getPointTo().getLatitude() + "," + order.getPointTo().getLongitude());
                }
            }
        }
        return null;
    }

    /**
     * setData receives a URI that may be null, so the intent can carry no data at all; setPackage
     * limits it to the maps package.
     */
    @Override
    public Intent createMapIntent(Context ctx, DetailedOrder order, DetailedOrder.OrderType orderType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(getPackageName());
        intent.setData(buildUri(order, orderType));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected String getPackageName() {
        return "com.google.android.apps.maps";
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ic_google_maps;
    }

    @Override
    protected int getAppNameRes() {
        return R.string.google_maps_app_name;
    }
}
