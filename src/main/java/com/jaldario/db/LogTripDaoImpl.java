/*
 * Stores and reads trip log rows in the SQLite table log_trip_data through Room, mapping each
 * LogData to sixteen columns. Position and measurement values are turned into strings by one
 * shared JsonCodec on write and parsed back on read. The constructor builds three reusable
 * statements: an insert-or-replace, an update keyed by timestamp, and a delete by file name. The
 * write methods run these inside explicit transactions. Reads come as a LiveData and an Rx
 * Flowable, which re-query the whole table whenever Room reports it changed, and as a blocking
 * paged query for one file.
 */
package com.jaldario.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jaldario.data.LogData;
import com.jaldario.data.compatibility.JsonCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds no row data, only the database handle, the statement helpers and the codec, so one
 * instance serves every call made through LogTripDao.
 */
public final class LogTripDaoImpl implements LogTripDao{
    /**
     * Every query runs against this database, and every write is wrapped in its transaction calls;
     * its invalidation tracker also drives the LiveData read.
     */
    private final RoomDatabase database;
    
    /**
     * Builds and binds the INSERT OR REPLACE statement; both insertLogTrip and insertLogTrips go
     * through it.
     */
    private final EntityInsertionAdapter<LogData> insertionAdapter;
    /**
     * Binds and runs the UPDATE statement that locates a row by its timestamp; used only by
     * updateLogTrip.
     */
    private final EntityDeletionOrUpdateAdapter<LogData> updateAdapter;
    /**
     * Reusable DELETE-by-file statement; each acquire must be paired with a release, as
     * deleteLogTripsByFile does in its finally block.
     */
    private final SharedSQLiteStatement deleteStatement;

    /**
     * A single codec used by every bind and every read here, so the strings written for positions
     * and measurements are decoded by the same code that produced them.
     */
    private final JsonCodec converters = new JsonCodec();

    /**
     * Only creates the three statement helpers and runs no SQL; the queries they return from
     * createQuery are used when a write method first calls them.
     */
    public LogTripDaoImpl(RoomDatabase db) {
        this.database = db;
        this.insertionAdapter = new EntityInsertionAdapter<LogData>(db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a new row that clashes with an existing one on a primary key or
                // unique constraint replaces it instead of failing. The sixteen placeholders are
                // filled by bind below in exactly this column order, so adding or moving a column
                // means changing both together.
                return "INSERT OR REPLACE INTO `log_trip_data` (`timestamp`,`order_id`,`log_file_name`,`position`,`last_high_speed_json_pos`,`inner_start_time`,`inner_stop_time`,`prev_time`,`elapsed_real_time`,`last_valid_coordTime`,`uptime_millis`,`length`,`time`,`measurement`,`old_measurement`,`tax_state`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LogData value) {
                stmt.bindLong(1, value.getTimestamp());
                stmt.bindLong(2, value.getOrderId());
                if (value.getLogFileName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLogFileName());
                }
                // Position objects are stored as codec strings; if the codec returns null, the
                // column is written as NULL rather than as text.
                String strPosition = converters.positionToString(value.getPosition());
                if (strPosition == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, strPosition);
                }
                // Same encoding for the second position field, which goes to column 5.
                String strLastHighSpeedJsonPos = converters.positionToString(value.getLastHighSpeedJsonPos());
                if (strLastHighSpeedJsonPos == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, strLastHighSpeedJsonPos);
                }
                // Columns 6 to 11 are written as longs with no null handling, in the same order as
                // their names in the column list.
                stmt.bindLong(6, value.getInnerStartTime());
                stmt.bindLong(7, value.getInnerStopTime());
                stmt.bindLong(8, value.getPrevTime());
                stmt.bindLong(9, value.getElapsedRealTime());
                stmt.bindLong(10, value.getLastValidCoordTime());
                stmt.bindLong(11, value.getUptimeMillis());
                // Length is the only floating-point column and is bound with bindDouble; time in
                // column 13 goes back to bindLong.
                stmt.bindDouble(12, value.getLength());
                stmt.bindLong(13, value.getTime());
                // Measurements go through the codec's measurement encoder. The current and old
                // values use the same encoder, so the readers decode either with
                // stringToMeasurement.
                String strMeasurement = converters.measurementToString(value.getMeasurement());
                if (strMeasurement == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, strMeasurement);
                }
                String strOldMeasurement = converters.measurementToString(value.getOldMeasurement());
                if (strOldMeasurement == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, strOldMeasurement);
                }
                // Tax state is stored as plain text, with no codec involved.
                if (value.getTaxState() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getTaxState());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<LogData>(db) {
            @Override
            public String createQuery() {
                // Rewrites all sixteen columns of the row whose timestamp equals placeholder 17.
                // Because the same timestamp also fills placeholder 1, the key is written back
                // unchanged. OR REPLACE means that a uniqueness clash during the update deletes
                // the conflicting row instead of aborting.
                return "UPDATE OR REPLACE `log_trip_data` SET `timestamp` = ?,`order_id` = ?,`log_file_name` = ?,`position` = ?,`last_high_speed_json_pos` = ?,`inner_start_time` = ?,`inner_stop_time` = ?,`prev_time` = ?,`elapsed_real_time` = ?,`last_valid_coordTime` = ?,`uptime_millis` = ?,`length` = ?,`time` = ?,`measurement` = ?,`old_measurement` = ?,`tax_state` = ? WHERE `timestamp` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LogData value) {
                stmt.bindLong(1, value.getTimestamp());
                stmt.bindLong(2, value.getOrderId());
                if (value.getLogFileName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLogFileName());
                }
                // Encoded with the same codec call as in the insert, so a row written by either
                // statement reads back the same way.
                String strPosition = converters.positionToString(value.getPosition());
                if (strPosition == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, strPosition);
                }
                String strLastHighSpeedJsonPos = converters.positionToString(value.getLastHighSpeedJsonPos());
                if (strLastHighSpeedJsonPos == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, strLastHighSpeedJsonPos);
                }
                // Columns 6 to 13 mirror the insert: longs, with length as the one double.
                stmt.bindLong(6, value.getInnerStartTime());
                stmt.bindLong(7, value.getInnerStopTime());
                stmt.bindLong(8, value.getPrevTime());
                stmt.bindLong(9, value.getElapsedRealTime());
                stmt.bindLong(10, value.getLastValidCoordTime());
                stmt.bindLong(11, value.getUptimeMillis());
                stmt.bindDouble(12, value.getLength());
                stmt.bindLong(13, value.getTime());
                String strMeasurement = converters.measurementToString(value.getMeasurement());
                if (strMeasurement == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, strMeasurement);
                }
                // The old measurement is bound to its own column 15, after the current one in 14.
                String strOldMeasurement = converters.measurementToString(value.getOldMeasurement());
                if (strOldMeasurement == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, strOldMeasurement);
                }
                if (value.getTaxState() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getTaxState());
                }
                // key for the WHERE clause
                stmt.bindLong(17, value.getTimestamp());
            }
        };
        // A shared statement with one placeholder; deleteLogTripsByFile binds it fresh on each
        // acquire.
        this.deleteStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // An equality test never matches when NULL is bound, because NULL = NULL is not
                // true in SQL. A null file name therefore deletes nothing.
                return "DELETE FROM log_trip_data WHERE log_file_name = ?";
            }
        };
    }

    /**
     * Writes one row in its own transaction. endTransaction in the finally block commits only when
     * setTransactionSuccessful has been reached, so an exception from insert rolls the write back
     * and still propagates to the caller.
     */
    @Override
    public void insertLogTrip(final LogData logData) {
        // Room's check that throws if this blocking call runs in the context of a suspending Room
        // transaction but off its thread; each write and the paged read make this check first.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // A row clashing on a key is replaced, not rejected, because of the OR REPLACE in the
            // adapter's query.
            this.insertionAdapter.insert(logData);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns a LiveData that runs the callable when it becomes active, and again whenever a write
     * touches log_trip_data. Each run emits a fresh list of all rows. The false argument means the
     * query is not wrapped in a transaction.
     */
    @Override
    public LiveData<List<LogData>> getAllLogTrips() {
        final String __sql = "SELECT * FROM log_trip_data";
        // The query has no parameters, so one RoomSQLiteQuery is acquired here and reused by every
        // run of the callable.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(__sql, 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"log_trip_data"}, false, new Callable<List<LogData>>() {
            @Override
            public List<LogData> call() throws Exception {
                // Each run opens a new cursor. Closing it in finally frees it even when a column
                // lookup or a codec call throws.
                Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    // Indices are looked up by column name, so the column order of SELECT * does
                    // not matter; a missing column throws IllegalArgumentException before any row
                    // is read.
                    int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int columnIndexOrThrow2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "order_id");
                    int columnIndexOrThrow3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "log_file_name");
                    int columnIndexOrThrow4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "position");
                    int columnIndexOrThrow5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "last_high_speed_json_pos");
                    int columnIndexOrThrow6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "inner_start_time");
                    int columnIndexOrThrow7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "inner_stop_time");
                    int columnIndexOrThrow8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "prev_time");
                    int columnIndexOrThrow9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "elapsed_real_time");
                    int columnIndexOrThrow10 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "last_valid_coordTime");
                    int columnIndexOrThrow11 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uptime_millis");
                    int columnIndexOrThrow12 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "length");
                    int columnIndexOrThrow13 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "time");
                    int columnIndexOrThrow14 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "measurement");
                    int columnIndexOrThrow15 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "old_measurement");
                    int columnIndexOrThrow16 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tax_state");
                    // Sized to the row count; an empty table yields an empty list, not null.
                    List<LogData> _result = new ArrayList<>(cursor.getCount());
                    while(cursor.moveToNext()) {
                        final LogData _item;
                        _item = new LogData();
                        _item.setTimestamp(cursor.getLong(columnIndexOrThrow));
                        // order_id is read with getInt, matching the int passed to setOrderId.
                        _item.setOrderId(cursor.getInt(columnIndexOrThrow2));
                        _item.setLogFileName(cursor.getString(columnIndexOrThrow3));
                        final String _tmp;
                        // A NULL column comes back from getString as null and is handed to the
                        // codec as such; what the codec returns for null becomes the field value.
                        _tmp = cursor.getString(columnIndexOrThrow4);

                        _item.setPosition(converters.stringToPosition(_tmp));
                        final String _tmp_1;
                        _tmp_1 = cursor.getString(columnIndexOrThrow5);

                        _item.setLastHighSpeedJsonPos(converters.stringToPosition(_tmp_1));
                        _item.setInnerStartTime(cursor.getLong(columnIndexOrThrow6));
                        _item.setInnerStopTime(cursor.getLong(columnIndexOrThrow7));
                        _item.setPrevTime(cursor.getLong(columnIndexOrThrow8));
                        _item.setElapsedRealTime(cursor.getLong(columnIndexOrThrow9));
                        _item.setLastValidCoordTime(cursor.getLong(columnIndexOrThrow10));
                        _item.setUptimeMillis(cursor.getLong(columnIndexOrThrow11));
                        // Length is read with getDouble to match bindDouble on write.
                        _item.setLength(cursor.getDouble(columnIndexOrThrow12));
                        _item.setTime(cursor.getLong(columnIndexOrThrow13));
                        final String _tmp_2;
                        _tmp_2 = cursor.getString(columnIndexOrThrow14);
                        _item.setMeasurement(converters.stringToMeasurement(_tmp_2));
                        final String _tmp_3;
                        _tmp_3 = cursor.getString(columnIndexOrThrow15);
                        // The old measurement is decoded with the same call as the current one,
                        // matching the shared encoder used on write.
                        _item.setOldMeasurement(converters.stringToMeasurement(_tmp_3));
                        _item.setTaxState(cursor.getString(columnIndexOrThrow16));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    cursor.close();
                }
            }

            // Hands the shared query back to Room's pool once the callable is garbage-collected;
            // no other code in this method releases it.
            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    /**
     * Inserts the whole list in one transaction, so if any row fails, none of the list stays
     * written. An empty list just commits an empty transaction.
     */
    @Override
    public void insertLogTrips(final List<LogData> logData) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The adapter binds and runs the statement once per element, in list order. A later
            // element that clashes on a key with an earlier one replaces it.
            this.insertionAdapter.insert(logData);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes every row whose log_file_name equals fileName, inside a transaction. Finding zero
     * matches is not an error.
     */
    @Override
    public void deleteLogTripsByFile(final String fileName) {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is taken and bound before the transaction begins and is executed
        // once inside it.
        SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
        // A null name is bound as NULL rather than passed to bindString; as noted at the query, it
        // then matches no rows.
        if (fileName == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, fileName);
        }
        this.database.beginTransaction();
        try {
            // Removes every matching row in one statement, so a file's rows go all at once or not
            // at all.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Release runs after endTransaction, even on failure, so the shared statement is
            // always returned for the next call.
            this.deleteStatement.release(_stmt);
        }
    }

    /**
     * The Flowable form of getAllLogTrips. RxRoom emits the full list on subscription and again
     * after each change to log_trip_data. The query runs on Rx threads, not the caller's.
     */
    @Override
    public io.reactivex.Flowable<List<LogData>> getAllLogTripsRx() {
        final String __sql = "SELECT * FROM log_trip_data";
        // One parameterless query is reused by every emission and is released only in the
        // callable's finalize, as in the LiveData read.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(__sql, 0);
        return RxRoom.createFlowable(this.database, false, new String[]{"log_trip_data"}, new Callable<List<LogData>>() {
            @Override
            public List<LogData> call() throws Exception {
                // A new cursor per emission, closed in finally; an exception from the mapping
                // reaches subscribers as an error.
                final Cursor _cursor = DBUtil.query(database, statement, false, null);
                try {
                    // Column indices are looked up by name once per emission, then reused for each
                    // row of that cursor.
                    final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfOrderId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
                    final int _cursorIndexOfLogFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "log_file_name");
                    final int _cursorIndexOfPosition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                    final int _cursorIndexOfLastHighSpeedJsonPos = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "last_high_speed_json_pos");
                    final int _cursorIndexOfInnerStartTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "inner_start_time");
                    final int _cursorIndexOfInnerStopTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "inner_stop_time");
                    final int _cursorIndexOfPrevTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "prev_time");
                    final int _cursorIndexOfElapsedRealTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "elapsed_real_time");
                    final int _cursorIndexOfLastValidCoordTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "last_valid_coordTime");
                    final int _cursorIndexOfUptimeMillis = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uptime_millis");
                    final int _cursorIndexOfLength = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "length");
                    final int _cursorIndexOfTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfMeasurement = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "measurement");
                    final int _cursorIndexOfOldMeasurement = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "old_measurement");
                    final int _cursorIndexOfTaxState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tax_state");
                    // An empty table emits an empty list, not null, so subscribers always get a
                    // list.
                    final List<LogData> _result = new ArrayList<LogData>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final LogData _item;
                        _item = new LogData();
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        _item.setTimestamp(_tmpTimestamp);
                        final int _tmpOrderId;
                        _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
                        _item.setOrderId(_tmpOrderId);
                        final String _tmpLogFileName;
                        _tmpLogFileName = _cursor.getString(_cursorIndexOfLogFileName);
                        _item.setLogFileName(_tmpLogFileName);
                        final String _tmp;
                        // Encoded columns are decoded with the same codec calls as in the LiveData
                        // read, so both observable reads yield equal objects for a given row.
                        _tmp = _cursor.getString(_cursorIndexOfPosition);

                        _item.setPosition(converters.stringToPosition(_tmp));
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfLastHighSpeedJsonPos);

                        _item.setLastHighSpeedJsonPos(converters.stringToPosition(_tmp_1));
                        final long _tmpInnerStartTime;
                        _tmpInnerStartTime = _cursor.getLong(_cursorIndexOfInnerStartTime);
                        _item.setInnerStartTime(_tmpInnerStartTime);
                        final long _tmpInnerStopTime;
                        _tmpInnerStopTime = _cursor.getLong(_cursorIndexOfInnerStopTime);
                        _item.setInnerStopTime(_tmpInnerStopTime);
                        final long _tmpPrevTime;
                        _tmpPrevTime = _cursor.getLong(_cursorIndexOfPrevTime);
                        _item.setPrevTime(_tmpPrevTime);
                        final long _tmpElapsedRealTime;
                        _tmpElapsedRealTime = _cursor.getLong(_cursorIndexOfElapsedRealTime);
                        _item.setElapsedRealTime(_tmpElapsedRealTime);
                        final long _tmpLastValidCoordTime;
                        _tmpLastValidCoordTime = _cursor.getLong(_cursorIndexOfLastValidCoordTime);
                        _item.setLastValidCoordTime(_tmpLastValidCoordTime);
                        final long _tmpUptimeMillis;
                        _tmpUptimeMillis = _cursor.getLong(_cursorIndexOfUptimeMillis);
                        _item.setUptimeMillis(_tmpUptimeMillis);
                        final double _tmpLength;
                        // Length is read as a double; every other numeric column here is read as a
                        // long except order_id, which is read as an int.
                        _tmpLength = _cursor.getDouble(_cursorIndexOfLength);
                        _item.setLength(_tmpLength);
                        final long _tmpTime;
                        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        _item.setTime(_tmpTime);
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfMeasurement);

                        _item.setMeasurement(converters.stringToMeasurement(_tmp_2));
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfOldMeasurement);

                        _item.setOldMeasurement(converters.stringToMeasurement(_tmp_3));
                        final String _tmpTaxState;
                        _tmpTaxState = _cursor.getString(_cursorIndexOfTaxState);
                        _item.setTaxState(_tmpTaxState);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Returns the reused query to Room's pool when the callable is garbage-collected.
            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    /**
     * Blocking read of one page of at most 50 rows for a file, oldest timestamp first. Offset 0
     * gives rows 1 to 50, and offset 100 gives rows 101 to 150. An offset past the end, or a null
     * file name, yields an empty list.
     */
    @Override
    public List<LogData> getLogTripsPage(final String fileName, final int offset) {
        // The page size of 50 is fixed in the SQL, so callers advance offset in steps of 50. The
        // ORDER BY keeps the pages from overlapping while no rows are added or removed.
        final String __sql = "SELECT * FROM log_trip_data WHERE log_file_name = ? ORDER BY timestamp ASC LIMIT 50 OFFSET ?";
        // The 2 is the placeholder count: the file name, then the offset. Unlike in the observable
        // reads, the query is used once and is released in the finally block below.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(__sql, 2);
        if (fileName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, fileName);
        }
        // The int offset widens to a long for binding; any int value is accepted as it is.
        statement.bindLong(2, offset);
        this.database.assertNotSuspendingTransaction();
        // Runs on the calling thread. With Room's default settings this call is rejected on the
        // main thread.
        final Cursor _cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // Name-based lookups, as in the other reads; a missing column throws before the page
            // is built.
            final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfOrderId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
            final int _cursorIndexOfLogFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "log_file_name");
            final int _cursorIndexOfPosition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLastHighSpeedJsonPos = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "last_high_speed_json_pos");
            final int _cursorIndexOfInnerStartTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "inner_start_time");
            final int _cursorIndexOfInnerStopTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "inner_stop_time");
            final int _cursorIndexOfPrevTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "prev_time");
            final int _cursorIndexOfElapsedRealTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "elapsed_real_time");
            final int _cursorIndexOfLastValidCoordTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "last_valid_coordTime");
            final int _cursorIndexOfUptimeMillis = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uptime_millis");
            final int _cursorIndexOfLength = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "length");
            final int _cursorIndexOfTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfMeasurement = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "measurement");
            final int _cursorIndexOfOldMeasurement = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "old_measurement");
            final int _cursorIndexOfTaxState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tax_state");
            // Capacity is the page's row count, at most 50.
            final List<LogData> _result = new ArrayList<LogData>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final LogData _item;
                _item = new LogData();
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item.setTimestamp(_tmpTimestamp);
                final int _tmpOrderId;
                _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
                _item.setOrderId(_tmpOrderId);
                final String _tmpLogFileName;
                _tmpLogFileName = _cursor.getString(_cursorIndexOfLogFileName);
                _item.setLogFileName(_tmpLogFileName);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfPosition);
                // Positions and measurements are decoded with the same codec calls as in the
                // observable reads.
                _item.setPosition(converters.stringToPosition(_tmp));
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfLastHighSpeedJsonPos);
                _item.setLastHighSpeedJsonPos(converters.stringToPosition(_tmp_1));
                final long _tmpInnerStartTime;
                _tmpInnerStartTime = _cursor.getLong(_cursorIndexOfInnerStartTime);
                _item.setInnerStartTime(_tmpInnerStartTime);
                final long _tmpInnerStopTime;
                _tmpInnerStopTime = _cursor.getLong(_cursorIndexOfInnerStopTime);
                _item.setInnerStopTime(_tmpInnerStopTime);
                final long _tmpPrevTime;
                _tmpPrevTime = _cursor.getLong(_cursorIndexOfPrevTime);
                _item.setPrevTime(_tmpPrevTime);
                final long _tmpElapsedRealTime;
                _tmpElapsedRealTime = _cursor.getLong(_cursorIndexOfElapsedRealTime);
                _item.setElapsedRealTime(_tmpElapsedRealTime);
                final long _tmpLastValidCoordTime;
                _tmpLastValidCoordTime = _cursor.getLong(_cursorIndexOfLastValidCoordTime);
                _item.setLastValidCoordTime(_tmpLastValidCoordTime);
                final long _tmpUptimeMillis;
                _tmpUptimeMillis = _cursor.getLong(_cursorIndexOfUptimeMillis);
                _item.setUptimeMillis(_tmpUptimeMillis);
                final double _tmpLength;
                _tmpLength = _cursor.getDouble(_cursorIndexOfLength);
                _item.setLength(_tmpLength);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfMeasurement);
                _item.setMeasurement(converters.stringToMeasurement(_tmp_2));
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfOldMeasurement);
                _item.setOldMeasurement(converters.stringToMeasurement(_tmp_3));
                final String _tmpTaxState;
                _tmpTaxState = _cursor.getString(_cursorIndexOfTaxState);
                _item.setTaxState(_tmpTaxState);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both cursor and query are freed even if mapping a row throws, so the pooled query is
            // not held after a failed read.
            _cursor.close();
            statement.release();
        }
    }

    /**
     * Updates the stored row whose timestamp equals logData's, inside a transaction. If no row
     * matches, nothing changes and no error is raised.
     */
    @Override
    public void updateLogTrip(final LogData logData) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle binds all seventeen placeholders and runs the UPDATE once; an exception
            // leaves the transaction unmarked so endTransaction rolls it back.
            this.updateAdapter.handle(logData);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
