/*
 * Stores and loads AppData rows in the `apps` table through a RoomDatabase. The constructor builds
 * one adapter or shared statement for each kind of write, each holding its SQL and binding AppData
 * fields to positional parameters. The write methods run these inside a transaction that commits
 * only when the write returns normally. getAll runs a fresh SELECT and rebuilds each row as a new
 * AppData, so callers get a snapshot rather than live objects. All methods run synchronously on
 * the calling thread.
 */
package com.jaldario.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jaldario.data.AppData;

import java.util.ArrayList;
import java.util.List;

public final class AppDaoImpl implements AppDataDao {
    /**
     * Single database shared by every adapter and method; all transactions and queries here go
     * through it.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<AppData> __insertionAdapterOfAppData;

    private final EntityDeletionOrUpdateAdapter<AppData> __deletionAdapterOfAppData;

    private final EntityDeletionOrUpdateAdapter<AppData> __updateAdapterOfAppData;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public AppDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Binds package name, reason and name to parameters 1 to 3, matching the column list, and
        // turns a null field into SQL NULL instead of a string. With OR REPLACE, a row that
        // clashes with an existing one on a unique constraint replaces it, so inserting an app
        // again overwrites it rather than failing.
        this.__insertionAdapterOfAppData = new EntityInsertionAdapter<AppData>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `apps` (`package_name`,`reason`,`name`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AppData value) {
                if (value.getPackageName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPackageName());
                }
                if (value.getReason() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getReason());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
            }
        };
        // Removes rows by package name alone; the other fields are not bound. A null package name
        // binds NULL, and since `package_name = NULL` is never true in SQL, no row is deleted.
        this.__deletionAdapterOfAppData = new EntityDeletionOrUpdateAdapter<AppData>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `apps` WHERE `package_name` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AppData value) {
                if (value.getPackageName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPackageName());
                }
            }
        };
        // The package name is bound twice: parameters 1 to 3 set the columns and parameter 4
        // selects the row, so an update rewrites reason and name but keeps the key. For example,
        // an AppData with package `x.y` binds `x.y` at 1 and at 4. A null package name matches no
        // row, so nothing changes.
        this.__updateAdapterOfAppData = new EntityDeletionOrUpdateAdapter<AppData>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `apps` SET `package_name` = ?,`reason` = ?,`name` = ? WHERE `package_name` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AppData value) {
                if (value.getPackageName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPackageName());
                }
                if (value.getReason() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getReason());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getPackageName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPackageName());
                }
            }
        };
        // Compiled once and reused across deleteAll calls, so each acquire must be paired with a
        // release.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM apps";
                return _query;
            }
        };
    }

    @Override
    public void insert(final AppData app) {
        __db.assertNotSuspendingTransaction();
        // endTransaction sits in finally so it runs even if the write throws. setTransactionSuccessful is reached
        // only after the write returned normally.
        __db.beginTransaction();
        try {
            __insertionAdapterOfAppData.insert(app);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(final AppData... apps) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each element is bound and executed in turn on one statement inside this single
            // transaction. A failure part way skips setTransactionSuccessful, so the whole batch
            // is rolled back, and an empty array commits with no rows written.
            __insertionAdapterOfAppData.insert(apps);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final AppData app) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfAppData.handle(app);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final AppData app) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfAppData.handle(app);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Taken before the transaction starts and given back in finally after it ends, so the
        // shared statement returns to the pool even when the delete throws. The affected row count
        // is discarded.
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
    public List<AppData> getAll() {
        final String _sql = "SELECT * FROM apps";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are found by name, so their order in the table does not matter, and a
            // missing column throws rather than yielding wrong data.
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
            final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            // Sized from the row count; an empty table yields an empty list, never null.
            final List<AppData> _result = new ArrayList<AppData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AppData _item;
                _item = new AppData();
                _item.setPackageName(_cursor.getString(_cursorIndexOfPackageName));
                _item.setReason(_cursor.getString(_cursorIndexOfReason));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both the cursor and the pooled query are freed here, so neither leaks if mapping a
            // row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
