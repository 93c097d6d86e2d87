/*
 * Declares a Room database of three entity tables at schema version 7 and exposes one DAO accessor
 * per table; schema export is turned off.
 */
package com.jaldario.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.jaldario.data.AppData;
import com.jaldario.data.CityChannels;
import com.jaldario.data.CityData;
import com.jaldario.db.dao.AppDataDao;
import com.jaldario.db.dao.CityChannelsDao;
import com.jaldario.db.dao.CityDataDao;

/**
 * Changing an entity's columns means raising this version, because the stored identity hash and
 * the table check are compared when the database opens.
 */
@Database(entities = {
        CityChannels.class,
        AppData.class,
        CityData.class},
        exportSchema = false,
        version = 7)
public abstract class AppDatabase extends RoomDatabase {
    public abstract AppDataDao appDataDao();
    public abstract CityDataDao cityDataDao();
    public abstract CityChannelsDao cityChannelsDao();
}
