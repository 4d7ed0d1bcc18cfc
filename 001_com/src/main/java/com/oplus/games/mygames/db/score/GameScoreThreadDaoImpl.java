/*
 * Stores and reads thread rows tied to a game package in the GameScoreThreadEntity table through a
 * Room database. A row is identified by the pair pkgName and tid: delete, update and the single
 * lookup all match on both. The constructor prepares insert, delete and update adapters plus one
 * shared delete-all statement, and the write methods run these inside transactions on the shared
 * database. Reads map cursor rows to GameScoreThreadEntity objects by column name, then close the
 * cursor and release the pooled query in finally. getGameScoreThreadsByPkgs builds its SQL at call
 * time because the number of package names varies.
 */
package com.oplus.games.mygames.db.score;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GameScoreThreadDaoImpl implements GameScoreThreadDao {
    /**
     * One compiled DELETE that is reused across calls through acquire and release, rather than
     * prepared again each time.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllGameScoreThreads;
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter<GameScoreThreadEntity> __deleteAdapterOfGameScoreThreadEntity;
    private final EntityInsertionAdapter<GameScoreThreadEntity> __insertAdapterOfGameScoreThreadEntity;
    private final EntityDeletionOrUpdateAdapter<GameScoreThreadEntity> __updateAdapterOfGameScoreThreadEntity;

    public GameScoreThreadDaoImpl(RoomDatabase database) {
        this.__db = database;
        // Placeholders 1 to 4 follow createQuery's column order: tid and threadType are bound as
        // longs, then pkgName and subject as strings or NULL.
        this.__insertAdapterOfGameScoreThreadEntity = new EntityInsertionAdapter<GameScoreThreadEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, GameScoreThreadEntity gameScoreThreadEntity) {
                statement.bindLong(1, gameScoreThreadEntity.getTid());
                statement.bindLong(2, gameScoreThreadEntity.getThreadType());
                if (gameScoreThreadEntity.getPkgName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, gameScoreThreadEntity.getPkgName());
                }
                if (gameScoreThreadEntity.getSubject() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, gameScoreThreadEntity.getSubject());
                }
            }

            @Override
            public String createQuery() {
                // A row that clashes with an existing one on a uniqueness constraint replaces it,
                // so inserting a known thread again overwrites it rather than failing.
                return "INSERT OR REPLACE INTO `GameScoreThreadEntity` (`tid`,`threadType`,`pkgName`,`subject`) VALUES (?,?,?,?)";
            }
        };
        // Binds the composite key in WHERE order, pkgName first and then tid. A null pkgName never
        // equals anything in SQL, so such an entity deletes nothing.
        this.__deleteAdapterOfGameScoreThreadEntity = new EntityDeletionOrUpdateAdapter<GameScoreThreadEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, GameScoreThreadEntity gameScoreThreadEntity) {
                if (gameScoreThreadEntity.getPkgName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, gameScoreThreadEntity.getPkgName());
                }
                statement.bindLong(2, gameScoreThreadEntity.getTid());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `GameScoreThreadEntity` WHERE `pkgName` = ? AND `tid` = ?";
            }
        };
        // Slots 1 to 4 carry the new values, and slots 5 and 6 repeat pkgName and tid for the
        // WHERE. Because tid and pkgName are set to the same values they are matched on, an update
        // never moves a row to another key.
        this.__updateAdapterOfGameScoreThreadEntity = new EntityDeletionOrUpdateAdapter<GameScoreThreadEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, GameScoreThreadEntity gameScoreThreadEntity) {
                statement.bindLong(1, gameScoreThreadEntity.getTid());
                statement.bindLong(2, gameScoreThreadEntity.getThreadType());
                if (gameScoreThreadEntity.getPkgName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, gameScoreThreadEntity.getPkgName());
                }
                if (gameScoreThreadEntity.getSubject() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, gameScoreThreadEntity.getSubject());
                }
                // Slots 5 and 6 are the composite key in the WHERE clause
                if (gameScoreThreadEntity.getPkgName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, gameScoreThreadEntity.getPkgName());
                }
                statement.bindLong(6, gameScoreThreadEntity.getTid());
            }

            @Override
            public String createQuery() {
                // OR ABORT undoes this statement on a constraint violation and throws, which
                // leaves the caller's transaction unmarked so that it rolls back.
                return "UPDATE OR ABORT `GameScoreThreadEntity` SET `tid` = ?,`threadType` = ?,`pkgName` = ?,`subject` = ? WHERE `pkgName` = ? AND `tid` = ?";
            }
        };
        // Has no placeholders, so nothing is bound before it runs.
        this.__preparedStmtOfDeleteAllGameScoreThreads = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM GameScoreThreadEntity";
            }
        };
    }

    /**
     * Empty because every column is a plain string or integer.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAllGameScoreThreads() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins. It is released in finally after
        // endTransaction, so it goes back for reuse even when the delete throws.
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAllGameScoreThreads.acquire();
        this.__db.beginTransaction();
        try {
            // Removes every row; on an empty table it succeeds and changes nothing.
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllGameScoreThreads.release(statement);
        }
    }

    @Override
    public void deleteGameScoreThread(final GameScoreThreadEntity gameScoreThreadEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The row goes only if both pkgName and tid match, and the count of deleted rows is
            // not returned.
            this.__deleteAdapterOfGameScoreThreadEntity.handle(gameScoreThreadEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<GameScoreThreadEntity> getAllGameScoreThreads() {
        // Takes no arguments; the pooled query is released in finally after the cursor closes.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM GameScoreThreadEntity", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int tidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tid");
            int threadTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "threadType");
            int pkgNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pkgName");
            int subjectIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subject");
            // Presized to the row count; a table with no rows gives an empty list.
            ArrayList<GameScoreThreadEntity> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Arguments are passed in the order tid, threadType, pkgName, subject. Only the
                // two string columns are null-checked; the numeric ones are read directly.
                list.add(new GameScoreThreadEntity(cursor.getLong(tidIndex), cursor.getInt(threadTypeIndex), cursor.isNull(pkgNameIndex) ? null : cursor.getString(pkgNameIndex), cursor.isNull(subjectIndex) ? null : cursor.getString(subjectIndex)));
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public GameScoreThreadEntity getGameScoreThread(final String pkgName, final long tid) {
        // Binds both key parts, pkgName at index 1 and tid at index 2. A null pkgName matches no
        // row, so the method returns null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM GameScoreThreadEntity WHERE pkgName=? and tid=?", 2);
        if (pkgName == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, pkgName);
        }
        query.bindLong(2, tid);
        this.__db.assertNotSuspendingTransaction();
        GameScoreThreadEntity gameScoreThreadEntity = null;
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int tidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tid");
            int threadTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "threadType");
            int pkgNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pkgName");
            int subjectIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subject");
            // Only the first row is used; with no match the method returns null.
            if (cursor.moveToFirst()) {
                gameScoreThreadEntity = new GameScoreThreadEntity(cursor.getLong(tidIndex), cursor.getInt(threadTypeIndex), cursor.isNull(pkgNameIndex) ? null : cursor.getString(pkgNameIndex), cursor.isNull(subjectIndex) ? null : cursor.getString(subjectIndex));
            }
            return gameScoreThreadEntity;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<GameScoreThreadEntity> getGameScoreThreadsByPkgs(final String[] pkgNames) {
        // The IN clause gets one placeholder per package name
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT * FROM GameScoreThreadEntity WHERE pkgName in (");
        // For example, three names give "in (?,?,?)" and a query declaring 3 arguments, bound
        // below at indexes 1 to 3. A null array throws when its length is read; an empty array
        // gives "in ()", which SQLite accepts and which matches nothing.
        int length = pkgNames.length;
        StringUtil.appendPlaceholders(builder, length);
        builder.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), length + 0);
        // Bind indexes start at 1 and follow array order. A null element binds NULL, which the IN
        // test never matches, so that element adds no rows.
        int argIndex = 1;
        for (String pkgName : pkgNames) {
            if (pkgName == null) {
                query.bindNull(argIndex);
            } else {
                query.bindString(argIndex, pkgName);
            }
            argIndex++;
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int tidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tid");
            int threadTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "threadType");
            int pkgNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pkgName");
            int subjectIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subject");
            // Rows for all the given packages come back in one list, in the order the query
            // returns them; with no matches the list is empty.
            ArrayList<GameScoreThreadEntity> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(new GameScoreThreadEntity(cursor.getLong(tidIndex), cursor.getInt(threadTypeIndex), cursor.isNull(pkgNameIndex) ? null : cursor.getString(pkgNameIndex), cursor.isNull(subjectIndex) ? null : cursor.getString(subjectIndex)));
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insertGameScoreThread(final GameScoreThreadEntity gameScoreThreadEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // One row per transaction; a clashing row is replaced rather than rejected.
            this.__insertAdapterOfGameScoreThreadEntity.insert(gameScoreThreadEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertGameScoreThreads(final List<GameScoreThreadEntity> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole list goes in under one transaction, so a failure on any row rolls back
            // every row in the list.
            this.__insertAdapterOfGameScoreThreadEntity.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateGameScoreThread(final GameScoreThreadEntity gameScoreThreadEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The update is matched on pkgName and tid; if no row has both, nothing changes and no
            // error is raised.
            this.__updateAdapterOfGameScoreThreadEntity.handle(gameScoreThreadEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateGameScoreThreads(final List<GameScoreThreadEntity> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Each entity is updated in turn within one transaction; a throw on any of them undoes
            // the earlier updates.
            this.__updateAdapterOfGameScoreThreadEntity.handleMultiple(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
