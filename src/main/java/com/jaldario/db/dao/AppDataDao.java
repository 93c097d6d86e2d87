/*
 * Room access interface for AppData rows in the apps table: list, insert, update, delete one or
 * clear all.
 */
package com.jaldario.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.jaldario.data.AppData;

import java.util.List;

/**
 * AppData Dao
 * Stores App Data info in the local Database
 *
 * @see AppData
 */

@Dao
public interface AppDataDao {
  /**
   * onConflict 1 is Room's REPLACE strategy, so a clashing row is replaced instead of the write
   * failing.
   */
  @Update(
      onConflict = 1
  )
  void update(AppData app);

  @Query("SELECT * FROM apps")
  List<AppData> getAll();

  @Insert(
      onConflict = 1
  )
  void insert(AppData app);

  @Insert(
      onConflict = 1
  )
  void insertAll(AppData... apps);

  @Query("DELETE FROM apps")
  void deleteAll();

  @Delete
  void delete(AppData app);
}
