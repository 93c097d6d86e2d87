package com.jaldario.data.compatibility;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.jaldario.data.Measurement;
import com.jaldario.data.MeasurementTrip;
import com.jaldario.location.GpsPosition;
import com.jaldario.taxi.data.Fare;

import kotlin.Metadata;

import org.jetbrains.annotations.Nullable;

@Metadata(bv = {}, d1 = "\u0000.\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b\u0015\u0010\u0016J\u0014\u0010\u0005\u001a\u0004\u0018\u00010\u00042\b\u0010\u0003\u001a\u0004\u0018\u00010\u0002H\u0007J\u0014\u0010\u0007\u001a\u0004\u0018\u00010\u00022\b\u0010\u0006\u001a\u0004\u0018\u00010\u0004H\u0007J\u0014\u0010\n\u001a\u0004\u0018\u00010\u00042\b\u0010\t\u001a\u0004\u0018\u00010\bH\u0007J\u0014\u0010\f\u001a\u0004\u0018\u00010\b2\b\u0010\u000b\u001a\u0004\u0018\u00010\u0004H\u0007J\u0014\u0010\u000f\u001a\u0004\u0018\u00010\u00042\b\u0010\u000e\u001a\u0004\u0018\u00010\rH\u0007J\u0014\u0010\u0011\u001a\u0004\u0018\u00010\r2\b\u0010\u0010\u001a\u0004\u0018\u00010\u0004H\u0007J\u0014\u0010\u0013\u001a\u0004\u0018\u00010\u00042\b\u0010\u000e\u001a\u0004\u0018\u00010\u0012H\u0007J\u0014\u0010\u0014\u001a\u0004\u0018\u00010\u00122\b\u0010\u0010\u001a\u0004\u0018\u00010\u0004H\u0007\u00a8\u0006\u0017", d2 = {"Lcom/jaldario/data/compatibility/feyxvdiekx;", "", "Lcom/jaldario/taxi/data/Fare;", "fare", "", "qfzjddwuyn", "fareString", "qhoahqxrkc", "Lcom/jaldario/location/GpsPosition;", "position", "ibzphkbtmt", "positionString", "kgyfkythat", "Lcom/jaldario/data/Measurement;", "measurement", "feyxvdiekx", "measurementString", "extxjewlhp", "Lcom/jaldario/data/MeasurementTrip;", "khjnvckbwi", "nhdortzefg", "<init>", "()V", "terminal-v.3.14.5(690)_ordinaryGmsRelease"}, k = 1, mv = {1, 6, 0})
public final class JsonCodec {
    @TypeConverter
    @Nullable
    public final Measurement parseMeasurement(@Nullable String measurementString) {
        if (measurementString == null) {
            return null;
        }
        try {
            return (Measurement)new com.google.gson.Gson().fromJson(measurementString, new MeasurementParseType().getType());
        }
        catch (Exception ex) {
            return null;
        }
    }

    @TypeConverter
    @Nullable
    public final String measurementToJson(@Nullable Measurement measurement) {
        if (measurement == null) {
            return null;
        }
        return new Gson().toJson(measurement, new MeasurementWriteType().getType());
    }

    @TypeConverter
    @Nullable
    public final String positionToJson(@Nullable GpsPosition position) {
        if (position == null) {
            return null;
        }
        return new Gson().toJson(position, new GpsPositionWriteType().getType());
    }

    @TypeConverter
    @Nullable
    public final GpsPosition parsePosition(@Nullable String positionString) {
        if (positionString == null) {
            return null;
        }
        try {
            return (GpsPosition)new com.google.gson.Gson().fromJson(positionString, new GpsPositionParseType().getType());
        }
        catch (Exception ex) {
            return null;
        }
    }

    @TypeConverter
    @Nullable
    public final String tripToJson(@Nullable MeasurementTrip trip) {
        if (trip == null) {
            return null;
        }
        return new Gson().toJson(trip, new TripWriteType().getType());
    }

    @TypeConverter
    @Nullable
    public final MeasurementTrip parseTrip(@Nullable String measurementString) {
        if (measurementString == null) {
            return null;
        }
        try {
            return (MeasurementTrip)new com.google.gson.Gson().fromJson(measurementString, new TripParseType().getType());
        }
        catch (Exception ex) {
            return null;
        }
    }

    @TypeConverter
    @Nullable
    public final String fareToJson(@Nullable Fare fare) {
        if (fare == null) {
            return null;
        }
        return new Gson().toJson(fare, new FareWriteType().getType());
    }

    @TypeConverter
    @Nullable
    public final Fare parseFare(@Nullable String fareString) {
        if (fareString == null) {
            return null;
        }
        try {
            return (Fare)new com.google.gson.Gson().fromJson(fareString, new FareParseType().getType());
        }
        catch (Exception ex) {
            return null;
        }
    }

    // The names LogTripDaoImpl calls.
    @Nullable
    public final String positionToString(@Nullable GpsPosition position) {
        return positionToJson(position);
    }

    @Nullable
    public final GpsPosition stringToPosition(@Nullable String positionString) {
        return parsePosition(positionString);
    }

    @Nullable
    public final String measurementToString(@Nullable MeasurementTrip trip) {
        return tripToJson(trip);
    }

    @Nullable
    public final MeasurementTrip stringToMeasurement(@Nullable String measurementString) {
        return parseTrip(measurementString);
    }
}
