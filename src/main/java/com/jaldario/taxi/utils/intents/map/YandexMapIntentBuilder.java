package com.jaldario.taxi.utils.intents.map;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.bridge.data.BridgeOrder;
import com.jaldario.taxi.data.DetailedOrder;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class YandexMapIntentBuilder extends MapAppIntentBuilder {

    private final String defaultValue = "";

    private String signWithRsa(String rawKey, String data) throws SecurityException {
        String strippedKey = rawKey
                .replaceAll("-----\\w+ PRIVATE KEY-----", defaultValue)
                .replaceAll("\\s", defaultValue);
        try {
            byte[] keyBytes = Base64.decode(strippedKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
            Signature signer = Signature.getInstance("SHA256withRSA");
            signer.initSign(keyFactory.generatePrivate(keySpec));
            signer.update(data.getBytes());
            return Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
        } catch (Exception ex) {
            throw new SecurityException("Error calculating cipher data. SIC!");
        }
    }


    /**
     * With no type it routes to the destination. For example, pickup 55.75,37.61 and destination
     * 55.80,37.50 give rtext 55.75,37.61~55.8,37.5 before URI encoding, and a BridgeOrder leaves
     * the start empty, giving ~55.8,37.5. With a type, non-bridge orders get a route that ends at
     * the pickup point, and bridge orders get the bare URI. A null order only sets zoom 14.
     */
    private Uri buildRouteUri(DetailedOrder order, DetailedOrder.OrderType type) {
        Uri.Builder builder = Uri.parse("yandexmaps://maps.yandex.ru").buildUpon();
        if (order != null) {
            boolean notBridge = !(order instanceof BridgeOrder);
            if (type == null) {
                // A destination at the zero point adds no route parameters at all.
                if (!order.getPointTo().isZero()) {
                    double destLat = order.getPointTo().getLatitude();
                    double destLon = order.getPointTo().getLongitude();
                    if (notBridge) {
                        double srcLat = order.getPoint().getLatitude();
                        double srcLon = order.getPoint().getLongitude();
                        builder.appendQueryParameter("rtext", srcLat + "," + srcLon + "~" + destLat + "," + destLon);
                    } else {
                        builder.appendQueryParameter("rtext", "~" + destLat + "," + destLon);
                    }
                    // rtt=auto asks for a driving route.
                    builder.appendQueryParameter("rtt", "auto");
                }
            } else {
                if (notBridge) {
                    String coords = "~" + order.getPoint().getLatitude() + "," + order.getPoint().getLongitude();
                    builder.appendQueryParameter("rtext", coords);
                    builder.appendQueryParameter("rtt", "auto");
                }
            }
        } else {
            builder.appendQueryParameter("z", "14");
        }
        return builder.build();
    }

    @Override
    public Intent createMapIntent(Context context, DetailedOrder order, DetailedOrder.OrderType type) {
        Intent intent = new Intent(Intent.ACTION_VIEW, buildRouteUri(order, type));
        // setPackage makes resolution fail when Yandex Maps is not installed, which sends the base
        // class to its store intent or to its fallback item.
        intent.setPackage(getPackageName());
        return intent;
    }

    @Override
    protected String getPackageName() {
        return "ru.yandex.yandexmaps";
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ic_ya_map;
    }

    @Override
    protected int getAppNameRes() {
        return R.string.yandex_map_app_name;
    }
}
