/*
 * Defines the concrete database behind two tables: log_trip_data, keyed by timestamp, and
 * log_tax_data, keyed by call_id. It hands out one lazily built DAO for each. createOpenHelper
 * wires a RoomOpenHelper delegate at schema version 3 that creates, drops, validates and opens the
 * schema, passing each stage on to any registered callbacks. createInvalidationTracker registers
 * both tables so that observable queries learn of writes. clearAllTables empties both tables in
 * one transaction, then checkpoints the write-ahead log and compacts the file. Both DAO getters
 * lock on this same instance.
 */
package com.jaldario.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class SecureDatabase_Impl extends SecureDatabase {
    /**
     * Cached trip DAO, returned by secureInfoDao. It is volatile so that a thread seeing it
     * non-null without the lock also sees the fully built instance.
     */
    private volatile LogTripDao tripDao;
    /**
     * Cached tax-data DAO, published by secureDataDao in the same way as the trip DAO.
     */
    private volatile LogTaxDataDao taxDao;

    /**
     * Builds the tracker that tells observers, such as the LiveData and Flowable queries in
     * LogTripDao, which tables changed.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views here, so both maps stay empty with capacity 0.
        HashMap<String,String> _shadowTablesMap = new HashMap<String,String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only these two table names are watched, and a write to either one re-runs the observable
        // queries that read it.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "log_trip_data","log_tax_data");
    }

    @Override
    public void clearAllTables() {
        // Unless main-thread queries were allowed in the configuration, this throws on the main
        // thread, since the deletes, checkpoint and VACUUM below block on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables end up empty or, if a
            // delete throws, neither change is committed.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `log_trip_data`");
            _db.execSQL("DELETE FROM `log_tax_data`");
            // Without this mark, endTransaction rolls both deletes back.
            super.setTransactionSuccessful();
        } finally {
            // This runs even when a delete failed, closing the transaction before the maintenance
            // steps start.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction
            if (!_db.inTransaction()) {
                // VACUUM rebuilds the file, so the pages freed by the deletes no longer take up
                // space.
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public LogTaxDataDao secureDataDao() {
        // Double-checked lazy creation: the unlocked read serves the usual case, and the second
        // check inside the lock stops two threads from each building a LogTaxDataDaoImpl.
        if (taxDao != null) {
            return taxDao;
        } else {
            synchronized(this) {
                if(taxDao == null) {
                    taxDao = new LogTaxDataDaoImpl(this);
                }
                return taxDao;
            }
        }
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 3 is the schema version. The two strings after the delegate are the identity
        // hash and a legacy hash, which Room compares with what room_master_table holds on open to
        // detect a schema change.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {

            // Room calls this when it falls back to destructive migration. Both tables are
            // dropped, then each callback receives onDestructiveMigration with the same database
            // before the tables are recreated.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `log_trip_data`");
                _db.execSQL("DROP TABLE IF EXISTS `log_tax_data`");
                // mCallbacks may be null, hence the guard; onOpen and onCreate use the same guard.
                if (SecureDatabase_Impl.this.mCallbacks != null) {
                    int _size = SecureDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        SecureDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored before the tracker is initialized on it and before
                // callbacks run, so any work they trigger sees a ready database.
                SecureDatabase_Impl.this.mDatabase = _db;
                SecureDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (SecureDatabase_Impl.this.mCallbacks != null) {
                    int _size = SecureDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        SecureDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // This runs when the file is first created, after createAllTables, and only forwards
            // to the callbacks.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (SecureDatabase_Impl.this.mCallbacks != null) {
                    int _size = SecureDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        SecureDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Creates both tables with IF NOT EXISTS, then writes the identity hash under id 42 in
            // room_master_table. INSERT OR REPLACE keeps that to a single row, which later opens
            // read to confirm the schema matches.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // timestamp alone is the key, so two trip rows with equal timestamps collide.
                // LogTripDao inserts with onConflict 1, which Room defines as REPLACE, so the
                // later row replaces the earlier one.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `log_trip_data` (`timestamp` INTEGER NOT NULL, `order_id` INTEGER NOT NULL, `log_file_name` TEXT NOT NULL, `position` TEXT, `last_high_speed_json_pos` TEXT, `inner_start_time` INTEGER NOT NULL, `inner_stop_time` INTEGER NOT NULL, `prev_time` INTEGER NOT NULL, `elapsed_real_time` INTEGER NOT NULL, `last_valid_coordTime` INTEGER NOT NULL, `uptime_millis` INTEGER NOT NULL, `length` REAL NOT NULL, `time` INTEGER NOT NULL, `measurement` TEXT, `old_measurement` TEXT, `tax_state` TEXT, PRIMARY KEY(`timestamp`))");
                // call_id alone is the key, so a row for a call_id that already exists conflicts
                // with the stored row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `log_tax_data` (`call_id` INTEGER NOT NULL, `city_id` INTEGER NOT NULL, `phone` TEXT NOT NULL, `start_time` INTEGER NOT NULL, `stop_time` INTEGER NOT NULL, `inner_start_time` INTEGER NOT NULL, `inner_stop_time` INTEGER NOT NULL, `prev_time` INTEGER NOT NULL, `pause_time` INTEGER NOT NULL, `last_valid_coord_time` INTEGER NOT NULL, `last_access_time` INTEGER NOT NULL, `valid_coord_count` INTEGER NOT NULL, `log_file_name` TEXT NOT NULL, `tariff_data` TEXT, `last_position` TEXT, `last_measurement` TEXT, PRIMARY KEY(`call_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c480e778ade179999735ba79d1ccd6aa')");
            }

            // Runs before any migration and drops whatever FTS sync triggers DBUtil finds in the
            // file.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // No step runs after a migration for these two tables.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Compares each table as declared here with what TableInfo.read finds in the file. A
            // false result carries an Expected/Found message and makes Room refuse to open the
            // database, so any column change needs a version bump and a migration.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Capacity 16 matches the sixteen columns of log_trip_data.
                final HashMap<String, TableInfo.Column> _columnsLogTrip = new HashMap<String, TableInfo.Column>(16);
                // The arguments are name, type affinity, not-null flag, position in the primary
                // key (1 for the only key column, 0 otherwise) and default value, where null means
                // no default.
                _columnsLogTrip.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogTrip.put("order_id", new TableInfo.Column("order_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogTrip.put("log_file_name", new TableInfo.Column("log_file_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Nullable TEXT columns pass false, matching the CREATE statement, which leaves
                // out NOT NULL for them.
                _columnsLogTrip.put("position", new TableInfo.Column("position", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogTrip.put("last_high_speed_json_pos", new TableInfo.Column("last_high_speed_json_pos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogTrip.put("inner_start_time", new TableInfo.Column("inner_start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogTrip.put("inner_stop_time", new TableInfo.Column("inner_stop_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogTrip.put("prev_time", new TableInfo.Column("prev_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogTrip.put("elapsed_real_time", new TableInfo.Column("elapsed_real_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogTrip.put("last_valid_coordTime", new TableInfo.Column("last_valid_coordTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogTrip.put("uptime_millis", new TableInfo.Column("uptime_millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogTrip.put("length", new TableInfo.Column("length", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogTrip.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogTrip.put("measurement", new TableInfo.Column("measurement", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogTrip.put("old_measurement", new TableInfo.Column("old_measurement", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogTrip.put("tax_state", new TableInfo.Column("tax_state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // No foreign keys or indices are declared for this table.
                final HashSet<TableInfo.ForeignKey> _foreignKeysLogTrip = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLogTrip = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLogTrip = new TableInfo("log_trip_data", _columnsLogTrip, _foreignKeysLogTrip, _indicesLogTrip);
                final TableInfo _existingLogTrip = TableInfo.read(_db, "log_trip_data");
                // Returns at the first mismatch, so log_tax_data is not checked when log_trip_data
                // already differs.
                if (!_infoLogTrip.equals(_existingLogTrip)) {
                    return new RoomOpenHelper.ValidationResult(false, "log_trip_data(com.jaldario.data.LogTripData).\n"
                            + " Expected:\n" + _infoLogTrip + "\n"
                            + " Found:\n" + _existingLogTrip);
                }
                // Sixteen entries, matching the sixteen columns in the CREATE statement for
                // log_tax_data.
                final HashMap<String, TableInfo.Column> _columnsLogTaxData = new HashMap<String, TableInfo.Column>(16);
                // call_id holds primary key position 1, as the table's only key column.
                _columnsLogTaxData.put("call_id", new TableInfo.Column("call_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogTaxData.put("city_id", new TableInfo.Column("city_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogTaxData.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogTaxData.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogTaxData.put("stop_time", new TableInfo.Column("stop_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogTaxData.put("inner_start_time", new TableInfo.Column("inner_start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogTaxData.put("inner_stop_time", new TableInfo.Column("inner_stop_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogTaxData.put("prev_time", new TableInfo.Column("prev_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogTaxData.put("pause_time", new TableInfo.Column("pause_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogTaxData.put("last_valid_coord_time", new TableInfo.Column("last_valid_coord_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogTaxData.put("last_access_time", new TableInfo.Column("last_access_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogTaxData.put("valid_coord_count", new TableInfo.Column("valid_coord_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogTaxData.put("log_file_name", new TableInfo.Column("log_file_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogTaxData.put("tariff_data", new TableInfo.Column("tariff_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogTaxData.put("last_position", new TableInfo.Column("last_position", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogTaxData.put("last_measurement", new TableInfo.Column("last_measurement", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLogTaxData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLogTaxData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLogTaxData = new TableInfo("log_tax_data", _columnsLogTaxData, _foreignKeysLogTaxData, _indicesLogTaxData);
                final TableInfo _existingLogTaxData = TableInfo.read(_db, "log_tax_data");
                if (!_infoLogTaxData.equals(_existingLogTaxData)) {
                    return new RoomOpenHelper.ValidationResult(false, "log_tax_data(com.jaldario.data.LogTaximeterData).\n"
                            + " Expected:\n" + _infoLogTaxData + "\n"
                            + " Found:\n" + _existingLogTaxData);
                }
                // Reached only when both tables match their declarations.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "c480e778ade179999735ba79d1ccd6aa", "481e76b6dc7f32f8667dae56b2999f5c");
        // The configuration passes the context, the database name and the callback that wraps the
        // delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the database configuration, so whichever SupportSQLiteOpenHelper
        // implementation was chosen there opens the file.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Same double-checked pattern and the same lock as secureDataDao, so concurrent first calls
     * still build only one LogTripDaoImpl.
     */
    @Override
    public LogTripDao secureInfoDao() {
        if (tripDao != null) {
            return tripDao;
        } else {
            synchronized(this) {
                if(tripDao == null) {
                    tripDao = new LogTripDaoImpl(this);
                }
                return tripDao;
            }
        }
    }
}
