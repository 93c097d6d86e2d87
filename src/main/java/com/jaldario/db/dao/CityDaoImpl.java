/*
 * Persists CityData in the `taxi_cities` table, with direct write methods and two observable
 * reads. Writes bind each city through adapters built once in the constructor, turning the
 * position into JSON text with a shared converter and the invisible flag into 1 or 0. They run
 * inside a transaction that commits only when the write returns normally. getAll and getAllRx wrap
 * the same row-mapping query in a callable that Room reruns whenever `taxi_cities` changes,
 * delivering a fresh list through LiveData or an RxJava Flowable. Reading reverses the
 * conversions: JSON becomes a point again and any nonzero flag becomes true.
 */
package com.jaldario.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jaldario.data.CityData;
import com.jaldario.data.compatibility.GeoPointJsonConverter;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CityDaoImpl implements CityDataDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<CityData> __insertionAdapterOfCityData;

    private final EntityDeletionOrUpdateAdapter<CityData> __deletionAdapterOfCityData;

    /**
     * One converter instance serves both the bind path and the row-mapping callables. Field
     * initializers run before the constructor body, so it is set before any adapter that uses it
     * is created.
     */
    private final GeoPointJsonConverter __geoPointConverter = new GeoPointJsonConverter();

    private final EntityDeletionOrUpdateAdapter<CityData> __updateAdapterOfCityData;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public CityDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Parameters follow the column list: id, name, position JSON, radius, invisible flag and
        // update time. Only name and position JSON can be NULL, while the numeric values are
        // always bound as numbers. OR REPLACE overwrites a conflicting existing row instead of
        // failing.
        this.__insertionAdapterOfCityData = new EntityInsertionAdapter<CityData>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `taxi_cities` (`city_id`,`city_name`,`city_center`,`city_radius`,`city_invisible`,`city_updated_at`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CityData value) {
                stmt.bindLong(1, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                final String _tmp;
                // The position is stored as text; if the converter returns null, the column is set
                // to NULL rather than to an empty string.
                _tmp = __geoPointConverter.toJson(value.getPos());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                stmt.bindDouble(4, value.getRadius());
                final int _tmp_1;
                // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
                _tmp_1 = value.isInvisible() ? 1 : 0;
                stmt.bindLong(5, _tmp_1);
                stmt.bindLong(6, value.getUpdatedAt());
            }
        };
        // Deletes by id alone; the other fields of the passed city are ignored.
        this.__deletionAdapterOfCityData = new EntityDeletionOrUpdateAdapter<CityData>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `taxi_cities` WHERE `city_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CityData value) {
                stmt.bindLong(1, value.getId());
            }
        };
        // Binds the same six values as the insert, plus the id again at parameter 7 for the WHERE
        // clause. For a city with id 12, `city_id` is set to 12 where `city_id` is 12, so the key
        // itself never changes through this path.
        this.__updateAdapterOfCityData = new EntityDeletionOrUpdateAdapter<CityData>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `taxi_cities` SET `city_id` = ?,`city_name` = ?,`city_center` = ?,`city_radius` = ?,`city_invisible` = ?,`city_updated_at` = ? WHERE `city_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CityData value) {
                stmt.bindLong(1, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                final String _tmp;
                _tmp = __geoPointConverter.toJson(value.getPos());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                stmt.bindDouble(4, value.getRadius());
                final int _tmp_1;
                _tmp_1 = value.isInvisible() ? 1 : 0;
                stmt.bindLong(5, _tmp_1);
                stmt.bindLong(6, value.getUpdatedAt());
                stmt.bindLong(7, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM taxi_cities";
                return _query;
            }
        };
    }

    @Override
    public void insert(final CityData city) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        // endTransaction sits in finally so it runs even when the write throws. setTransactionSuccessful is reached
        // only after the write returned normally.
        try {
            __insertionAdapterOfCityData.insert(city);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(final CityData... cities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All cities go through one reused statement inside this transaction; if any insert
            // throws, setTransactionSuccessful is skipped and none of the batch is kept.
            __insertionAdapterOfCityData.insert(cities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final CityData city) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the delete statement for this one city; an id with no matching row changes
            // nothing and raises no error.
            __deletionAdapterOfCityData.handle(city);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final CityData city) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The UPDATE only touches an existing row with this id; when none exists nothing is
            // written, unlike insert.
            __updateAdapterOfCityData.handle(city);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is taken before the try and handed back in finally, after
        // endTransaction, so it is released even if execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public LiveData<List<CityData>> getAll() {
        final String _sql = "SELECT * FROM taxi_cities";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room watches `taxi_cities` and reruns the callable after each write to it while the
        // LiveData has observers, so the same _statement is executed many times. The false
        // argument runs the query outside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"taxi_cities"}, false, new Callable<List<CityData>>() {
            @Override
            public List<CityData> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
                    final int _cursorIndexOfPos = CursorUtil.getColumnIndexOrThrow(_cursor, "city_center");
                    final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "city_radius");
                    final int _cursorIndexOfIsInvisible = CursorUtil.getColumnIndexOrThrow(_cursor, "city_invisible");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "city_updated_at");
                    final List<CityData> _result = new ArrayList<CityData>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CityData _item;
                        _item = new CityData();
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        _item.setName(_cursor.getString(_cursorIndexOfName));
                        final String _tmp;
                        // The stored JSON text is turned back into a point by the same converter
                        // that wrote it; a NULL column passes null to parsePoint.
                        _tmp = _cursor.getString(_cursorIndexOfPos);
                        _item.setPos(__geoPointConverter.parsePoint(_tmp));
                        _item.setRadius(_cursor.getDouble(_cursorIndexOfRadius));
                        final boolean _tmp_1;
                        // Any nonzero stored value reads as invisible, so 1 and every other
                        // nonzero integer map to true.
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsInvisible) != 0;
                        _item.setInvisible(_tmp_1);
                        _item.setUpdatedAt(_cursor.getLong(_cursorIndexOfUpdatedAt));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed on each run; the statement must stay usable for
                    // the next rerun.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement is released only when the callable itself is finalized, because
                // every rerun of call needs it.
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<List<CityData>> getAllRx() {
        final String _sql = "SELECT * FROM taxi_cities";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Same query and mapping as getAll, but emitted through a Flowable that RxRoom refreshes
        // whenever `taxi_cities` changes, and again with no wrapping transaction. A change to the
        // mapping in one method has to be mirrored in the other.
        return RxRoom.createFlowable(__db, false, new String[]{"taxi_cities"}, new Callable<List<CityData>>() {
            @Override
            public List<CityData> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
                    final int _cursorIndexOfPos = CursorUtil.getColumnIndexOrThrow(_cursor, "city_center");
                    final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "city_radius");
                    final int _cursorIndexOfIsInvisible = CursorUtil.getColumnIndexOrThrow(_cursor, "city_invisible");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "city_updated_at");
                    final List<CityData> _result = new ArrayList<CityData>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CityData _item;
                        _item = new CityData();
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        _item.setName(_cursor.getString(_cursorIndexOfName));
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfPos);
                        _item.setPos(__geoPointConverter.parsePoint(_tmp));
                        _item.setRadius(_cursor.getDouble(_cursorIndexOfRadius));
                        final boolean _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsInvisible) != 0;
                        _item.setInvisible(_tmp_1);
                        _item.setUpdatedAt(_cursor.getLong(_cursorIndexOfUpdatedAt));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // As in getAll, only the cursor is closed here; the statement is kept for
                    // later emissions and released in finalize.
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
