package com.jaldario.taxi.utils.intents.map;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jaldario.taxi.bridge.data.BridgeOrder;
import com.jaldario.taxi.data.DetailedOrder;
import com.jaldario.taxi.utils.intents.ChooserItem;

class WazeIntentProvider extends MapAppIntentBuilder {

    /**
     * Package the map intent is pinned to; it is also listed in MapIntents' NAVIGATOR_PACKAGES.
     */
    @Override
    protected String getPackageName() {
        return "com.waze";
    }

    @Override
    protected int getAppNameRes() {
        return 0;
    }

    @Override
    protected int getIconRes() {
        return 0;
    }

    @Override
    public Intent createMapIntent(Context context, DetailedOrder order,
                               DetailedOrder.OrderType orderType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // setPackage limits resolution to Waze, so no other map app answers this intent.
        intent.setPackage(getPackageName());
        // May be null when there is no order, or when there is no order type and the destination
        // is zero, leaving an intent without data.
        Uri data = buildWazeUri(order, orderType);
        intent.setData(data);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * No store intent is built; both market hooks return null.
     */
    @Override
    public Intent createMarketIntent() {
        return null;
    }

    @Override
    public ChooserItem createMarketIntentInfo(Context context) {
        return null;
    }

    private Uri buildWazeUri(DetailedOrder order, DetailedOrder.OrderType orderType) {
        String addressFrom = "";
        String addressTo = "";
        boolean useGeoPosition = true;
        Uri data = null;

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
                    data = Uri.parse("waze://?ll=" + lat + "," + lon);
                } else {
                    data = Uri.parse("waze://?q=" + Uri.encode(addressFrom));
                }
            } else {
                if (!order.getPointTo().isZero()) {
                    data = Uri.parse("waze://?ll=" + order.getPointTo().getLatitude() + "," + order.getPointTo().getLongitude() + "&navigate=yes");
                }
            }
        }
        return data;
    }
}
