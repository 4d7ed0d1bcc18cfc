/*
 * Reads and writes search-history rows for the database that constructs it. The constructor
 * prepares reusable statements: an insert that replaces any row with the same historyId, a delete
 * and an update both matched on historyId, a delete of all rows, and a trim that keeps the ten
 * most recently updated rows. Each write method runs its statement inside a transaction that is
 * ended in finally, so a failure rolls back. The two read methods run a pooled query and map rows
 * through cursor column indices into SearchHistoryEntity objects. They then close the cursor and
 * return the query to the pool.
 */
package com.oplus.games.search.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SearchHistoryDao_Impl implements SearchHistoryDao {
    /**
     * Owns the transactions and statement caches; every adapter and shared statement below is
     * bound to this same database.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter<SearchHistoryEntity> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<SearchHistoryEntity> deletionAdapter;
    private final EntityDeletionOrUpdateAdapter<SearchHistoryEntity> updateAdapter;
    private final SharedSQLiteStatement clearHistoryStatement;
    // Keeps only the 10 most recently updated entries
    private final SharedSQLiteStatement trimHistoryStatement;

    public SearchHistoryDao_Impl(RoomDatabase __db) {
        this.database = __db;
        // OR REPLACE means inserting an entity whose historyId already exists removes the old row
        // and writes the new one, so each id keeps a single row.
        this.insertionAdapter = new EntityInsertionAdapter<SearchHistoryEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `SearchHistoryEntity` (`historyId`,`inputWord`,`keyword`,`type`,`content`,`createTime`,`updateTime`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SearchHistoryEntity value) {
                // Positions 1 to 7 follow the column order in createQuery. Because every column is
                // NOT NULL and has no default, a null bound here makes the insert fail instead of
                // storing null.
                if (value.getHistoryId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getHistoryId());
                }
                if (value.getInputWord() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getInputWord());
                }
                if (value.getKeyword() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getKeyword());
                }
                statement.bindLong(4, value.getType());
                if (value.getContent() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getContent());
                }
                statement.bindLong(6, value.getCreateTime());
                statement.bindLong(7, value.getUpdateTime());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<SearchHistoryEntity>(__db) {
            @Override
            public String createQuery() {
                // Matches on the primary key only, so the entity's other fields play no part in
                // which row is deleted.
                return "DELETE FROM `SearchHistoryEntity` WHERE `historyId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SearchHistoryEntity value) {
                if (value.getHistoryId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getHistoryId());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<SearchHistoryEntity>(__db) {
            @Override
            public String createQuery() {
                // The eighth placeholder is the WHERE key. A conflict aborts the statement, and an
                // id that matches no row changes nothing.
                return "UPDATE OR ABORT `SearchHistoryEntity` SET `historyId` = ?,`inputWord` = ?,`keyword` = ?,`type` = ?,`content` = ?,`createTime` = ?,`updateTime` = ? WHERE `historyId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SearchHistoryEntity value) {
                if (value.getHistoryId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getHistoryId());
                }
                if (value.getInputWord() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getInputWord());
                }
                if (value.getKeyword() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getKeyword());
                }
                statement.bindLong(4, value.getType());
                if (value.getContent() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getContent());
                }
                statement.bindLong(6, value.getCreateTime());
                statement.bindLong(7, value.getUpdateTime());
                // Position 8 receives the same id as position 1, so the row is found by the
                // entity's current id and keeps that id.
                if (value.getHistoryId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getHistoryId());
                }
            }
        };
        this.clearHistoryStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM SearchHistoryEntity";
            }
        };
        this.trimHistoryStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The subquery takes the ids of the 10 rows with the largest updateTime and
                // deletes every other row. For example, 13 rows lose their 3 oldest, while 10 or
                // fewer rows are left untouched. When updateTime values tie at the cut-off,
                // SQLite's ordering decides which rows survive.
                return "DELETE FROM SearchHistoryEntity WHERE historyId not in (SELECT historyId FROM SearchHistoryEntity ORDER BY updateTime DESC LIMIT 10) ";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        // Read by SearchDataBase_Impl.getRequiredTypeConverters; the list is empty because every
        // column maps directly to a string or a number.
        return Collections.emptyList();
    }

    @Override
    public void insert(final SearchHistoryEntity historyEntity) {
        // Room throws if a blocking DAO call is made inside a suspending transaction, so this
        // check runs before the transaction opens.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(historyEntity);
            // The transaction is marked successful only after the adapter call returns. If it
            // throws, endTransaction() in finally ends the transaction without committing.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(final SearchHistoryEntity historyEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle binds only the entity's historyId and executes the delete; an id with no row
            // deletes nothing and does not throw.
            this.deletionAdapter.handle(historyEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(final SearchHistoryEntity historyEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(historyEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void clearHistory() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in finally after it
        // ends, so it returns for reuse even when execution throws.
        SupportSQLiteStatement stmt = this.clearHistoryStatement.acquire();
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearHistoryStatement.release(stmt);
        }
    }

    @Override
    public void deleteOldHistory() {
        this.database.assertNotSuspendingTransaction();
        // Follows the same acquire, transaction and release order as clearHistory, applying the
        // 10-row trim described on trimHistoryStatement.
        SupportSQLiteStatement stmt = this.trimHistoryStatement.acquire();
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.trimHistoryStatement.release(stmt);
        }
    }

    @Override
    public List<SearchHistoryEntity> getRecentHistory(final int max) {
        // LIMIT is bound to max and rows come newest-updated first. With max 5 and 8 stored rows,
        // the 5 with the largest updateTime are returned. SQLite treats a negative limit as no
        // limit, so all rows come back.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SearchHistoryEntity ORDER BY updateTime DESC LIMIT ?", 1);
        _statement.bindLong(1, max);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column indices are looked up by name once, before the loop; a missing column throws
            // instead of reading the wrong position.
            int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyId");
            int _cursorIndexOfInputWord = CursorUtil.getColumnIndexOrThrow(_cursor, "inputWord");
            int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            // Sized from the row count; an empty table yields an empty list, never null.
            List<SearchHistoryEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                SearchHistoryEntity _item = new SearchHistoryEntity();
                // isNull maps a SQL NULL to a Java null instead of reading it as a string.
                _item.setHistoryId(_cursor.isNull(_cursorIndexOfHistoryId) ? null : _cursor.getString(_cursorIndexOfHistoryId));
                _item.setInputWord(_cursor.isNull(_cursorIndexOfInputWord) ? null : _cursor.getString(_cursorIndexOfInputWord));
                _item.setKeyword(_cursor.isNull(_cursorIndexOfKeyword) ? null : _cursor.getString(_cursorIndexOfKeyword));
                _item.setType(_cursor.getInt(_cursorIndexOfType));
                _item.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public SearchHistoryEntity findByKeyword(final String keyWord) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SearchHistoryEntity WHERE keyword=?", 1);
        // A null keyword binds NULL, and keyword=NULL matches no row in SQL, so a null argument
        // always returns null.
        if (keyWord == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, keyWord);
        }
        this.database.assertNotSuspendingTransaction();
        SearchHistoryEntity _result = null;
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyId");
            int _cursorIndexOfInputWord = CursorUtil.getColumnIndexOrThrow(_cursor, "inputWord");
            int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            // Only the first matching row is read. keyword has no unique constraint, so when
            // several rows share it the one returned is whichever SQLite yields first; with no
            // match the method returns null.
            if (_cursor.moveToFirst()) {
                SearchHistoryEntity _result2 = new SearchHistoryEntity();
                _result2.setHistoryId(_cursor.isNull(_cursorIndexOfHistoryId) ? null : _cursor.getString(_cursorIndexOfHistoryId));
                _result2.setInputWord(_cursor.isNull(_cursorIndexOfInputWord) ? null : _cursor.getString(_cursorIndexOfInputWord));
                _result2.setKeyword(_cursor.isNull(_cursorIndexOfKeyword) ? null : _cursor.getString(_cursorIndexOfKeyword));
                _result2.setType(_cursor.getInt(_cursorIndexOfType));
                _result2.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
                _result2.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result2.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _result = _result2;
            }
            return _result;
        } finally {
            // The cursor is closed and the query returned to the pool on both the normal and the
            // exception path.
            _cursor.close();
            _statement.release();
        }
    }
}
