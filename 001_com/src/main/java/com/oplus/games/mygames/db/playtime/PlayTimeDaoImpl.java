/*
 * Reads and writes the PlayTimeEntity table through Room, with each row identified by the pair
 * userId and pkgName. Every write method wraps one of four prebuilt statement adapters in its own
 * transaction: insert, delete, full update, or an increment-only update driven by PlayTimeIncr.
 * Every read method acquires a pooled RoomSQLiteQuery and binds its arguments. It then maps cursor
 * rows to PlayTimeEntity by column name and closes the cursor and releases the statement in a
 * finally block. Rows whose initUploadTimeStamp is zero are treated as unuploaded and all others
 * as uploaded, and the two list queries split the table along that line.
 */
package com.oplus.games.mygames.db.playtime;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlayTimeDaoImpl implements PlayTimeDao {
  /**
   * Shared by every method, both as the transaction owner for writes and as the query target for
   * reads; nothing here is reentrant beyond what Room itself allows.
   */
  private final RoomDatabase database;

  /**
   * Used by both insert methods; its OR IGNORE clause means a row that hits a constraint conflict
   * is skipped silently rather than overwriting the stored row or failing the call.
   */
  private final EntityInsertionAdapter<PlayTimeEntity> insertionAdapter;

  /**
   * Deletes by the entity's userId and pkgName only; the four time columns of the passed entity
   * play no part in choosing the row.
   */
  private final EntityDeletionOrUpdateAdapter<PlayTimeEntity> deleteAdapter;

  /**
   * Rewrites all six columns of the row whose key equals the entity's own userId and pkgName.
   */
  private final EntityDeletionOrUpdateAdapter<PlayTimeEntity> updateAdapter;

  /**
   * Rewrites only incrTime and incrUploadTimeStamp, so initTime and initUploadTimeStamp survive an
   * increment update untouched.
   */
  private final EntityDeletionOrUpdateAdapter<PlayTimeIncr> updateIncrAdapter;

  public PlayTimeDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<PlayTimeEntity>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, PlayTimeEntity value) {
        // A null userId binds SQL NULL; for the delete and update statements this means the WHERE
        // test `userId = ?` is never true, so such an entity silently affects no rows.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getPkgName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPkgName());
        }
        // Positions 3 to 6 must follow the column order in createQuery below; reordering one
        // without the other writes values into the wrong columns.
        stmt.bindLong(3, value.getInitTime());
        stmt.bindLong(4, value.getInitUploadTimeStamp());
        stmt.bindLong(5, value.getIncrTime());
        stmt.bindLong(6, value.getIncrUploadTimeStamp());
      }

      @Override
      public String createQuery() {
        // Six placeholders, bound in the same order by bind above.
        return "INSERT OR IGNORE INTO `PlayTimeEntity` (`userId`,`pkgName`,`initTime`,`initUploadTimeStamp`,`incrTime`,`incrUploadTimeStamp`) VALUES (?,?,?,?,?,?)";
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<PlayTimeEntity>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, PlayTimeEntity value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getPkgName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPkgName());
        }
      }

      @Override
      public String createQuery() {
        // Two placeholders, matched to positions 1 and 2 in bind.
        return "DELETE FROM `PlayTimeEntity` WHERE `userId` = ? AND `pkgName` = ?";
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<PlayTimeEntity>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, PlayTimeEntity value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getPkgName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPkgName());
        }
        // Positions 3 to 6 are the SET values for the time columns; 7 and 8 below feed the WHERE
        // clause.
        stmt.bindLong(3, value.getInitTime());
        stmt.bindLong(4, value.getInitUploadTimeStamp());
        stmt.bindLong(5, value.getIncrTime());
        stmt.bindLong(6, value.getIncrUploadTimeStamp());
        // The key is bound a second time for the WHERE clause with the same values used in SET, so
        // this update can never move a row to a different userId or pkgName. For example, entity
        // ("u1","pkgA",…) sets userId to "u1" only where userId is already "u1".
        if (value.getUserId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserId());
        }
        if (value.getPkgName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPkgName());
        }
      }

      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw; the caller's transaction then skips
        // setTransactionSuccessful and is rolled back in endTransaction.
        return "UPDATE OR ABORT `PlayTimeEntity` SET `userId` = ?,`pkgName` = ?,`initTime` = ?,`initUploadTimeStamp` = ?,`incrTime` = ?,`incrUploadTimeStamp` = ? WHERE `userId` = ? AND `pkgName` = ?";
      }
    };
    this.updateIncrAdapter = new EntityDeletionOrUpdateAdapter<PlayTimeIncr>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, PlayTimeIncr value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getPkgName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPkgName());
        }
        // Only the increment pair is set here; positions 5 and 6 repeat the key for the WHERE
        // clause, as in the full update.
        stmt.bindLong(3, value.getIncrTime());
        stmt.bindLong(4, value.getIncrUploadTimeStamp());
        if (value.getUserId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserId());
        }
        if (value.getPkgName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPkgName());
        }
      }

      @Override
      public String createQuery() {
        // Four SET placeholders plus two WHERE placeholders, in the same order bind uses.
        return "UPDATE OR ABORT `PlayTimeEntity` SET `userId` = ?,`pkgName` = ?,`incrTime` = ?,`incrUploadTimeStamp` = ? WHERE `userId` = ? AND `pkgName` = ?";
      }
    };
  }

  /**
   * Empty because every column maps directly to a String or long, so no type converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deletePlayTime(final PlayTimeEntity playTime) {
    // Room's guard against running this blocking call inside a coroutine transaction from the
    // wrong thread; every method here calls it before touching the database.
    database.assertNotSuspendingTransaction();
    // If handle throws, setTransactionSuccessful is never reached and endTransaction in the
    // finally block rolls the delete back.
    database.beginTransaction();
    try {
      deleteAdapter.handle(playTime);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updatePlayTimes(final List<PlayTimeEntity> playTimeList) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The whole list runs in one transaction, so one aborted row rolls back every row in the
      // batch. The affected-row count is discarded, so entities with no matching row pass
      // unnoticed.
      updateAdapter.handleMultiple(playTimeList);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updatePlayTimesEntity(final List<PlayTimeIncr> playTimeList) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Same batching and rollback rule as updatePlayTimes, but each PlayTimeIncr changes only the
      // increment columns of its matching row.
      updateIncrAdapter.handleMultiple(playTimeList);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<PlayTimeEntity> getUploadedPlayTimes(final String userId) {
    // A non-zero initUploadTimeStamp is the test for uploaded. getUnuploadedPlayTimes uses the
    // exact complement, so for a given userId every row falls into exactly one of the two lists.
    final String _sql = "SELECT * FROM PlayTimeEntity WHERE userId=? AND initUploadTimeStamp!=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null userId binds NULL, and `userId=?` is then never true, so the result is an empty list
    // rather than an error.
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    database.assertNotSuspendingTransaction();
    // Runs the query directly, without copying the cursor and without a cancellation signal.
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      // Indexes are looked up by name once, before the loop. getColumnIndexOrThrow fails fast if a
      // column is missing, so a schema change surfaces here rather than as wrong data.
      final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPkgName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
      final int _cursorIndexOfInitTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "initTime");
      final int _cursorIndexOfInitUploadTimeStamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "initUploadTimeStamp");
      final int _cursorIndexOfIncrTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "incrTime");
      final int _cursorIndexOfIncrUploadTimeStamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "incrUploadTimeStamp");
      // Sized from the row count so the list does not grow while filling; with no matching rows
      // the loop never runs and an empty list is returned.
      final List<PlayTimeEntity> _result = new ArrayList<PlayTimeEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PlayTimeEntity _item;
        final String _tmpUserId;
        // Only the String columns are null-checked; the four long columns are read straight with
        // getLong.
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        final long _tmpInitTime;
        _tmpInitTime = _cursor.getLong(_cursorIndexOfInitTime);
        final long _tmpInitUploadTimeStamp;
        _tmpInitUploadTimeStamp = _cursor.getLong(_cursorIndexOfInitUploadTimeStamp);
        final long _tmpIncrTime;
        _tmpIncrTime = _cursor.getLong(_cursorIndexOfIncrTime);
        final long _tmpIncrUploadTimeStamp;
        _tmpIncrUploadTimeStamp = _cursor.getLong(_cursorIndexOfIncrUploadTimeStamp);
        _item = new PlayTimeEntity(_tmpUserId,_tmpPkgName,_tmpInitTime,_tmpInitUploadTimeStamp,_tmpIncrTime,_tmpIncrUploadTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to Room's pool even when mapping throws;
      // the statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertPlayTimes(final List<PlayTimeEntity> playTimeList) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The whole list is inserted in one transaction; because of OR IGNORE, duplicates are
      // dropped one by one instead of failing the batch.
      insertionAdapter.insert(playTimeList);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertPlayTime(final PlayTimeEntity playTime) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Single-row form of insertPlayTimes, with the same ignore-on-conflict behaviour.
      insertionAdapter.insert(playTime);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public PlayTimeEntity getPlayTime(final String userId, final String pkg) {
    final String _sql = "SELECT * FROM PlayTimeEntity WHERE userId=? AND pkgName=?";
    // The argument count 2 must match the two placeholders in the SQL above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    if (pkg == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, pkg);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPkgName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
      final int _cursorIndexOfInitTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "initTime");
      final int _cursorIndexOfInitUploadTimeStamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "initUploadTimeStamp");
      final int _cursorIndexOfIncrTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "incrTime");
      final int _cursorIndexOfIncrUploadTimeStamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "incrUploadTimeStamp");
      final PlayTimeEntity _result;
      // Only the first row is mapped; no match yields null, so callers must handle a missing
      // entry. Extra matching rows, if any exist, are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        final long _tmpInitTime;
        _tmpInitTime = _cursor.getLong(_cursorIndexOfInitTime);
        final long _tmpInitUploadTimeStamp;
        _tmpInitUploadTimeStamp = _cursor.getLong(_cursorIndexOfInitUploadTimeStamp);
        final long _tmpIncrTime;
        _tmpIncrTime = _cursor.getLong(_cursorIndexOfIncrTime);
        final long _tmpIncrUploadTimeStamp;
        _tmpIncrUploadTimeStamp = _cursor.getLong(_cursorIndexOfIncrUploadTimeStamp);
        _result = new PlayTimeEntity(_tmpUserId,_tmpPkgName,_tmpInitTime,_tmpInitUploadTimeStamp,_tmpIncrTime,_tmpIncrUploadTimeStamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updatePlayTime(final PlayTimeEntity playTime) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Single-entity form of updatePlayTimes; a row with no matching key is left unchanged
      // without an error.
      updateAdapter.handle(playTime);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<PlayTimeEntity> getUnuploadedPlayTimes(final String userId) {
    // Rows with initUploadTimeStamp exactly 0 are those not yet uploaded; the other list query
    // selects the rest.
    final String _sql = "SELECT * FROM PlayTimeEntity WHERE userId=? AND initUploadTimeStamp=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPkgName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
      final int _cursorIndexOfInitTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "initTime");
      final int _cursorIndexOfInitUploadTimeStamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "initUploadTimeStamp");
      final int _cursorIndexOfIncrTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "incrTime");
      final int _cursorIndexOfIncrUploadTimeStamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "incrUploadTimeStamp");
      final List<PlayTimeEntity> _result = new ArrayList<PlayTimeEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PlayTimeEntity _item;
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        final long _tmpInitTime;
        _tmpInitTime = _cursor.getLong(_cursorIndexOfInitTime);
        final long _tmpInitUploadTimeStamp;
        _tmpInitUploadTimeStamp = _cursor.getLong(_cursorIndexOfInitUploadTimeStamp);
        final long _tmpIncrTime;
        _tmpIncrTime = _cursor.getLong(_cursorIndexOfIncrTime);
        final long _tmpIncrUploadTimeStamp;
        _tmpIncrUploadTimeStamp = _cursor.getLong(_cursorIndexOfIncrUploadTimeStamp);
        _item = new PlayTimeEntity(_tmpUserId,_tmpPkgName,_tmpInitTime,_tmpInitUploadTimeStamp,_tmpIncrTime,_tmpIncrUploadTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PlayTimeEntity> getAllPlayTimes() {
    final String _sql = "SELECT * FROM PlayTimeEntity";
    // Zero arguments are acquired because this query has no placeholders, so no binding step
    // follows.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPkgName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
      final int _cursorIndexOfInitTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "initTime");
      final int _cursorIndexOfInitUploadTimeStamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "initUploadTimeStamp");
      final int _cursorIndexOfIncrTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "incrTime");
      final int _cursorIndexOfIncrUploadTimeStamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "incrUploadTimeStamp");
      final List<PlayTimeEntity> _result = new ArrayList<PlayTimeEntity>(_cursor.getCount());
      // Returns every row for every user, so its size is the full table; an empty table yields an
      // empty list.
      while (_cursor.moveToNext()) {
        final PlayTimeEntity _item;
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        final long _tmpInitTime;
        _tmpInitTime = _cursor.getLong(_cursorIndexOfInitTime);
        final long _tmpInitUploadTimeStamp;
        _tmpInitUploadTimeStamp = _cursor.getLong(_cursorIndexOfInitUploadTimeStamp);
        final long _tmpIncrTime;
        _tmpIncrTime = _cursor.getLong(_cursorIndexOfIncrTime);
        final long _tmpIncrUploadTimeStamp;
        _tmpIncrUploadTimeStamp = _cursor.getLong(_cursorIndexOfIncrUploadTimeStamp);
        _item = new PlayTimeEntity(_tmpUserId,_tmpPkgName,_tmpInitTime,_tmpInitUploadTimeStamp,_tmpIncrTime,_tmpIncrUploadTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PlayTimeEntity getFirstPlayTime(final String userId) {
    // There is no ORDER BY, so which row counts as first for a user with several packages depends
    // on SQLite's scan order, not on any column value.
    final String _sql = "SELECT * FROM PlayTimeEntity WHERE userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPkgName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
      final int _cursorIndexOfInitTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "initTime");
      final int _cursorIndexOfInitUploadTimeStamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "initUploadTimeStamp");
      final int _cursorIndexOfIncrTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "incrTime");
      final int _cursorIndexOfIncrUploadTimeStamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "incrUploadTimeStamp");
      final PlayTimeEntity _result;
      // Like getPlayTime, it returns null when the user has no rows at all.
      if (_cursor.moveToFirst()) {
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        final long _tmpInitTime;
        _tmpInitTime = _cursor.getLong(_cursorIndexOfInitTime);
        final long _tmpInitUploadTimeStamp;
        _tmpInitUploadTimeStamp = _cursor.getLong(_cursorIndexOfInitUploadTimeStamp);
        final long _tmpIncrTime;
        _tmpIncrTime = _cursor.getLong(_cursorIndexOfIncrTime);
        final long _tmpIncrUploadTimeStamp;
        _tmpIncrUploadTimeStamp = _cursor.getLong(_cursorIndexOfIncrUploadTimeStamp);
        _result = new PlayTimeEntity(_tmpUserId,_tmpPkgName,_tmpInitTime,_tmpInitUploadTimeStamp,_tmpIncrTime,_tmpIncrUploadTimeStamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Released in the same order as the other reads, whether or not a row was found.
      _cursor.close();
      _statement.release();
    }
  }
}
