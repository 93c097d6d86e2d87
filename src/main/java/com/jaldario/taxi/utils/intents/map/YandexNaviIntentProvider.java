/*
 * Builds a route intent for a navigator package, using a custom action and passing coordinates as
 * lat_from, lon_from, lat_to and lon_to extras. putCoordinates chooses which points go in, based
 * on the order kind and whether an order type is given. createMarketIntent picks the store link
 * using a Play services check made once in the constructor.
 */
package com.jaldario.taxi.utils.intents.map;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.bridge.data.BridgeOrder;
import com.jaldario.taxi.data.DetailedOrder;

class YandexNaviIntentProvider extends MapAppIntentBuilder {
    /**
     * Cached once at construction; any exception during the check counts as unavailable.
     */
    private boolean gmsAvailable;

    public YandexNaviIntentProvider(Context ctx) {
        try {
            gmsAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(ctx) == ConnectionResult.SUCCESS;
        } catch (Exception ex) {
            gmsAvailable = false;
        }
    }

    /**
     * Without an order type, the route ends at getPointTo if it is non-zero, and client orders
     * also get the pickup as the start. A zero destination adds no extras. With an order type,
     * only client orders get extras, with the pickup sent as lat_to/lon_to.
     */
    private void putCoordinates(Intent targetIntent, DetailedOrder order, DetailedOrder.OrderType orderType) {
        if (order != null) {
            BridgeOrder bridgeOrder = null;
            boolean isClient = true;
            if (order instanceof BridgeOrder) {
                bridgeOrder = (BridgeOrder) order;
                isClient = false;
            }
            if (orderType == null) {
                if (!order.getPointTo().isZero()) {
                    if (isClient) {
                        double latitudeFrom  = order.getPoint().getLatitude();
                        double longitudeFrom = order.getPoint().getLongitude();
                        targetIntent.putExtra("lat_from", latitudeFrom);
                        targetIntent.putExtra("lon_from", longitudeFrom);
                    }
                    double latitudeTo  = order.getPointTo().getLatitude();
                    double longitudeTo = order.getPointTo().getLongitude();
                    targetIntent.putExtra("lat_to", latitudeTo);
                    targetIntent.putExtra("lon_to", longitudeTo);
                }
            } else {
                if (isClient) {
                    double latitude  = order.getPoint().getLatitude();
                    double longitude = order.getPoint().getLongitude();
                    targetIntent.putExtra("lat_to", latitude);
                    targetIntent.putExtra("lon_to", longitude);
                }
            }
        }
    }

    @Override
    public Intent createMapIntent(Context ctx, DetailedOrder order, DetailedOrder.OrderType orderType) {
        Intent intent = new Intent("ru.yandex.yandexnavi.action.BUILD_ROUTE_ON_MAP");
        intent.setPackage(getPackageName());
        putCoordinates(intent, order, orderType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    public Intent createMarketIntent() {
        // The base class store intent is used only when Play services are present and the
        // manufacturer differs, ignoring case, from the one named. Otherwise a fixed web store URL
        // is opened, with no package set.
        if (gmsAvailable && !Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
            return super.createMarketIntent();
        } else {
            return new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("https://appgallery.huawei.com/app/C101218545"));
        }
    }

    @Override
    protected String getPackageName() {
        return "ru.yandex.yandexnavi";
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ic_yandex_navigator;
    }

    @Override
    protected int getAppNameRes() {
        return R.string.yandex_navigator_app_name;
    }
}
