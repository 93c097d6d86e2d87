package com.jaldario.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import androidx.annotation.NonNull;

import com.jaldario.data.LogData;

import java.util.List;

import kotlin.Metadata;

@Metadata(
   bv = {},
   d1 = {"\u00002\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\u0010!\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0007\bg\u0018\u00002\u00020\u0001J\u0014\u0010\u0005\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00040\u00030\u0002H'J\u0014\u0010\u0007\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00040\u00030\u0006H'J\u001e\u0010\f\u001a\b\u0012\u0004\u0012\u00020\u00040\u00032\u0006\u0010\t\u001a\u00020\b2\u0006\u0010\u000b\u001a\u00020\nH'J\u0010\u0010\u000e\u001a\u00020\r2\u0006\u0010\t\u001a\u00020\bH'J\u0016\u0010\u0010\u001a\u00020\r2\f\u0010\u000f\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003H'J\u0010\u0010\u0012\u001a\u00020\r2\u0006\u0010\u0011\u001a\u00020\u0004H'J\u0010\u0010\u0013\u001a\u00020\r2\u0006\u0010\u0011\u001a\u00020\u0004H'\u00a8\u0006\u0014"},
   d2 = {"Lcom/jaldario/db/bveuzccgjl;", "", "Landroidx/lifecycle/LiveData;", "", "Lcom/jaldario/data/extxjewlhp;", "feyxvdiekx", "Lio/reactivex/tthmnequln;", "khjnvckbwi", "", "file", "", "offset", "nhdortzefg", "Lkotlin/skopevfyym;", "kgyfkythat", "logTrips", "ibzphkbtmt", "logTrip", "extxjewlhp", "qhoahqxrkc", "terminal-v.3.14.5(690)_ordinaryGmsRelease"},
   k = 1,
   mv = {1, 6, 0}
)
@Dao
public interface LogTripDao {
    @Query("SELECT * FROM log_trip_data")
    @NonNull
    LiveData<List<LogData>> getAllLogTrips();

    @Insert(
       onConflict = 1
    )
    void insertLogTrip(@NonNull LogData logTrip);

    @Update(
       onConflict = 1
    )
    void updateLogTrip(@NonNull LogData logTrip);

    @Query("SELECT * FROM log_trip_data WHERE log_file_name = :file ORDER BY timestamp ASC LIMIT 50 OFFSET :offset")
    @NonNull
    List<LogData> getLogTripsPage(@NonNull String file, int offset);

    @Insert(
       onConflict = 1
    )
    void insertLogTrips(@NonNull List<LogData> logTrips);

    @Query("SELECT * FROM log_trip_data")
    @NonNull
    io.reactivex.Flowable<List<LogData>> getAllLogTripsRx();

    @Query("DELETE FROM log_trip_data WHERE log_file_name = :file")
    void deleteLogTripsByFile(@NonNull String file);
}
