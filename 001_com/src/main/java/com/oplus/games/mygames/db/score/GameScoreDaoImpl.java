/*
 * Stores and reads per-package game score rows in the GameScoreEntity table through a Room
 * database. The constructor builds one insert, one delete and one update adapter. Each adapter
 * pairs a SQL statement with a bind method that fills its placeholders from an entity. The write
 * methods run one of these adapters inside a transaction on the shared database. Reads take a
 * pooled query and map each cursor row to a new GameScoreEntity by column name, closing the cursor
 * and releasing the query in a finally block. Lookup, update and delete all match rows by pkgName.
 */
package com.oplus.games.mygames.db.score;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GameScoreDaoImpl implements GameScoreDao {
    /**
     * Shared by all three adapters and by every method; each write opens and ends its transaction
     * on this one database.
     */
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter<GameScoreEntity> __deleteAdapterOfGameScoreEntity;
    private final EntityInsertionAdapter<GameScoreEntity> __insertAdapterOfGameScoreEntity;
    private final EntityDeletionOrUpdateAdapter<GameScoreEntity> __updateAdapterOfGameScoreEntity;

    public GameScoreDaoImpl(RoomDatabase database) {
        this.__db = database;
        // Insert adapter: placeholders 1 to 5 follow the column order written in createQuery, so
        // the bind order and the SQL must change together. Null strings are bound as SQL NULL, and
        // the three int fields are always bound as longs.
        this.__insertAdapterOfGameScoreEntity = new EntityInsertionAdapter<GameScoreEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, GameScoreEntity gameScoreEntity) {
                if (gameScoreEntity.getPkgName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, gameScoreEntity.getPkgName());
                }
                if (gameScoreEntity.getScoreNum() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, gameScoreEntity.getScoreNum());
                }
                statement.bindLong(3, gameScoreEntity.getScoreTrend());
                statement.bindLong(4, gameScoreEntity.getGradeStatus());
                statement.bindLong(5, gameScoreEntity.getCollectStatus());
            }

            @Override
            public String createQuery() {
                // OR REPLACE means a row that clashes with an existing one on a uniqueness
                // constraint replaces it instead of failing, so an insert of a known package
                // overwrites its old score.
                return "INSERT OR REPLACE INTO `GameScoreEntity` (`pkgName`,`scoreNum`,`scoreTrend`,`gradeStatus`,`collectStatus`) VALUES (?,?,?,?,?)";
            }
        };
        // Delete adapter binds only pkgName. A null pkgName is bound as NULL, and since NULL =
        // NULL is not true in SQL, such an entity deletes nothing.
        this.__deleteAdapterOfGameScoreEntity = new EntityDeletionOrUpdateAdapter<GameScoreEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, GameScoreEntity gameScoreEntity) {
                if (gameScoreEntity.getPkgName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, gameScoreEntity.getPkgName());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `GameScoreEntity` WHERE `pkgName` = ?";
            }
        };
        // Update adapter binds six placeholders: the five SET values, then pkgName again for the
        // WHERE. Because pkgName is both set and matched on the same value, an update never
        // changes a row's pkgName, and an entity whose pkgName has no row changes nothing.
        this.__updateAdapterOfGameScoreEntity = new EntityDeletionOrUpdateAdapter<GameScoreEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, GameScoreEntity gameScoreEntity) {
                if (gameScoreEntity.getPkgName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, gameScoreEntity.getPkgName());
                }
                if (gameScoreEntity.getScoreNum() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, gameScoreEntity.getScoreNum());
                }
                statement.bindLong(3, gameScoreEntity.getScoreTrend());
                statement.bindLong(4, gameScoreEntity.getGradeStatus());
                statement.bindLong(5, gameScoreEntity.getCollectStatus());
                // Slot 6 is the key in the WHERE clause
                if (gameScoreEntity.getPkgName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, gameScoreEntity.getPkgName());
                }
            }

            @Override
            public String createQuery() {
                // OR ABORT undoes just this statement on a constraint violation and throws, so the
                // caller's transaction is never marked successful and rolls back.
                return "UPDATE OR ABORT `GameScoreEntity` SET `pkgName` = ?,`scoreNum` = ?,`scoreTrend` = ?,`gradeStatus` = ?,`collectStatus` = ? WHERE `pkgName` = ?";
            }
        };
    }

    /**
     * Empty because every column maps straight to a string or an integer, so no type converters
     * are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteGameScore(final GameScoreEntity gameScoreEntity) {
        // The transaction is marked successful only after the adapter returns; if the adapter
        // throws, endTransaction in finally rolls the delete back.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__deleteAdapterOfGameScoreEntity.handle(gameScoreEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<GameScoreEntity> getAllGameScores() {
        // Takes zero bound arguments. The query comes from a pool and must be released, which the
        // finally block does after closing the cursor.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM GameScoreEntity", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Columns are found by name, so their order in the table does not matter; a missing
            // column throws instead of reading the wrong field.
            int pkgNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pkgName");
            int scoreNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "scoreNum");
            int scoreTrendIndex = CursorUtil.getColumnIndexOrThrow(cursor, "scoreTrend");
            int gradeStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gradeStatus");
            int collectStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collectStatus");
            // Sized to the row count; an empty table gives an empty list, never null.
            ArrayList<GameScoreEntity> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The nullable string columns are checked with isNull first so that NULL stays
                // null; the int columns are read directly.
                list.add(new GameScoreEntity(cursor.isNull(pkgNameIndex) ? null : cursor.getString(pkgNameIndex), cursor.isNull(scoreNumIndex) ? null : cursor.getString(scoreNumIndex), cursor.getInt(scoreTrendIndex), cursor.getInt(gradeStatusIndex), cursor.getInt(collectStatusIndex)));
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public GameScoreEntity getGameScore(final String pkgName) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM GameScoreEntity WHERE pkgName=?", 1);
        // A null pkgName is bound as NULL, which `pkgName=?` never matches, so the method then
        // returns null.
        if (pkgName == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, pkgName);
        }
        this.__db.assertNotSuspendingTransaction();
        GameScoreEntity gameScoreEntity = null;
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int pkgNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pkgName");
            int scoreNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "scoreNum");
            int scoreTrendIndex = CursorUtil.getColumnIndexOrThrow(cursor, "scoreTrend");
            int gradeStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gradeStatus");
            int collectStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collectStatus");
            // Only the first row is read; with no matching row the method returns null.
            if (cursor.moveToFirst()) {
                gameScoreEntity = new GameScoreEntity(cursor.isNull(pkgNameIndex) ? null : cursor.getString(pkgNameIndex), cursor.isNull(scoreNumIndex) ? null : cursor.getString(scoreNumIndex), cursor.getInt(scoreTrendIndex), cursor.getInt(gradeStatusIndex), cursor.getInt(collectStatusIndex));
            }
            return gameScoreEntity;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insertGameScore(final GameScoreEntity gameScoreEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Single-row insert in its own transaction; because of OR REPLACE, a row that clashes
            // with an existing one overwrites it.
            this.__insertAdapterOfGameScoreEntity.insert(gameScoreEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertGameScores(final List<GameScoreEntity> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole list goes in under one transaction, so if any row fails, none of the list
            // is kept.
            this.__insertAdapterOfGameScoreEntity.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateGameScore(final GameScoreEntity gameScoreEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The number of changed rows from handle is not passed back, so a call that matches no
            // row looks the same as one that does.
            this.__updateAdapterOfGameScoreEntity.handle(gameScoreEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateGameScores(final List<GameScoreEntity> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Each entity is updated in turn within one transaction; a throw on any of them rolls
            // back the earlier updates in the list.
            this.__updateAdapterOfGameScoreEntity.handleMultiple(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
