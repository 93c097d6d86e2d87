package com.jaldario.taxi.utils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;
import com.jaldario.location.GpsPosition;

import java.util.List;

import app.messaging.ScreenUtils;
import androidx.annotation.Nullable;

public class CarMapUtils
{
    /**
     * Moves the camera to show every item. A null map leaves the camera as it is, and a null list
     * throws.
     */
    public static void fitCameraToItems(@Nullable MapboxMap _map, List<SymbolOptions> _items)
    {
        if(_items.size() == 0)
        {
            // With no items, the target is 0,0 and 1 is passed to zoom.
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(0.0, 0.0))
                    .zoom(1f)
                    .build();

            if(_map != null)
                _map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
        else if(_items.size() > 1)
        {
            // With two or more items, the bounds cover every item's LatLng, padded by 20 dp
            // converted to pixels.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.includes(
                    Stream.of(_items)
                            .map(SymbolOptions::getLatLng)
                            .collect(Collectors.toList())
            );

            if(_map != null)
                _map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), ScreenUtils.dpToPx(20)));
        }
        else
        {
            // With exactly one item, bounds from a single point have no extent, so the camera
            // targets that item and 17 is passed to zoom.
            if(_map != null)
                _map.moveCamera(CameraUpdateFactory.newCameraPosition(
                            new CameraPosition.Builder()
                                    .target(_items.get(0).getLatLng())
                                    .zoom(17d)
                                    .build()
                        )
                );
        }
    }

    /**
     * Below speed 10 the ic_car_0 icon is used. The stepped course picks the file only when speed
     * is at least 10 and _course is exactly 0; a stepped course of 90.0 gives ic_car_90.svg.
     */
    public static String getCarIconUrl(GpsPosition _pos, float _course)
    {
        if (_pos.getSpeed() < 10D)
            return "file:///android_asset/images/ic_car_0.svg";

        if (_course != 0)
            return "file:///android_asset/images/ic_car_0.svg";

        int displayedCourse = (int) _pos.getSteppedCourse();
        return "file:///android_asset/images/ic_car_" + displayedCourse + ".svg";
    }
}
