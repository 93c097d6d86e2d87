/*
 * The fields split into three kinds: times stored as longs, two positions, and two MeasurementTrip
 * snapshots kept as JSON text. Setters fill an empty object field by field when a row is read.
 * Only logFileName is @NonNull and defaults to "". Every other object field may be null.
 */
package com.jaldario.data;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.jaldario.location.GpsPosition;

/**
 * Room entity for "log_trip_data": one taximeter track record, keyed by its wall-clock timestamp,
 * grouped into upload files by log_file_name. The columns and their order follow LogTripDaoImpl
 * and SecureDatabase_Impl; positions and measurements are stored as JSON through JsonCodec.
 */
@Entity(tableName = "log_trip_data")
public class LogData {

    /**
     * A timestamp can be used for only one record, so two records that share a timestamp map to
     * the same row.
     */
    @PrimaryKey
    @ColumnInfo(name = "timestamp")
    private long timestamp;

    /**
     * The order id is an int, while every time field here is a long.
     */
    @ColumnInfo(name = "order_id")
    private int orderId;

    /**
     * Records are grouped into upload files by equal values in this column. A record left at ""
     * falls into the group of all unnamed records.
     */
    @NonNull
    @ColumnInfo(name = "log_file_name")
    private String logFileName = "";

    /**
     * Both positions are turned into JSON through the codec, and a null position is kept as a null
     * column.
     */
    @ColumnInfo(name = "position")
    private GpsPosition position;

    @ColumnInfo(name = "last_high_speed_json_pos")
    private GpsPosition lastHighSpeedJsonPos;

    @ColumnInfo(name = "inner_start_time")
    private long innerStartTime;

    @ColumnInfo(name = "inner_stop_time")
    private long innerStopTime;

    @ColumnInfo(name = "prev_time")
    private long prevTime;

    @ColumnInfo(name = "elapsed_real_time")
    private long elapsedRealTime;

    /**
     * This column is spelled "last_valid_coordTime", unlike CallData's "last_valid_coord_time", so
     * SQL written against this table must use this exact spelling.
     */
    @ColumnInfo(name = "last_valid_coordTime")
    private long lastValidCoordTime;

    @ColumnInfo(name = "uptime_millis")
    private long uptimeMillis;

    /**
     * Length is the only double here. The other numeric fields are whole-number longs or an int.
     */
    @ColumnInfo(name = "length")
    private double length;

    @ColumnInfo(name = "time")
    private long time;

    /**
     * The two snapshots live in separate JSON columns, and either one may be null independently of
     * the other.
     */
    @ColumnInfo(name = "measurement")
    private MeasurementTrip measurement;

    @ColumnInfo(name = "old_measurement")
    private MeasurementTrip oldMeasurement;

    @ColumnInfo(name = "tax_state")
    private String taxState;

    /**
     * The no-argument constructor lets a row be rebuilt by setting each column in turn.
     */
    public LogData() {
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    @NonNull
    public String getLogFileName() {
        return logFileName;
    }

    public void setLogFileName(@NonNull String logFileName) {
        this.logFileName = logFileName;
    }

    public GpsPosition getPosition() {
        return position;
    }

    public void setPosition(GpsPosition position) {
        this.position = position;
    }

    public GpsPosition getLastHighSpeedJsonPos() {
        return lastHighSpeedJsonPos;
    }

    public void setLastHighSpeedJsonPos(GpsPosition lastHighSpeedJsonPos) {
        this.lastHighSpeedJsonPos = lastHighSpeedJsonPos;
    }

    public long getInnerStartTime() {
        return innerStartTime;
    }

    public void setInnerStartTime(long innerStartTime) {
        this.innerStartTime = innerStartTime;
    }

    public long getInnerStopTime() {
        return innerStopTime;
    }

    public void setInnerStopTime(long innerStopTime) {
        this.innerStopTime = innerStopTime;
    }

    public long getPrevTime() {
        return prevTime;
    }

    public void setPrevTime(long prevTime) {
        this.prevTime = prevTime;
    }

    public long getElapsedRealTime() {
        return elapsedRealTime;
    }

    public void setElapsedRealTime(long elapsedRealTime) {
        this.elapsedRealTime = elapsedRealTime;
    }

    public long getLastValidCoordTime() {
        return lastValidCoordTime;
    }

    public void setLastValidCoordTime(long lastValidCoordTime) {
        this.lastValidCoordTime = lastValidCoordTime;
    }

    public long getUptimeMillis() {
        return uptimeMillis;
    }

    public void setUptimeMillis(long uptimeMillis) {
        this.uptimeMillis = uptimeMillis;
    }

    public double getLength() {
        return length;
    }

    public void setLength(double length) {
        this.length = length;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public MeasurementTrip getMeasurement() {
        return measurement;
    }

    public void setMeasurement(MeasurementTrip measurement) {
        this.measurement = measurement;
    }

    public MeasurementTrip getOldMeasurement() {
        return oldMeasurement;
    }

    public void setOldMeasurement(MeasurementTrip oldMeasurement) {
        this.oldMeasurement = oldMeasurement;
    }

    public String getTaxState() {
        return taxState;
    }

    public void setTaxState(String taxState) {
        this.taxState = taxState;
    }
}
