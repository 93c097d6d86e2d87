/*
 * Implements CityChannelsDao directly with Room runtime classes, mapping CityChannels objects to
 * rows of the cities table. The constructor builds one insert, delete, update and clear statement
 * against the given RoomDatabase. Each write method runs its statement inside a transaction, and
 * getAll returns LiveData that re-runs the select whenever the cities table is invalidated. The
 * channels list is kept as JSON text in one column, written and read through one shared
 * ChannelListJsonConverter.
 */
package com.jaldario.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jaldario.data.CityChannels;
import com.jaldario.data.compatibility.ChannelListJsonConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * CityChannelsDao implementation.
 * Stores city channels in the local database.
 */
public final class CityChannelsDaoImpl implements CityChannelsDao {
    /**
     * Database whose transactions wrap every write and whose invalidation tracker drives the
     * LiveData from getAll.
     */
    private final RoomDatabase database;
    /**
     * Adapters bind one CityChannels to a prepared statement; the insertion adapter serves both
     * insert and insertAll.
     */
    private final EntityInsertionAdapter<CityChannels> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<CityChannels> deletionAdapter;
    private final EntityDeletionOrUpdateAdapter<CityChannels> updateAdapter;
    /**
     * Shared clearing statement, acquired and released around each deleteAll call.
     */
    private final SharedSQLiteStatement clearStatement;
    /**
     * Turns the channels list into the JSON text of the channels column and back; used by the
     * insert, update and read paths alike.
     */
    private final ChannelListJsonConverter converter = new ChannelListJsonConverter();

    public CityChannelsDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<CityChannels>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means inserting a city whose city_id already exists overwrites that
                // row instead of failing; placeholders 1 to 5 are bound in column order by bind
                // below.
                return "INSERT OR REPLACE INTO `cities` (`city_id`,`city_name`,`city_domain`,`is_test`,`channels`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CityChannels value) {
                // Null strings are bound as SQL NULL explicitly; the id and the flag are
                // primitives and always get a value.
                stmt.bindLong(1, value.getCityId());
                if (value.getCityName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCityName());
                }
                if (value.getCityDomain() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCityDomain());
                }
                // SQLite has no boolean type, so is_test is stored as 1 or 0 and read back in
                // getAll with != 0.
                stmt.bindLong(4, (long)(value.isTest() ? 1 : 0));
                // A null JSON result is stored as NULL, not as an empty string.
                String _tmp = CityChannelsDaoImpl.this.converter.toJson(value.getChannels());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp);
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<CityChannels>(__db) {
            @Override
            public String createQuery() {
                // Deletion matches on city_id only; the other fields of the passed object play no
                // part.
                return "DELETE FROM `cities` WHERE `city_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CityChannels value) {
                stmt.bindLong(1, value.getCityId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CityChannels>(__db) {
            @Override
            public String createQuery() {
                // Updates the row whose city_id matches; OR REPLACE settles a constraint clash by
                // replacing the conflicting row.
                return "UPDATE OR REPLACE `cities` SET `city_id` = ?,`city_name` = ?,`city_domain` = ?,`is_test` = ?,`channels` = ? WHERE `city_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CityChannels value) {
                stmt.bindLong(1, value.getCityId());
                if (value.getCityName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCityName());
                }
                if (value.getCityDomain() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCityDomain());
                }
                stmt.bindLong(4, (long)(value.isTest() ? 1 : 0));
                String _tmp = CityChannelsDaoImpl.this.converter.toJson(value.getChannels());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp);
                }
                // The sixth placeholder is the WHERE key, so the row is found by the same id that
                // is written into city_id.
                stmt.bindLong(6, value.getCityId());
            }
        };
        this.clearStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM cities";
            }
        };
    }

    @Override
    public void update(final CityChannels city) {
        // Room rejects these blocking calls inside a suspending transaction, and the assertion
        // fails fast in that case.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(city);
            // Marked successful only after handle returns; if it throws, endTransaction in finally
            // rolls the change back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public LiveData<List<CityChannels>> getAll() {
        // The query object is acquired once and reused by every re-run of the callable; it is
        // released only when the callable is finalized, not after each call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cities", 0);
        // Observes only the cities table, outside a transaction; the callable runs on Room's
        // background executor while the LiveData is active and again after each invalidation.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"cities"}, false, new Callable<List<CityChannels>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<CityChannels> call() throws Exception {
                // maybeCopy false and a null cancellation signal: the cursor is read directly and
                // cannot be cancelled.
                Cursor _cursor = DBUtil.query(CityChannelsDaoImpl.this.database, _statement, false, null);
                List<CityChannels> channelsList;
                try {
                    // Column indices are resolved by name once before the loop, so the column
                    // order of SELECT * does not matter; a missing column throws.
                    int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
                    int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
                    int _cursorIndexOfCityDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "city_domain");
                    int _cursorIndexOfTest = CursorUtil.getColumnIndexOrThrow(_cursor, "is_test");
                    int _cursorIndexOfChannels = CursorUtil.getColumnIndexOrThrow(_cursor, "channels");
                    // Sized to the row count; an empty table gives an empty list, never null.
                    List<CityChannels> _result = new ArrayList<>(_cursor.getCount());

                    while(_cursor.moveToNext()) {
                        CityChannels _item = new CityChannels();
                        _item.setCityId(_cursor.getInt(_cursorIndexOfCityId));
                        _item.setCityName(_cursor.getString(_cursorIndexOfCityName));
                        _item.setCityDomain(_cursor.getString(_cursorIndexOfCityDomain));
                        // Any non-zero stored value counts as true.
                        _item.setTest(_cursor.getInt(_cursorIndexOfTest) != 0);
                        String json = _cursor.getString(_cursorIndexOfChannels);
                        // Channels are parsed by the same converter that wrote them.
                        _item.setChannels(CityChannelsDaoImpl.this.converter.parseChannels(json));
                        _result.add(_item);
                    }

                    channelsList = _result;
                } finally {
                    // The cursor is closed even if mapping a row throws.
                    _cursor.close();
                }

                return channelsList;
            }
        });
    }

    @Override
    public void insertAll(final CityChannels... cities) {
        // All cities are written in one transaction, so a failure part way rolls back the rows
        // already inserted.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(cities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(final CityChannels city) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deletionAdapter.handle(city);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in finally after it
        // ends, so it goes back for reuse even when the delete fails.
        SupportSQLiteStatement _stmt = this.clearStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearStatement.release(_stmt);
        }
    }

    @Override
    public void insert(final CityChannels city) {
        // Same path as insertAll with one entity; an existing city_id is replaced.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(city);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
