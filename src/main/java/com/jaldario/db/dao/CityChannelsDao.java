/*
 * Room access interface for CityChannels rows in the cities table; every insert and update uses
 * the REPLACE conflict strategy (onConflict 1).
 */
package com.jaldario.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.jaldario.data.CityChannels;

import java.util.List;

/**
 * CityChannels Dao
 * Stores city channels in the local Database
 *
 * @see CityChannels
 */

@Dao
public interface CityChannelsDao {
  @Update(
      onConflict = 1
  )
  void update(CityChannels city);

  /**
   * Returns LiveData, so observers get a fresh list each time the cities table changes instead of
   * a one-off snapshot.
   */
  @Query("SELECT * FROM cities")
  LiveData<List<CityChannels>> getAll();

  @Insert(
      onConflict = 1
  )
  void insertAll(CityChannels... cities);

  @Delete
  void delete(CityChannels city);

  @Query("DELETE FROM cities")
  void deleteAll();

  @Insert(
      onConflict = 1
  )
  void insert(CityChannels city);
}
