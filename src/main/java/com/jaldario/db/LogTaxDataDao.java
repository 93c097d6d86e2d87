/*
 * Room DAO for the log_tax_data table, offering Single lookups of a CallData row by city with
 * phone or call id, single and batch updates, an insert, and a full-table delete.
 */
package com.jaldario.db;

import androidx.room.Dao;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Insert;
import androidx.room.Update;

import com.jaldario.data.CallData;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface LogTaxDataDao {
    /**
     * Room's Single reports a missing row as an error, not null, so callers must handle that case.
     */
    @Query("SELECT * FROM log_tax_data WHERE phone = :phone AND city_id = :cityId")
    Single<CallData> findByPhoneAndCity(String phone, int cityId);
    @Query("SELECT * FROM log_tax_data WHERE call_id = :callId AND city_id = :cityId")
    Single<CallData> findByCallAndCity(int callId, int cityId);

    /**
     * REPLACE deletes any row with a clashing key and then inserts this one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CallData logTax);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(CallData logTax);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateLogTrips(List<CallData> logTrips);

    @Query("DELETE FROM log_tax_data")
    void deleteAll();
}
