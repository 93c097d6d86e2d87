/*
 * One GPS fix: a GeoPoint plus accuracy, time, course, speed and HDOP, which load and save map to
 * DataStore keys, with the point nested under pos. The public constructors take course, longitude,
 * latitude, speed and time and fill the point, accuracy and time through the private constructor.
 * equals compares every field, using GeoPointUtils.isSameLocation for the point.
 */
package com.jaldario.location;

import android.os.Bundle;

import com.jaldario.data.DataStoreObject;
import com.jaldario.readwrite.DataStore;

import java.util.ArrayList;
import java.util.List;

import app.format.GeoPointUtils;

public class GpsPosition implements DataStoreObject
{
  private static final long serialVersionUID = 687014086454843322L;
  public static final float FAKE_HDOP = -1.0F;
  private short course;
  private double speed;
  private double accuracy;
  private GeoPoint geoPoint;
  public int time;
  private double HDOP;

  public GpsPosition(DataStore in) throws Exception
  {
    this.load(in);
  }

  @Override
  public boolean equals(Object obj)
  {
    if(obj == this) {
      return true;
    } else if(obj != null && obj.getClass() == this.getClass()) {
      GpsPosition o = (GpsPosition)obj;
      // Location is checked first; the doubles go through Double.compare, so NaN equals NaN but
      // 0.0 and -0.0 differ.
      return !GeoPointUtils.isSameLocation(o.geoPoint, this.geoPoint) ? false : Double.compare(o.accuracy, this.accuracy) == 0 && o.time == this.time && o.course == this.course && Double.compare(o.speed, this.speed) == 0 && Double.compare(o.HDOP, this.HDOP) == 0;
    } else {
      return false;
    }
  }

  public void getSerializableObject(Bundle out, boolean isHighSpeedPos) {
    // The prefix picks the slot, for example position_accuracy or lastHighSpeedJsonPos_speed; only
    // accuracy and speed are written.
    String firstKey = isHighSpeedPos?"lastHighSpeedJsonPos":"position";
    out.putDouble(firstKey + "_accuracy", this.accuracy);
    out.putDouble(firstKey + "_speed", this.speed);
  }

  // Course rounded to the nearest multiple of 5 degrees; the raw course if no step matches
  public short getSteppedCourse() {
    try {
      List steps = new ArrayList();

      for(int i = 0; i < 360; i += 5) {
        steps.add((short)i);
      }

      // Float division then rounding picks the index: course 7 gives 1.4, index 1, result 5.
      // Course 358 gives 71.6, index 72, past the last step 355, so the catch returns 358;
      // negative courses end up in the catch the same way.
      return (Short)steps.get(Math.round((float)this.course / 5));
    } catch (Exception e) {
      return this.course;
    }
  }

  @Override
  public void load(DataStore input) throws Exception {
    // pos, accuracy, time and course are read with get; speed and HDOP use optDouble and default
    // to 0.
    this.geoPoint = new GeoPoint(input.getObject("pos"));
    this.accuracy = input.getDouble("accuracy");
    this.time = input.getInt("time");
    this.course = (short)input.getInt("course");
    this.speed = input.optDouble("speed", 0.0D);
    this.HDOP = input.optDouble("HDOP", 0.0D);
  }

  @Override
  public void save(DataStore output) throws Exception {
    this.geoPoint.save(output.putObject("pos"));
    output.putDouble("accuracy", this.accuracy);
    output.putInt("time", this.time);
    output.putInt("course", this.course);
    output.putDouble("speed", this.speed);
    output.putDouble("HDOP", this.HDOP);
  }

  public GpsPosition(short course, double longitude, double latitude, double speed, int time) {
    // Arguments arrive as longitude, latitude but are passed on as latitude, longitude; accuracy
    // is 0 here and HDOP keeps its default of 0.
    this(latitude, longitude, 0.0D, time);
    this.course = course;
    this.speed = speed;
  }

  public GpsPosition(short course, double longitude, double latitude, double speed, int time, double accuracy) {
    this(latitude, longitude, accuracy, time);
    this.course = course;
    this.speed = speed;
  }

  public GpsPosition(short course, double longitude, double latitude, double speed, int time, double accuracy, double HDOP) {
    this(latitude, longitude, accuracy, time);
    this.course = course;
    this.speed = speed;
    this.HDOP = HDOP;
  }

  /**
   * Leaves course, speed and HDOP at 0 until a public constructor sets them.
   */
  private GpsPosition(double latitude, double longitude, double accuracy, int time) {
    this.geoPoint = new GeoPoint(latitude, longitude);
    this.accuracy = accuracy;
    this.time = time;
  }

  public double getAccuracy() {
    return this.accuracy;
  }

  public short getCourse() {
    return this.course;
  }

  public double getDistanceTo(GpsPosition position) {
    return this.geoPoint.getDistanceTo(position.geoPoint);
  }

  public GeoPoint getGeoPoint() {
    return this.geoPoint;
  }

  public double getHDOP() {
    return this.HDOP;
  }

  public double getSpeed() {
    return this.speed;
  }

  @Override
  public String toString() {
    return "(geoPoint = " + this.geoPoint.toString() + " accuracy = " + this.accuracy + " time = " + this.time + " course = " + this.course + " speed = " + this.speed + " HDOP = " + this.HDOP + ")";
  }
}
