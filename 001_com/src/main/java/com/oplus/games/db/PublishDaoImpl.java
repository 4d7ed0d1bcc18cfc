/*
 * Implements DraftDao2 over a Room database for PublishEntity rows that are matched by pkgName and
 * userId. The constructor prepares an insert adapter and a delete adapter that the write methods
 * reuse. Each write runs its adapter inside its own transaction, so an exception rolls it back.
 * Each read binds its arguments to a pooled RoomSQLiteQuery, maps cursor rows to PublishEntity
 * through its constructor, then closes the cursor and releases the query in finally.
 */
package com.oplus.games.db;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class PublishDaoImpl implements DraftDao2 {
  // The database that runs every statement and transaction in this class.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PublishEntity> __insertionAdapterOfPublishEntity;

  private final EntityDeletionOrUpdateAdapter<PublishEntity> __deletionAdapterOfPublishEntity;

  public PublishDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE makes a row that conflicts with an existing key replace that row instead
    // of failing the insert.
    this.__insertionAdapterOfPublishEntity = new EntityInsertionAdapter<PublishEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PublishEntity` (`userId`,`pkgName`,`rating`,`content`,`updateTime`) VALUES (?,?,?,?,?)";
      }

      // Placeholders are 1-based and follow the column order of the INSERT; null strings are bound
      // through bindNull, while rating and updateTime are primitives and are bound directly.
      @Override
      public void bind(final SupportSQLiteStatement stmt, final PublishEntity value) {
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
        stmt.bindLong(3, value.getRating());
        if (value.getContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContent());
        }
        stmt.bindLong(5, value.getUpdateTime());
      }
    };
    // Deletes by pkgName and userId alone, so the rating, content and updateTime of the passed
    // entity play no part in which row is removed.
    this.__deletionAdapterOfPublishEntity = new EntityDeletionOrUpdateAdapter<PublishEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PublishEntity` WHERE `pkgName` = ? AND `userId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final PublishEntity value) {
        // The bind order must match the WHERE clause: pkgName at 1, then userId at 2, which is the
        // reverse of the insert order.
        if (value.getPkgName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPkgName());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
      }
    };
  }

  // Returns an empty list because no type converters are needed for PublishEntity's columns.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final PublishEntity publish) {
    // Checked before a blocking write begins; see assertNotSuspendingTransaction in Room for when
    // it throws.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPublishEntity.insert(publish);
      // The success flag is set only if the insert returns, so if it throws, endTransaction rolls
      // the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PublishEntity getPublish(final String pkgName, final String userId) {
    final String _sql = "SELECT * FROM PublishEntity WHERE pkgName = ? AND userId=?";
    // The acquired statement comes from Room's pool sized for two arguments and must be released
    // in finally so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (pkgName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkgName);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument asks DBUtil not to copy the cursor, and null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before reading rows; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final PublishEntity _result;
      // Only the first row is read; any further matching rows are ignored.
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
        final int _tmpRating;
        _tmpRating = _cursor.getInt(_cursorIndexOfRating);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result = new PublishEntity(_tmpUserId,_tmpPkgName,_tmpRating,_tmpContent,_tmpUpdateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released back to the pool, whether the read
      // returned or threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PublishEntity> getAllPublishes() {
    final String _sql = "SELECT * FROM PublishEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final List<PublishEntity> _result = new ArrayList<PublishEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PublishEntity _item;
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
        final int _tmpRating;
        _tmpRating = _cursor.getInt(_cursorIndexOfRating);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item = new PublishEntity(_tmpUserId,_tmpPkgName,_tmpRating,_tmpContent,_tmpUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final PublishEntity publish) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPublishEntity.handle(publish);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
