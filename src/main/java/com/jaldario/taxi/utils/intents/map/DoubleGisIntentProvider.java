package com.jaldario.taxi.utils.intents.map;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jaldario.location.GpsPosition;
import com.jaldario.taptaxi.R;
import com.jaldario.taxi.bridge.data.BridgeOrder;
import com.jaldario.taxi.data.DetailedOrder;
import com.jaldario.taxi.services.NetworkService;

public class DoubleGisIntentProvider extends MapAppIntentBuilder {

    /**
     * Writes coordinates longitude first, then latitude. For example, a pickup at lat 55.75, lon
     * 37.61 and a destination at lat 55.8, lon 37.7 give ".../from/37.61,55.75/to/37.7,55.8". A
     * null order, or one with no usable pickup, yields the bare scheme.
     */
    private String buildRouteUri(DetailedOrder order, Context context) {
        String routePoint = "dgis://";
        if (order != null) {
            if (order instanceof BridgeOrder) {
                BridgeOrder bridgeOrder = (BridgeOrder) order;
                // The destination goes into latitude/longitude and sets hasPoint2; the pickup goes
                // into latitude2/longitude2 and sets hasPoint1. The non-bridge branch below uses
                // the same pairing.
                double latitude = 0.0, longitude = 0.0;
                double latitude2 = 0.0, longitude2 = 0.0;
                boolean hasPoint2 = false;
                boolean hasPoint1 = false;
                if (bridgeOrder.getBridgeAddressTo() != null
                        && bridgeOrder.getBridgeAddressTo().getGeoPoint() != null) {
                    latitude = bridgeOrder.getBridgeAddressTo().getGeoPoint().getLatitude();
                    longitude = bridgeOrder.getBridgeAddressTo().getGeoPoint().getLongitude();
                    hasPoint2 = true;
                }
                if (bridgeOrder.getBridgeAddressFrom() != null
                        && bridgeOrder.getBridgeAddressFrom().getGeoPoint() != null) {
                    latitude2 = bridgeOrder.getBridgeAddressFrom().getGeoPoint().getLatitude();
                    longitude2 = bridgeOrder.getBridgeAddressFrom().getGeoPoint().getLongitude();
                    hasPoint1 = true;
                }
                // Both ends are known, so the route runs from the pickup to the destination.
                if (hasPoint1 && hasPoint2) {
                    routePoint = "dgis://2gis.ru/routeSearch/rsType/car"
                        + "/from/" + longitude2 + "," + latitude2
                        + "/to/" + longitude + "," + latitude;
                } else if (hasPoint1) {
                    // Only the pickup is known, so the route starts at the vehicle's current
                    // position and ends at the pickup; without a position fix the bare scheme is
                    // kept.
                    GpsPosition gpsPosition = NetworkService.getInstance().getGpsPosition();
                    if (gpsPosition != null && gpsPosition.getGeoPoint() != null) {
                        routePoint = "dgis://2gis.ru/routeSearch/rsType/car"
                            + "/from/" + gpsPosition.getGeoPoint().getLongitude() + "," + gpsPosition.getGeoPoint().getLatitude()
                            + "/to/" + longitude2 + "," + latitude2;
                    }
                }
            } else {
                double latitude = 0.0, longitude = 0.0;
                double latitude2 = 0.0, longitude2 = 0.0;
                boolean hasPoint2 = false;
                boolean hasPoint1 = false;
                // The position is read once and reused for the stop point checks and for the
                // pickup-only fallback at the end.
                GpsPosition gpsPosition = NetworkService.getInstance().getGpsPosition();
                // Stop points are consulted only with a position fix and a non-empty list;
                // otherwise the destination is getPointTo, if it is non-zero.
                if (gpsPosition != null && (order.getStopPoints() != null && !order.getStopPoints().isEmpty())) {
                    com.mapbox.mapboxsdk.geometry.LatLng vehicleLatLng = new com.mapbox.mapboxsdk.geometry.LatLng(gpsPosition.getGeoPoint().getLatitude(),
                                                                                                                    gpsPosition.getGeoPoint().getLongitude());
                    // a stop point closer than 300 to the current position counts as reached
                    if (order.getStopPoints().size() == 1) {
                        com.mapbox.mapboxsdk.geometry.LatLng stop1 = new com.mapbox.mapboxsdk.geometry.LatLng(order.getStopPoints().get(0).getLatitude(),
                                                                                                              order.getStopPoints().get(0).getLongitude());
                        double distance = stop1.distanceTo(vehicleLatLng);
                        if (distance < 300) {
                            if (!order.getPointTo().isZero()) {
                                latitude = order.getPointTo().getLatitude();
                                longitude = order.getPointTo().getLongitude();
                                hasPoint2 = true;
                            }
                        } else {
                            latitude = order.getStopPoints().get(0).getLatitude();
                            longitude = order.getStopPoints().get(0).getLongitude();
                            hasPoint2 = true;
                        }
                    } else {
                        // With two or more stops, only the first two are checked. Near the first
                        // stop, the target is the second; near the second, it is getPointTo;
                        // otherwise it is the first. The first stop is tested first, so if both
                        // are in range the second stop is chosen.
                        com.mapbox.mapboxsdk.geometry.LatLng stop1 = new com.mapbox.mapboxsdk.geometry.LatLng(order.getStopPoints().get(0).getLatitude(),
                                                                                                              order.getStopPoints().get(0).getLongitude());
                        com.mapbox.mapboxsdk.geometry.LatLng stop2 = new com.mapbox.mapboxsdk.geometry.LatLng(order.getStopPoints().get(1).getLatitude(),
                                                                                                              order.getStopPoints().get(1).getLongitude());
                        double distance1 = stop1.distanceTo(vehicleLatLng);
                        double distance2 = stop2.distanceTo(vehicleLatLng);

                        if (distance1 < 300) {
                            latitude = order.getStopPoints().get(1).getLatitude();
                            longitude = order.getStopPoints().get(1).getLongitude();
                            hasPoint2 = true;
                        } else if (distance2 < 300) {
                            // A zero getPointTo leaves hasPoint2 false, so the pickup-only
                            // fallback below applies.
                            if (!order.getPointTo().isZero()) {
                                latitude = order.getPointTo().getLatitude();
                                longitude = order.getPointTo().getLongitude();
                                hasPoint2 = true;
                            }
                        } else {
                            latitude = order.getStopPoints().get(0).getLatitude();
                            longitude = order.getStopPoints().get(0).getLongitude();
                            hasPoint2 = true;
                        }
                    }
                } else {
                    if (!order.getPointTo().isZero()) {
                        latitude = order.getPointTo().getLatitude();
                        longitude = order.getPointTo().getLongitude();
                        hasPoint2 = true;
                    }
                }
                // The pickup always comes from getPoint, whatever destination was chosen above; a
                // zero point leaves hasPoint1 false and the bare scheme is returned.
                if (!order.getPoint().isZero()) {
                    latitude2 = order.getPoint().getLatitude();
                    longitude2 = order.getPoint().getLongitude();
                    hasPoint1 = true;
                }
                if (hasPoint1 && hasPoint2) {
                    routePoint = "dgis://2gis.ru/routeSearch/rsType/car"
                        + "/from/" + longitude2 + "," + latitude2
                        + "/to/" + longitude + "," + latitude;
                } else if (hasPoint1 && gpsPosition != null && gpsPosition.getGeoPoint() != null) {
                    // The destination is unknown but the pickup is known, so the route runs from
                    // the current position to the pickup, as in the bridge branch.
                    routePoint = "dgis://2gis.ru/routeSearch/rsType/car"
                        + "/from/" + gpsPosition.getGeoPoint().getLongitude() + "," + gpsPosition.getGeoPoint().getLatitude()
                        + "/to/" + longitude2 + "," + latitude2;
                }
            }
        }
        return routePoint;
    }
    
    /**
     * Uses the same longitude-first format as buildRouteUri. The start is the position from
     * NetworkService.getGeoPoint and the end is the pickup; the order's destination is never read.
     */
    private String buildClientRouteUri(DetailedOrder order) {
        String routePoint = "dgis://";
        
        if (order != null) {
            if (order instanceof BridgeOrder) {
                BridgeOrder bridgeOrder = (BridgeOrder) order;
                double latitude = 0.0, longitude = 0.0;
                double latitude2 = 0.0, longitude2 = 0.0;
                boolean hasPoint2 = false;
                boolean hasPoint1 = false;
                // Here latitude/longitude hold the pickup, which is the route's end, and
                // latitude2/longitude2 hold the current position, its start.
                if (bridgeOrder.getBridgeAddressFrom() != null
                        && bridgeOrder.getBridgeAddressFrom().getGeoPoint() != null) {
                    latitude =  bridgeOrder.getBridgeAddressFrom().getGeoPoint().getLatitude();
                    longitude = bridgeOrder.getBridgeAddressFrom().getGeoPoint().getLongitude();
                    hasPoint2 = true;
                }
                if (bridgeOrder.getBridgeAddressFrom() != null
                        && bridgeOrder.getBridgeAddressFrom().getGeoPoint() != null) {
                    // Any exception while reading the position, including a NullPointerException
                    // from a null GeoPoint, leaves hasPoint1 false.
                    try {
                        com.jaldario.location.GeoPoint geoPoint = NetworkService.getInstance().getGeoPoint();
                        latitude2 = geoPoint.getLatitude();
                        longitude2 = geoPoint.getLongitude();
                        hasPoint1 = true;
                    } catch (Exception ex) {
                        // no current position: the route is not built
                    }
                }
                if (hasPoint1 && hasPoint2) {
                    routePoint = "dgis://2gis.ru/routeSearch/rsType/car"
                        + "/from/" + longitude2 + "," + latitude2
                        + "/to/" + longitude + "," + latitude;
                }
            } else {
                double latitude = 0.0, longitude = 0.0;
                boolean hasPoint1 = false;
                
                // The pickup is the route end; the current position is fetched only when this
                // point is non-zero.
                if (!order.getPoint().isZero()) {
                    latitude = order.getPoint().getLatitude();
                    longitude = order.getPoint().getLongitude();
                    hasPoint1 = true;
                }
                double latitude2 = 0.0, longitude2 = 0.0;
                boolean hasPoint2 = false;
                
                if (!order.getPoint().isZero()) {
                    try {
                        com.jaldario.location.GeoPoint geoPoint = NetworkService.getInstance().getGeoPoint();
                        latitude2 = geoPoint.getLatitude();
                        longitude2 = geoPoint.getLongitude();
                        hasPoint2 = true;
                    } catch (Exception ex) {
                        // no current position: the route is not built
                    }
                }
                if (hasPoint2 && hasPoint1) {
                    routePoint = "dgis://2gis.ru/routeSearch/rsType/car"
                        + "/from/" + longitude2 + "," + latitude2
                        + "/to/" + longitude + "," + latitude;
                }
            }
        }
        
        return routePoint;
    }
    
    /**
     * Wraps buildRouteUri in an ACTION_VIEW intent limited to getPackageName.
     * FLAG_ACTIVITY_NEW_TASK lets it start from a non-activity context, and CLEAR_TOP clears
     * activities above an existing instance of the target.
     */
    @Override
    public Intent createMapIntent(Context ctx, DetailedOrder order, DetailedOrder.OrderType orderType) {
        Uri uri = Uri.parse(buildRouteUri(order, ctx));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
    
    /**
     * When fromCurrentToClient is true, the URI is the current-position-to-pickup route; when
     * false, it is the same URI as createMapIntent.
     */
    @Override
    public Intent createClientIntent(Context ctx, DetailedOrder order, DetailedOrder.OrderType orderType, boolean fromCurrentToClient) {
        Uri uri;
        if (fromCurrentToClient) {
            uri = Uri.parse(buildClientRouteUri(order));
        } else {
            uri = Uri.parse(buildRouteUri(order, ctx));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Package that every intent built here is pinned to with setPackage.
     */
    @Override
    protected String getPackageName() {
        return "ru.dublgis.dgismobile";
    }

    @Override
    protected int getIconRes() {
        return R.drawable.gis;
    }

    @Override
    protected int getAppNameRes() {
        return R.string.double_gis;
    }
}
