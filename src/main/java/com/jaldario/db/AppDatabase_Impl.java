/*
 * Implements AppDatabase on top of Room's open helper. It creates the three tables, checks an
 * existing file's columns against the expected layout, empties all tables on request, and hands
 * out DAOs that are built on first use and then cached. Schema creation and checks run through the
 * delegate in createOpenHelper, while invalidation tracking covers the same three table names.
 */
package com.jaldario.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.jaldario.db.dao.AppDaoImpl;
import com.jaldario.db.dao.AppDataDao;
import com.jaldario.db.dao.CityChannelsDao;
import com.jaldario.db.dao.CityChannelsDaoImpl;
import com.jaldario.db.dao.CityDaoImpl;
import com.jaldario.db.dao.CityDataDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that the double-checked getters publish a fully built DAO to other threads.
   */
  private volatile CityChannelsDao cityChannelsDaoInstance;

  private volatile AppDataDao appDataDaoInstance;

  private volatile CityDataDao cityDataDaoInstance;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
    // Observable queries over these three tables are notified when any of them changes; there are
    // no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "cities","apps","taxi_cities");
  }

  @Override
  public void clearAllTables() {
    // Room's check rejects a call on the main thread unless main-thread queries were allowed in
    // the builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The deletes share one transaction, so the three tables are emptied together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `cities`");
      _db.execSQL("DELETE FROM `apps`");
      _db.execSQL("DELETE FROM `taxi_cities`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally even when a delete throws; VACUUM is skipped while an outer transaction is
      // still open, since SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AppDataDao appDataDao() {
    // Lock-free fast path; the check inside the lock stops two racing threads from each building a
    // DAO.
    if (appDataDaoInstance != null) {
      return appDataDaoInstance;
    } else {
      synchronized(this) {
        if(appDataDaoInstance == null) {
          appDataDaoInstance = new AppDaoImpl(this);
        }
        return appDataDaoInstance;
      }
    }
  }

  @Override
  public CityDataDao cityDataDao() {
    // Same double-checked pattern as appDataDao.
    if (cityDataDaoInstance != null) {
      return cityDataDaoInstance;
    } else {
      synchronized(this) {
        if(cityDataDaoInstance == null) {
          cityDataDaoInstance = new CityDaoImpl(this);
        }
        return cityDataDaoInstance;
      }
    }
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version passed here must equal the @Database version, because the helper compares it
    // with the file's stored version to decide on migration.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // These statements must match the column sets in onValidateSchema exactly, or a freshly
        // created file would fail its own check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cities` (`city_id` INTEGER NOT NULL, `city_name` TEXT, `city_domain` TEXT, `is_test` INTEGER NOT NULL, `channels` TEXT, PRIMARY KEY(`city_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `apps` (`package_name` TEXT NOT NULL, `reason` TEXT, `name` TEXT, PRIMARY KEY(`package_name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `taxi_cities` (`city_id` INTEGER NOT NULL, `city_name` TEXT, `city_center` TEXT, `city_radius` REAL NOT NULL, `city_invisible` INTEGER NOT NULL, `city_updated_at` INTEGER NOT NULL, PRIMARY KEY(`city_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash that the helper compares on each open to detect a schema
        // mismatch.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3dc33288d90c147f5a312325ee4e1bb7')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `cities`");
        _db.execSQL("DROP TABLE IF EXISTS `apps`");
        _db.execSQL("DROP TABLE IF EXISTS `taxi_cities`");
        // Each registered callback hears of the drop through onDestructiveMigration after the
        // tables are gone.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is set up, so the tracker and the onOpen callbacks
        // both see the open database.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears full-text-search sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCities = new HashMap<String, TableInfo.Column>(5);
        // Arguments are name, type, not-null flag and position in the primary key: 1 for city_id
        // and 0 for the others.
        _columnsCities.put("city_id", new TableInfo.Column("city_id", "INTEGER", true, 1, null, 1));
        _columnsCities.put("city_name", new TableInfo.Column("city_name", "TEXT", false, 0, null, 1));
        _columnsCities.put("city_domain", new TableInfo.Column("city_domain", "TEXT", false, 0, null, 1));
        _columnsCities.put("is_test", new TableInfo.Column("is_test", "INTEGER", true, 0, null, 1));
        _columnsCities.put("channels", new TableInfo.Column("channels", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCities = new TableInfo("cities", _columnsCities, _foreignKeysCities, _indicesCities);
        final TableInfo _existingCities = TableInfo.read(_db, "cities");
        // Any difference in columns, keys or indices fails with expected and found layouts, and
        // Room then refuses to open the database.
        if (! _infoCities.equals(_existingCities)) {
          return new RoomOpenHelper.ValidationResult(false, "cities(com.jaldario.data.CityChannels).\n"
                  + " Expected:\n" + _infoCities + "\n"
                  + " Found:\n" + _existingCities);
        }
        // Same check for the apps table, keyed on package_name.
        final HashMap<String, TableInfo.Column> _columnsApps = new HashMap<String, TableInfo.Column>(3);
        _columnsApps.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 1, null, 1));
        _columnsApps.put("reason", new TableInfo.Column("reason", "TEXT", false, 0, null, 1));
        _columnsApps.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysApps = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApps = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApps = new TableInfo("apps", _columnsApps, _foreignKeysApps, _indicesApps);
        final TableInfo _existingApps = TableInfo.read(_db, "apps");
        if (! _infoApps.equals(_existingApps)) {
          return new RoomOpenHelper.ValidationResult(false, "apps(com.jaldario.data.AppData).\n"
                  + " Expected:\n" + _infoApps + "\n"
                  + " Found:\n" + _existingApps);
        }
        // Same check for taxi_cities; city_radius is a non-null REAL column.
        final HashMap<String, TableInfo.Column> _columnsTaxiCities = new HashMap<String, TableInfo.Column>(6);
        _columnsTaxiCities.put("city_id", new TableInfo.Column("city_id", "INTEGER", true, 1, null, 1));
        _columnsTaxiCities.put("city_name", new TableInfo.Column("city_name", "TEXT", false, 0, null, 1));
        _columnsTaxiCities.put("city_center", new TableInfo.Column("city_center", "TEXT", false, 0, null, 1));
        _columnsTaxiCities.put("city_radius", new TableInfo.Column("city_radius", "REAL", true, 0, null, 1));
        _columnsTaxiCities.put("city_invisible", new TableInfo.Column("city_invisible", "INTEGER", true, 0, null, 1));
        _columnsTaxiCities.put("city_updated_at", new TableInfo.Column("city_updated_at", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaxiCities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaxiCities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaxiCities = new TableInfo("taxi_cities", _columnsTaxiCities, _foreignKeysTaxiCities, _indicesTaxiCities);
        final TableInfo _existingTaxiCities = TableInfo.read(_db, "taxi_cities");
        if (! _infoTaxiCities.equals(_existingTaxiCities)) {
          return new RoomOpenHelper.ValidationResult(false, "taxi_cities(com.jaldario.data.CityData).\n"
                  + " Expected:\n" + _infoTaxiCities + "\n"
                  + " Found:\n" + _existingTaxiCities);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3dc33288d90c147f5a312325ee4e1bb7", "7647ecd7b04b7c76fec9624f03b27320");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory builds the helper, so the callback above runs whenever that helper
    // opens the file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Same double-checked lazy pattern as the other DAO getters.
   */
  @Override
  public CityChannelsDao cityChannelsDao() {
    if (cityChannelsDaoInstance != null) {
      return cityChannelsDaoInstance;
    } else {
      synchronized(this) {
        if(cityChannelsDaoInstance == null) {
          cityChannelsDaoInstance = new CityChannelsDaoImpl(this);
        }
        return cityChannelsDaoInstance;
      }
    }
  }
}
