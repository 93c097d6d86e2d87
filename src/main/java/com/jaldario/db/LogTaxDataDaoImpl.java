/*
 * Stores and reads the trip log rows of table log_tax_data in a Room database, mapping each
 * CallData field to one column and turning the tariff data, last position and last measurement
 * into JSON text and back through JsonCodec. The four writes (insert, updateLogTrips, update,
 * deleteAll) run at once inside a transaction and assert they are off the main thread. The two
 * finders instead return an RxJava Single that runs its query on subscription and fails with
 * EmptyResultSetException when no row matches. Both writing statements and both readers use the
 * same sixteen columns, so a column change must be made in all of them at the same position.
 */
package com.jaldario.db;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.jaldario.data.CallData;
import com.jaldario.data.compatibility.JsonCodec;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class LogTaxDataDaoImpl implements LogTaxDataDao {
  /**
   * The database every statement runs on; each write opens and closes its transaction here.
   */
  private final RoomDatabase __db;

  /**
   * Writes with INSERT OR REPLACE, so when a row with the same key already exists SQLite deletes
   * it and inserts the new one whole, rather than failing.
   */
  private final EntityInsertionAdapter<CallData> __insertionAdapterOfCallData;

  /**
   * Rewrites every column of the row whose call_id matches the entity's; used by update only.
   */
  private final EntityDeletionOrUpdateAdapter<CallData> __updateAdapterOfCallData;

  /**
   * One codec instance shared by both adapters and both readers, so the JSON written and the JSON
   * parsed always go through the same conversions.
   */
  private final JsonCodec __converters = new JsonCodec();

  /**
   * A reusable DELETE statement; deleteAll acquires it for each call and hands it back afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public LogTaxDataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCallData = new EntityInsertionAdapter<CallData>(__db) {
      @Override
      public String createQuery() {
        // The sixteen placeholders follow the column list in order, and bind below must fill them
        // in that same order.
        return "INSERT OR REPLACE INTO `log_tax_data` (`call_id`,`city_id`,`phone`,`start_time`,`stop_time`,`inner_start_time`,`inner_stop_time`,`prev_time`,`pause_time`,`last_valid_coord_time`,`last_access_time`,`valid_coord_count`,`log_file_name`,`tariff_data`,`last_position`,`last_measurement`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallData value) {
        stmt.bindLong(1, value.getCallId());
        stmt.bindLong(2, value.getCityId());
        // Nullable text columns get bindNull when the value is null, so the column holds SQL NULL;
        // the long and int columns are bound as primitives and so never receive NULL on this path.
        if (value.getPhone() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhone());
        }
        stmt.bindLong(4, value.getStartTime());
        stmt.bindLong(5, value.getStopTime());
        stmt.bindLong(6, value.getInnerStartTime());
        stmt.bindLong(7, value.getInnerStopTime());
        stmt.bindLong(8, value.getPrevTime());
        stmt.bindLong(9, value.getPauseTime());
        stmt.bindLong(10, value.getLastValidCoordTime());
        stmt.bindLong(11, value.getLastAccessTime());
        stmt.bindLong(12, value.getValidCoordCount());
        if (value.getLogFileName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLogFileName());
        }
        final String _tmp;
        // The tariff data is stored as JSON text; a null from the codec is stored as SQL NULL, and
        // the position and measurement below follow the same rule.
        _tmp = __converters.fareToJson(value.getTariffData());
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __converters.positionToJson(value.getLastPosition());
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __converters.measurementToJson(value.getLastMeasurement());
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_2);
        }
      }
    };
    this.__updateAdapterOfCallData = new EntityDeletionOrUpdateAdapter<CallData>(__db) {
      @Override
      public String createQuery() {
        // Sets every column, call_id included, and finds the row through placeholder 17; OR
        // REPLACE makes a clash with another row's unique key replace that row instead of failing.
        return "UPDATE OR REPLACE `log_tax_data` SET `call_id` = ?,`city_id` = ?,`phone` = ?,`start_time` = ?,`stop_time` = ?,`inner_start_time` = ?,`inner_stop_time` = ?,`prev_time` = ?,`pause_time` = ?,`last_valid_coord_time` = ?,`last_access_time` = ?,`valid_coord_count` = ?,`log_file_name` = ?,`tariff_data` = ?,`last_position` = ?,`last_measurement` = ? WHERE `call_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallData value) {
        stmt.bindLong(1, value.getCallId());
        stmt.bindLong(2, value.getCityId());
        if (value.getPhone() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhone());
        }
        stmt.bindLong(4, value.getStartTime());
        stmt.bindLong(5, value.getStopTime());
        stmt.bindLong(6, value.getInnerStartTime());
        stmt.bindLong(7, value.getInnerStopTime());
        stmt.bindLong(8, value.getPrevTime());
        stmt.bindLong(9, value.getPauseTime());
        stmt.bindLong(10, value.getLastValidCoordTime());
        stmt.bindLong(11, value.getLastAccessTime());
        stmt.bindLong(12, value.getValidCoordCount());
        if (value.getLogFileName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLogFileName());
        }
        final String _tmp;
        _tmp = __converters.fareToJson(value.getTariffData());
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __converters.positionToJson(value.getLastPosition());
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __converters.measurementToJson(value.getLastMeasurement());
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_2);
        }
        // Placeholder 17 is the WHERE key, given the same call id as column 1, so the row keeps
        // its key while its other columns change.
        stmt.bindLong(17, value.getCallId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of the table; there is no filter.
        final String _query = "DELETE FROM log_tax_data";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CallData logTrip) {
    // Room throws here when called on the main thread, unless the database was built to allow
    // main-thread queries.
    __db.assertNotMainThread();
    __db.beginTransaction();
    // endTransaction in finally always runs; if bind or insert throws before
    // setTransactionSuccessful, the transaction is rolled back and nothing is written.
    try {
      __insertionAdapterOfCallData.insert(logTrip);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateLogTrips(final List<CallData> logTrips) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Despite its name, this inserts the whole list with INSERT OR REPLACE inside one
      // transaction, so either every row is written or none is; an empty list writes nothing.
      __insertionAdapterOfCallData.insert(logTrips);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CallData logTrip) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this entity; if no row has its call_id, nothing changes, and no
      // row is inserted.
      __updateAdapterOfCallData.handle(logTrip);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<CallData> findByCallAndCity(final int callId, final int cityId) {
    final String _sql = "SELECT * FROM log_tax_data WHERE call_id = ? AND city_id = ?";
    // Takes a pooled statement with two arguments and binds them now, when the method is called,
    // although the query itself runs only when the Single is subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, callId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, cityId);
    // Each subscription runs call() again with the same bound statement, so a later subscriber
    // sees the table as it is then.
    return RxRoom.createSingle(new Callable<CallData>() {
      @Override
      public CallData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // These lookups throw IllegalArgumentException if a column is missing from the SELECT *
          // result, for example after a schema change that drops it.
          final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "call_id");
          final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfStopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stop_time");
          final int _cursorIndexOfInnerStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "inner_start_time");
          final int _cursorIndexOfInnerStopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "inner_stop_time");
          final int _cursorIndexOfPrevTime = CursorUtil.getColumnIndexOrThrow(_cursor, "prev_time");
          final int _cursorIndexOfPauseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pause_time");
          final int _cursorIndexOfLastValidCoordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_valid_coord_time");
          final int _cursorIndexOfLastAccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_access_time");
          final int _cursorIndexOfValidCoordCount = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_coord_count");
          final int _cursorIndexOfLogFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "log_file_name");
          final int _cursorIndexOfTariffData = CursorUtil.getColumnIndexOrThrow(_cursor, "tariff_data");
          final int _cursorIndexOfLastPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "last_position");
          final int _cursorIndexOfLastMeasurement = CursorUtil.getColumnIndexOrThrow(_cursor, "last_measurement");
          final CallData _result;
          // Only the first matching row is read; any further rows are ignored.
          if(_cursor.moveToFirst()) {
            _result = new CallData();
            _result.setCallId(_cursor.getInt(_cursorIndexOfCallId));
            _result.setCityId(_cursor.getInt(_cursorIndexOfCityId));
            _result.setPhone(_cursor.getString(_cursorIndexOfPhone));
            _result.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
            _result.setStopTime(_cursor.getLong(_cursorIndexOfStopTime));
            _result.setInnerStartTime(_cursor.getLong(_cursorIndexOfInnerStartTime));
            _result.setInnerStopTime(_cursor.getLong(_cursorIndexOfInnerStopTime));
            _result.setPrevTime(_cursor.getLong(_cursorIndexOfPrevTime));
            _result.setPauseTime(_cursor.getLong(_cursorIndexOfPauseTime));
            _result.setLastValidCoordTime(_cursor.getLong(_cursorIndexOfLastValidCoordTime));
            _result.setLastAccessTime(_cursor.getLong(_cursorIndexOfLastAccessTime));
            // valid_coord_count is read as an int although it was bound as a long, so a stored
            // value outside the int range would not come back unchanged.
            _result.setValidCoordCount(_cursor.getInt(_cursorIndexOfValidCoordCount));
            _result.setLogFileName(_cursor.getString(_cursorIndexOfLogFileName));
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfTariffData);
            // A NULL column yields a null string here, which is passed to the codec as it is.
            _result.setTariffData(__converters.parseFare(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfLastPosition);
            _result.setLastPosition(__converters.parsePosition(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfLastMeasurement);
            _result.setLastMeasurement(__converters.parseMeasurement(_tmp_2));
          } else {
            _result = null;
          }
          if(_result == null) {
            // A Single cannot emit null, so "no such row" reaches subscribers as this error;
            // callers must treat EmptyResultSetException as an absent row rather than a database
            // failure.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed whether mapping succeeds or throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement once the Callable is collected, since the Single may be
        // subscribed more than once and cannot release it after the first query.
        _statement.release();
      }
    });
  }

  @Override
  public void deleteAll() {
    __db.assertNotMainThread();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the shared slot even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows that this returns is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public Single<CallData> findByPhoneAndCity(final String phone, final int cityId) {
    // Same mapping as findByCallAndCity, only the lookup key differs: phone and city instead of
    // call and city.
    final String _sql = "SELECT * FROM log_tax_data WHERE phone = ? AND city_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // With a null phone the query compares phone = NULL, which SQL never treats as true, so a null
    // phone always ends in EmptyResultSetException.
    if (phone == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phone);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, cityId);
    return RxRoom.createSingle(new Callable<CallData>() {
      @Override
      public CallData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "call_id");
          final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfStopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stop_time");
          final int _cursorIndexOfInnerStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "inner_start_time");
          final int _cursorIndexOfInnerStopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "inner_stop_time");
          final int _cursorIndexOfPrevTime = CursorUtil.getColumnIndexOrThrow(_cursor, "prev_time");
          final int _cursorIndexOfPauseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pause_time");
          final int _cursorIndexOfLastValidCoordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_valid_coord_time");
          final int _cursorIndexOfLastAccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_access_time");
          final int _cursorIndexOfValidCoordCount = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_coord_count");
          final int _cursorIndexOfLogFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "log_file_name");
          final int _cursorIndexOfTariffData = CursorUtil.getColumnIndexOrThrow(_cursor, "tariff_data");
          final int _cursorIndexOfLastPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "last_position");
          final int _cursorIndexOfLastMeasurement = CursorUtil.getColumnIndexOrThrow(_cursor, "last_measurement");
          final CallData _result;
          // Again only the first row counts; several calls stored with the same phone and city
          // give whichever row SQLite returns first.
          if(_cursor.moveToFirst()) {
            _result = new CallData();
            _result.setCallId(_cursor.getInt(_cursorIndexOfCallId));
            _result.setCityId(_cursor.getInt(_cursorIndexOfCityId));
            _result.setPhone(_cursor.getString(_cursorIndexOfPhone));
            _result.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
            _result.setStopTime(_cursor.getLong(_cursorIndexOfStopTime));
            _result.setInnerStartTime(_cursor.getLong(_cursorIndexOfInnerStartTime));
            _result.setInnerStopTime(_cursor.getLong(_cursorIndexOfInnerStopTime));
            _result.setPrevTime(_cursor.getLong(_cursorIndexOfPrevTime));
            _result.setPauseTime(_cursor.getLong(_cursorIndexOfPauseTime));
            _result.setLastValidCoordTime(_cursor.getLong(_cursorIndexOfLastValidCoordTime));
            _result.setLastAccessTime(_cursor.getLong(_cursorIndexOfLastAccessTime));
            _result.setValidCoordCount(_cursor.getInt(_cursorIndexOfValidCoordCount));
            _result.setLogFileName(_cursor.getString(_cursorIndexOfLogFileName));
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfTariffData);
            _result.setTariffData(__converters.parseFare(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfLastPosition);
            _result.setLastPosition(__converters.parsePosition(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfLastMeasurement);
            _result.setLastMeasurement(__converters.parseMeasurement(_tmp_2));
          } else {
            _result = null;
          }
          if(_result == null) {
            // Subscribers get this error, not a null value, when the phone and city match no row.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
