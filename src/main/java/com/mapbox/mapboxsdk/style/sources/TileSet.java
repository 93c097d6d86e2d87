package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.HashMap;
import java.util.Map;

import androidx.annotation.NonNull;
import androidx.annotation.Size;

/**
 * An implementation of TileJSON.
 * <p>
 * TileSet also allows custom properties, such as setting the minimum and maximum
 * zoom level.
 * </p>
 */
public class TileSet {

  private final String tilejson;
  private final String[] tiles;
  private Float[] bounds;
  private Float[] center;
  private Float maxZoom;
  private Float minZoom;
  private String encoding;
  private String attribution;
  private String description;
  private String legend;
  private String name;
  private String scheme;
  private String template;
  private String version;
  private String[] grids;
  private String[] data;

  /**
   * Constructs a new instance of {@link TileSet}.
   *
   * @param tilejson the version of the TileJSON file
   * @param tiles    the url to generate the tiles
   */
  public TileSet(String tilejson, String... tiles) {
    this.tilejson = tilejson;
    this.tiles = tiles;
  }

  @NonNull
  Map<String, Object> toMap() {
    Map<String, Object> map = new HashMap<>();
    map.put("tilejson", tilejson);
    map.put("tiles", tiles);
    if (name != null) {
      map.put("name", name);
    }
    if (description != null) {
      map.put("description", description);
    }
    if (version != null) {
      map.put("version", version);
    }
    if (attribution != null) {
      map.put("attribution", attribution);
    }
    if (template != null) {
      map.put("template", template);
    }
    if (legend != null) {
      map.put("legend", legend);
    }
    if (scheme != null) {
      map.put("scheme", scheme);
    }
    if (grids != null) {
      map.put("grids", grids);
    }
    if (data != null) {
      map.put("data", data);
    }
    if (minZoom != null) {
      map.put("minzoom", minZoom);
    }
    if (maxZoom != null) {
      map.put("maxzoom", maxZoom);
    }
    if (bounds != null) {
      map.put("bounds", bounds);
    }
    if (center != null) {
      map.put("center", center);
    }
    if (encoding != null) {
      map.put("encoding", encoding);
    }

    return map;
  }

  /**
   * An optional name describing the tileset.
   */
  public void setName(String name) {
    this.name = name;
  }

  /**
   * An optional text description of the tileset.
   */
  public void setDescription(String description) {
    this.description = description;
  }

  /**
   * A version number for the TileJSON document.
   */
  public void setVersion(String version) {
    this.version = version;
  }

  /**
   * Contains an attribution to be displayed when the map is shown to a user.
   */
  public void setAttribution(String attribution) {
    this.attribution = attribution;
  }

  /**
   * Contains a legend to be displayed when the map is shown to a user.
   */
  public void setLegend(String legend) {
    this.legend = legend;
  }

  /**
   * An optional template for the tiles.
   */
  public void setTemplate(String template) {
    this.template = template;
  }

  /**
   * The tile scheme.
   */
  public void setScheme(String scheme) {
    this.scheme = scheme;
  }

  /**
   * @param grids The UTFGrid/UTFData file definition.
   */
  public void setGrids(String... grids) {
    this.grids = grids;
  }

  /**
   * @param data An optional list of data files included in the tile set.
   */
  public void setData(String... data) {
    this.data = data;
  }

  /**
   * Specifies a minimum zoom level.
   */
  public void setMinZoom(float minZoom) {
    this.minZoom = minZoom;
  }

  /**
   * Specifies a maximum zoom level.
   */
  public void setMaxZoom(float maxZoom) {
    this.maxZoom = maxZoom;
  }

  /**
   * This is a four elements array:
   * The first two are the coordinates of the “southwest” corner of the box,
   * the second two are the coordinates of the “northeast” corner of the box.
   */
  public void setBounds(@Size(4) Float... bounds) {
    this.bounds = bounds;
  }

  /**
   * Sets the center as a two elements array.
   */
  public void setCenter(@Size(2) Float... center) {
    this.center = center;
  }

  /**
   * Sets the center from the given coordinate.
   *
   * @param center the center value.
   */
  public void setCenter(@NonNull LatLng center) {
    this.center = new Float[] {(float) center.ibzphkbtmt(), (float) center.khjnvckbwi()};
  }

  /**
   * Defines which encoding was used to encode the data by the grids property.
   */
  public void setEncoding(String encoding) {
    this.encoding = encoding;
  }

  public String getTilejson() {
    return tilejson;
  }

  public String getName() {
    return name;
  }

  public String getDescription() {
    return description;
  }

  public String getVersion() {
    return version;
  }

  public String getAttribution() {
    return attribution;
  }

  public String getLegend() {
    return legend;
  }

  public String getTemplate() {
    return template;
  }

  public String getScheme() {
    return scheme;
  }

  public String[] getGrids() {
    return grids;
  }

  public String[] getData() {
    return data;
  }

  public Float getMinZoom() {
    return minZoom;
  }

  public Float getMaxZoom() {
    return maxZoom;
  }

  public Float[] getBounds() {
    return bounds;
  }

  public Float[] getCenter() {
    return center;
  }

  public String[] getTiles() {
    return tiles;
  }

  public String getEncoding() {
    return encoding;
  }

}
