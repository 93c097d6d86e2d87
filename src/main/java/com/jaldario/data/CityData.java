/*
 * Room entity for the "taxi_cities" table: id, name, centre point (stored as JSON through
 * GeoPointJsonConverter), radius, an invisible flag and an update time. distance is marked
 * @Ignore, so it is not stored and has to be set with setDistance before DistanceComparator gives
 * a meaningful order. The nested comparators sort cities by that distance, ascending, or by name.
 */
package com.jaldario.data;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.jaldario.data.compatibility.GeoPointJsonConverter;
import com.jaldario.location.GeoPoint;

import java.io.Serializable;
import java.util.Comparator;

@Entity(tableName = "taxi_cities")
public class CityData implements Serializable {

    @PrimaryKey
    @ColumnInfo(name = "city_id")
    private int id;

    @ColumnInfo(name = "city_name")
    private String name;

    @TypeConverters(GeoPointJsonConverter.class)
    @ColumnInfo(name = "city_center")
    private GeoPoint pos;

    @ColumnInfo(name = "city_radius")
    private double radius;

    @ColumnInfo(name = "city_invisible")
    private boolean invisible;

    @ColumnInfo(name = "city_updated_at")
    private long updatedAt;

    /**
     * Not persisted, so cities read back by Room hold 0.0 here until setDistance is called.
     */
    @Ignore
    private double distance;

    public CityData() {
    }

    public static class DistanceComparator implements Comparator<CityData> {
        @Override
        public int compare(CityData o1, CityData o2) {
            double distance1 = o1.getDistance();
            double distance2 = o2.getDistance();
            // Double.compare sorts NaN after every number and puts -0.0 before 0.0, which differs
            // from a plain < comparison.
            return Double.compare(distance1, distance2);
        }
    }

    public static class NameComparator implements Comparator<CityData> {
        @Override
        public int compare(final CityData object1, final CityData object2) {
            // Reads the name fields directly and compares them case-sensitively. A null name
            // throws NullPointerException.
            return object1.name.compareTo(object2.name);
        }
    }

    public double getDistance() {
        return distance;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public GeoPoint getPos() {
        return pos;
    }

    public double getRadius() {
        return radius;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public boolean isInvisible() {
        return invisible;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPos(GeoPoint pos) {
        this.pos = pos;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
