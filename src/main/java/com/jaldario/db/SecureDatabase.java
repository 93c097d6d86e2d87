/*
 * A second Room database holding two entities at version 3. JsonCodec is registered at database
 * level, so its converters apply to every entity and DAO here.
 */
package com.jaldario.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.jaldario.data.CallData;
import com.jaldario.data.LogData;
import com.jaldario.data.compatibility.JsonCodec;

@TypeConverters(JsonCodec.class)
@Database(entities = {CallData.class, LogData.class}, exportSchema = false, version = 3)
public abstract class SecureDatabase extends RoomDatabase {
    public abstract LogTaxDataDao secureDataDao();
    public abstract LogTripDao secureInfoDao();
}
