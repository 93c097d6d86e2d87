/*
 * Latitude and longitude pair in degrees that saves itself to a DataStore under the lat and lon
 * keys and can be rebuilt from a DataStore or a byte array. Static helpers compute bearing and
 * great-circle distance from raw coordinates, and the GeoPoint and instance overloads delegate to
 * them. Equality is decided by GeoPointUtils.isSameLocation.
 */
package com.jaldario.location;

import com.jaldario.data.DataStoreObject;
import com.jaldario.readwrite.DataReader;
import com.jaldario.readwrite.DataStore;
import com.jaldario.readwrite.StreamArchive;
import com.jaldario.readwrite.GzipDataWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import app.format.GeoPointUtils;

public class GeoPoint implements DataStoreObject {
  private static final long serialVersionUID = 2532118997130806929L;
  /**
   * Six decimals, used by toString, for example (12.500000; -3.250000).
   */
  public static final String GEO_FORMAT = "%.6f";
  protected double latitude;
  protected double longitude;

  public static int getBearingBetween(GeoPoint a, GeoPoint b) {
    return getBearingBetween(a.latitude, a.longitude, b.latitude, b.longitude);
  }

  public static double getDistanceBetween(GeoPoint a, GeoPoint b) {
    return getDistanceBetween(a.latitude, a.longitude, b.latitude, b.longitude);
  }

  @Override
  public boolean equals(Object obj) {
    if(obj == this) {
      return true;
    } else if(obj != null && obj.getClass() == this.getClass()) {
      GeoPoint o = (GeoPoint)obj;
      return GeoPointUtils.isSameLocation(this, o);
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Equality is decided by GeoPointUtils.isSameLocation, so all points share one hash code to stay consistent with equals.
    return GeoPoint.class.hashCode();
  }

  /**
   * Serializes through save into a StreamArchive over a GzipDataWriter; the writer is flushed and
   * closed before the buffer is read so no pending bytes are left out.
   */
  byte[] getBytesArray() throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    GzipDataWriter gzip = new GzipDataWriter(bytes);
    StreamArchive out = new StreamArchive(gzip);
    this.save(out);
    gzip.flush();
    gzip.close();
    return bytes.toByteArray();
  }

  public GeoPoint() {
    this.latitude = 0.0D;
    this.longitude = 0.0D;
  }

  @Override
  public void load(DataStore input) {
    // Missing keys fall back to 0.0, giving a point for which isZero is true.
    this.latitude = input.optDouble("lat", 0.0D);
    this.longitude = input.optDouble("lon", 0.0D);
  }

  @Override
  public void save(DataStore output) throws Exception {
    output.putDouble("lat", this.latitude);
    output.putDouble("lon", this.longitude);
  }

  @Override
  public String toString() {
    return "(" + String.format(GEO_FORMAT, this.latitude) + "; " + String.format(GEO_FORMAT, this.longitude) + ")";
  }

  public GeoPoint(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }

  public GeoPoint(DataStore in) {
    this.load(in);
  }

  GeoPoint(byte[] bytes) throws Exception {
    // Wraps the bytes in a DataReader-backed StreamArchive and hands it to the DataStore
    // constructor.
    this(new StreamArchive(new DataReader(new ByteArrayInputStream(bytes))));
  }

  // Initial bearing from the first point to the second, in whole degrees 0..359
  public static int getBearingBetween(double lat1, double lng1, double lat2, double lng2) {
    // atan2 yields -180 to 180 degrees; rounding, adding 360 and taking mod 360 shifts it into 0
    // to 359. Example: from (0, 10) to (0, 9) gives atan2(-0.0175, 0) = -90, then (-90 + 360) %
    // 360 = 270, due west.
    return (int)((Math.round(Math.toDegrees(Math.atan2(Math.sin(Math.toRadians(lng2 - lng1)) * Math.cos(Math.toRadians(lat2)), Math.cos(Math.toRadians(lat1)) * Math.sin(Math.toRadians(lat2)) - Math.sin(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.cos(Math.toRadians(lng2 - lng1))))) + 360.0D) % 360L);
  }

  public int getBearingTo(GeoPoint a) {
    return getBearingBetween(this, a);
  }

  // Haversine distance in kilometres
  public static double getDistanceBetween(double lat1, double lng1, double lat2, double lng2) {
    double earthRadius = 6371.0D;
    // The factor converts degrees to radians. Example: (0, 0) to (0, 1) gives val about 7.6e-5,
    // ang about 0.017453 and a distance of about 111.19 km.
    double dLat = lat1 * 0.017453292519943295D - lat2 * 0.017453292519943295D;
    double dLng = lng1 * 0.017453292519943295D - lng2 * 0.017453292519943295D;
    double val = Math.pow(Math.sin(dLat / 2.0D), 2.0D) + Math.cos(lat1 * 0.017453292519943295D) * Math.cos(lat2 * 0.017453292519943295D) * Math.pow(Math.sin(dLng / 2.0D), 2.0D);
    double ang = 2.0D * Math.asin(Math.sqrt(val));
    return ang * earthRadius;
  }

  public double getDistanceTo(GeoPoint a) {
    return getDistanceBetween(this, a);
  }

  public double getLatitude() {
    return this.latitude;
  }

  public double getLongitude() {
    return this.longitude;
  }

  public boolean isValidEarthCoordinates() {
    // Bounds are strict, so the poles and longitude ±180 are rejected.
    return this.latitude > -90.0D && this.latitude < 90.0D && this.longitude > -180.0D && this.longitude < 180.0D;
  }

  public boolean isZero() {
    return this.latitude == 0.0D && this.longitude == 0.0D;
  }
}
