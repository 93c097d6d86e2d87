package com.jaldario.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.jaldario.data.CityData;

import io.reactivex.Flowable;

import java.util.List;

/**
 * CityData Dao
 * Stores City Data in the local Database
 *
 * @see CityData
 */

@Dao
public interface CityDataDao {
  /**
   * onConflict 1 is Room's REPLACE strategy: a clashing row is overwritten, not rejected.
   */
  @Update(
      onConflict = 1
  )
  void update(CityData city);

  @Query("SELECT * FROM taxi_cities")
  LiveData<List<CityData>> getAll();

  /**
   * Same query as getAll, for callers that use Flowable instead of LiveData.
   */
  @Query("SELECT * FROM taxi_cities")
  Flowable<List<CityData>> getAllRx();

  @Insert(
      onConflict = 1
  )
  void insertAll(CityData... cities);

  @Delete
  void delete(CityData city);

  @Query("DELETE FROM taxi_cities")
  void deleteAll();

  @Insert(
      onConflict = 1
  )
  void insert(CityData city);
}
