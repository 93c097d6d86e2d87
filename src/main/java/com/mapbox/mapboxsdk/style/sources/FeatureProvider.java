package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import androidx.annotation.Keep;

public interface FeatureProvider {

  /**
   * Provides the {@link FeatureCollection} to display.
   *
   * @param bounds The bounds of the area to display
   * @param zoom   The current zoom value
   * @return The FeatureCollection for the given bounds and zoom
   */
  @Keep
  FeatureCollection provideFeatures(LatLngBounds bounds, int zoom);
}
