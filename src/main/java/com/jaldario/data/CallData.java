/*
 * Each column has a getter and setter pair: the DAO reads through the getters when binding and
 * rebuilds a row on an empty object through the setters. The two @NonNull strings start as "", so
 * a fresh object can be stored without setting them. The numbers default to 0 and the three
 * JSON-backed objects default to null.
 */
package com.jaldario.data;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.jaldario.location.GpsPosition;
import com.jaldario.taxi.data.Fare;

/**
 * Room entity for "log_tax_data": the saved state of a running taximeter, one row per call id, so
 * the trip can be restored after a crash or reboot. The columns and their order follow
 * LogTaxDataDaoImpl and SecureDatabase_Impl; tariff, position and measurement are stored as JSON
 * through JsonCodec.
 */
@Entity(tableName = "log_tax_data")
public class CallData {

    /**
     * Only call_id is the key, so the same call id cannot be stored for two cities at once. An
     * insert with an existing call id replaces that row, because the DAO uses INSERT OR REPLACE.
     */
    @PrimaryKey
    @ColumnInfo(name = "call_id")
    private int callId;

    @ColumnInfo(name = "city_id")
    private int cityId;

    /**
     * The DAO's findByPhoneAndCity looks rows up by this column together with city_id.
     */
    @NonNull
    @ColumnInfo(name = "phone")
    private String phone = "";

    /**
     * The time columns are bound with bindLong and read back with getLong, so the full long range
     * survives a save and restore.
     */
    @ColumnInfo(name = "start_time")
    private long startTime;

    @ColumnInfo(name = "stop_time")
    private long stopTime;

    @ColumnInfo(name = "inner_start_time")
    private long innerStartTime;

    @ColumnInfo(name = "inner_stop_time")
    private long innerStopTime;

    @ColumnInfo(name = "prev_time")
    private long prevTime;

    @ColumnInfo(name = "pause_time")
    private long pauseTime;

    @ColumnInfo(name = "last_valid_coord_time")
    private long lastValidCoordTime;

    @ColumnInfo(name = "last_access_time")
    private long lastAccessTime;

    /**
     * Unlike the time columns, this count is read back with getInt, like call_id and city_id.
     */
    @ColumnInfo(name = "valid_coord_count")
    private int validCoordCount;

    @NonNull
    @ColumnInfo(name = "log_file_name")
    private String logFileName = "";

    /**
     * When the codec turns a null tariff into a null string, the column holds SQL NULL, and that
     * string is handed back to parseFare on read.
     */
    @ColumnInfo(name = "tariff_data")
    private Fare tariffData;

    @ColumnInfo(name = "last_position")
    private GpsPosition lastPosition;

    /**
     * Measurement has no setters, so updating the saved counters means building a new Measurement
     * and setting it here.
     */
    @ColumnInfo(name = "last_measurement")
    private Measurement lastMeasurement;

    /**
     * The DAO builds each row read from the table on this empty object and then fills it through
     * the setters.
     */
    public CallData() {
    }

    public int getCallId() {
        return callId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    @NonNull
    public String getPhone() {
        return phone;
    }

    public void setPhone(@NonNull String phone) {
        this.phone = phone;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStopTime() {
        return stopTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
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

    public long getPauseTime() {
        return pauseTime;
    }

    public void setPauseTime(long pauseTime) {
        this.pauseTime = pauseTime;
    }

    public long getLastValidCoordTime() {
        return lastValidCoordTime;
    }

    public void setLastValidCoordTime(long lastValidCoordTime) {
        this.lastValidCoordTime = lastValidCoordTime;
    }

    public long getLastAccessTime() {
        return lastAccessTime;
    }

    public void setLastAccessTime(long lastAccessTime) {
        this.lastAccessTime = lastAccessTime;
    }

    public int getValidCoordCount() {
        return validCoordCount;
    }

    public void setValidCoordCount(int validCoordCount) {
        this.validCoordCount = validCoordCount;
    }

    @NonNull
    public String getLogFileName() {
        return logFileName;
    }

    public void setLogFileName(@NonNull String logFileName) {
        this.logFileName = logFileName;
    }

    public Fare getTariffData() {
        return tariffData;
    }

    public void setTariffData(Fare tariffData) {
        this.tariffData = tariffData;
    }

    public GpsPosition getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(GpsPosition lastPosition) {
        this.lastPosition = lastPosition;
    }

    public Measurement getLastMeasurement() {
        return lastMeasurement;
    }

    public void setLastMeasurement(Measurement lastMeasurement) {
        this.lastMeasurement = lastMeasurement;
    }
}
