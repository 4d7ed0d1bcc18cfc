/*
 * Stores and reads draft posts in the DraftEntity table through a Room database. The constructor
 * builds three entity adapters and two reusable statements once, and every call shares them. The
 * adapters are insert-or-replace, delete by id, and full-row update by id. The statements are
 * delete by a string id and an update of only the editable text fields. Each write runs inside a
 * transaction that commits only if the statement returns normally. Queries map each row back to a
 * DraftEntity by column name. Every method asserts that no suspending transaction is open, and
 * every acquired statement or cursor is released or closed in a finally block.
 */
package com.oplus.games.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DraftEntityDaoImpl implements DraftDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<DraftEntity> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<DraftEntity> deleteAdapter;

  private final EntityDeletionOrUpdateAdapter<DraftEntity> updateAdapter;

  private final SharedSQLiteStatement deleteByIdQuery;

  private final SharedSQLiteStatement updateFieldsQuery;

  /**
   * All adapters and shared statements take the same database, so their transactions and compiled
   * statements belong to it.
   */
  public DraftEntityDaoImpl(final RoomDatabase __db) {
    this.db = __db;
    this.insertAdapter = new EntityInsertionAdapter<DraftEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL before it is stored, while any other id is kept.
        // Because of OR REPLACE, a draft whose id already exists replaces that whole row instead
        // of failing.
        return "INSERT OR REPLACE INTO `DraftEntity` (`userId`,`title`,`content`,`iconPath`,`pkgName`,`gameName`,`tid`,`videos`,`pics`,`modifyTime`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final DraftEntity entity) {
        // Bind positions 1 to 11 must follow the column list in createQuery exactly. Each nullable
        // string is bound as NULL when absent, because bindString does not accept null.
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUserId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getContent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getContent());
        }
        if (entity.getIconPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getIconPath());
        }
        if (entity.getPkgName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPkgName());
        }
        if (entity.getGameName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getGameName());
        }
        if (entity.getTid() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTid());
        }
        if (entity.getVideos() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getVideos());
        }
        if (entity.getPics() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPics());
        }
        // modifyTime and id come from long getters and are bound directly, with no null check.
        statement.bindLong(10, entity.getModifyTime());
        statement.bindLong(11, entity.getId());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<DraftEntity>(__db) {
      @Override
      public String createQuery() {
        // Binds only the entity's id, so every other field of the passed draft is ignored when
        // deleting.
        return "DELETE FROM `DraftEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final DraftEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DraftEntity>(__db) {
      @Override
      public String createQuery() {
        // Position 11 and position 12 both receive the entity's id. The id column is set to its
        // own value and also picks the row, so a draft whose id matches no row updates nothing. OR
        // ABORT makes a constraint conflict fail this statement.
        return "UPDATE OR ABORT `DraftEntity` SET `userId` = ?,`title` = ?,`content` = ?,`iconPath` = ?,`pkgName` = ?,`gameName` = ?,`tid` = ?,`videos` = ?,`pics` = ?,`modifyTime` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final DraftEntity entity) {
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUserId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getContent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getContent());
        }
        if (entity.getIconPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getIconPath());
        }
        if (entity.getPkgName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPkgName());
        }
        if (entity.getGameName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getGameName());
        }
        if (entity.getTid() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTid());
        }
        if (entity.getVideos() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getVideos());
        }
        if (entity.getPics() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPics());
        }
        statement.bindLong(10, entity.getModifyTime());
        statement.bindLong(11, entity.getId());
        statement.bindLong(12, entity.getId());
      }
    };
    this.deleteByIdQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike deleteAdapter, this takes the id as a string bound to the placeholder.
        final String _query = "DELETE FROM DraftEntity WHERE id=?";
        return _query;
      }
    };
    this.updateFieldsQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only these five columns change. userId, iconPath, pkgName, gameName and tid keep their
        // stored values.
        final String _query = "Update DraftEntity SET title =?, content=?, pics=?, videos=?, modifyTime=? WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  public long insertDraft(final DraftEntity draftEntity) {
    // Throws when called while a suspending Room transaction is open, so this blocking call cannot
    // run inside one.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Returns the row id that SQLite reports for the inserted or replaced row. For a draft
      // inserted with id 0, this is the id the database assigned.
      final long _result = insertAdapter.insertAndReturnId(draftEntity);
      // Marking success before endTransaction is what commits the insert. An exception skips this
      // line, and the finally block then ends the transaction without committing.
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteDraftById(final String id) {
    db.assertNotSuspendingTransaction();
    // The shared statement is compiled once and reused. Releasing it in the finally block makes it
    // available to the next call even if the delete throws.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteByIdQuery.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    db.beginTransaction();
    try {
      // The count of deleted rows is dropped, so deleting an id that is not stored completes
      // silently.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteByIdQuery.release(_stmt);
    }
  }

  @Override
  public List<DraftEntity> getDraftsByUserId(final String userId) {
    // Newest drafts come first. A null userId is bound as NULL, and since userId=NULL is never
    // true in SQL, that call returns an empty list.
    final String _sql = "SELECT * FROM DraftEntity WHERE userId=? ORDER BY modifyTime DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    db.assertNotSuspendingTransaction();
    // Passing false and null means the cursor is not copied into memory first and the query has no
    // cancellation signal.
    final Cursor _cursor = androidx.room.util.DBUtil.query(db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. A missing column throws
      // instead of reading the wrong data.
      final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfIconPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "iconPath");
      final int _cursorIndexOfPkgName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
      final int _cursorIndexOfGameName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
      final int _cursorIndexOfTid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfVideos = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "videos");
      final int _cursorIndexOfPics = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pics");
      final int _cursorIndexOfModifyTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Sized to the row count up front. With no matching rows the loop never runs and an empty
      // list is returned, never null.
      final List<DraftEntity> _result = new ArrayList<DraftEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DraftEntity _item;
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpIconPath;
        if (_cursor.isNull(_cursorIndexOfIconPath)) {
          _tmpIconPath = null;
        } else {
          _tmpIconPath = _cursor.getString(_cursorIndexOfIconPath);
        }
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        final String _tmpGameName;
        if (_cursor.isNull(_cursorIndexOfGameName)) {
          _tmpGameName = null;
        } else {
          _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
        }
        final String _tmpTid;
        if (_cursor.isNull(_cursorIndexOfTid)) {
          _tmpTid = null;
        } else {
          _tmpTid = _cursor.getString(_cursorIndexOfTid);
        }
        final String _tmpVideos;
        if (_cursor.isNull(_cursorIndexOfVideos)) {
          _tmpVideos = null;
        } else {
          _tmpVideos = _cursor.getString(_cursorIndexOfVideos);
        }
        final String _tmpPics;
        if (_cursor.isNull(_cursorIndexOfPics)) {
          _tmpPics = null;
        } else {
          _tmpPics = _cursor.getString(_cursorIndexOfPics);
        }
        final long _tmpModifyTime;
        _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
        // The constructor takes every column except id, so id is read separately and set on the
        // new object afterward.
        _item = new DraftEntity(_tmpUserId, _tmpTitle, _tmpContent, _tmpIconPath, _tmpPkgName, _tmpGameName, _tmpTid, _tmpVideos, _tmpPics, _tmpModifyTime);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int updateDraftContent(final String id, final String title, final String content,
      final String pics, final String videos, final long modifyTime) {
    db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = updateFieldsQuery.acquire();
    int _argIndex = 1;
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    // Positions 1 to 6 follow the SET order title, content, pics, videos, modifyTime, then the
    // WHERE id, which is why id is bound last even though it is the first parameter.
    _argIndex = 2;
    if (content == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, content);
    }
    _argIndex = 3;
    if (pics == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pics);
    }
    _argIndex = 4;
    if (videos == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, videos);
    }
    _argIndex = 5;
    _stmt.bindLong(_argIndex, modifyTime);
    _argIndex = 6;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    db.beginTransaction();
    try {
      // Returns the number of changed rows, which is 0 when the id matches no draft.
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      updateFieldsQuery.release(_stmt);
    }
  }

  @Override
  public DraftEntity getDraftById(final String id) {
    final String _sql = "SELECT * FROM DraftEntity WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfIconPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "iconPath");
      final int _cursorIndexOfPkgName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
      final int _cursorIndexOfGameName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
      final int _cursorIndexOfTid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfVideos = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "videos");
      final int _cursorIndexOfPics = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pics");
      final int _cursorIndexOfModifyTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final DraftEntity _result;
      // Only the first row is read, since the id is expected to pick at most one row. When nothing
      // matches, null is returned.
      if (_cursor.moveToFirst()) {
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpIconPath;
        if (_cursor.isNull(_cursorIndexOfIconPath)) {
          _tmpIconPath = null;
        } else {
          _tmpIconPath = _cursor.getString(_cursorIndexOfIconPath);
        }
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        final String _tmpGameName;
        if (_cursor.isNull(_cursorIndexOfGameName)) {
          _tmpGameName = null;
        } else {
          _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
        }
        final String _tmpTid;
        if (_cursor.isNull(_cursorIndexOfTid)) {
          _tmpTid = null;
        } else {
          _tmpTid = _cursor.getString(_cursorIndexOfTid);
        }
        final String _tmpVideos;
        if (_cursor.isNull(_cursorIndexOfVideos)) {
          _tmpVideos = null;
        } else {
          _tmpVideos = _cursor.getString(_cursorIndexOfVideos);
        }
        final String _tmpPics;
        if (_cursor.isNull(_cursorIndexOfPics)) {
          _tmpPics = null;
        } else {
          _tmpPics = _cursor.getString(_cursorIndexOfPics);
        }
        final long _tmpModifyTime;
        _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
        _result = new DraftEntity(_tmpUserId, _tmpTitle, _tmpContent, _tmpIconPath, _tmpPkgName, _tmpGameName, _tmpTid, _tmpVideos, _tmpPics, _tmpModifyTime);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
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
  public void deleteDraft(final DraftEntity draft) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Deletes by the entity's id alone, and a draft that is not stored leaves the table
      // unchanged. The row count returned by handle is not passed on.
      deleteAdapter.handle(draft);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateDraft(final DraftEntity draft) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Writes every column of the passed draft over the stored row with the same id, so fields
      // left null on the object become NULL in the table.
      updateAdapter.handle(draft);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Reports that this DAO needs no Room type converters, because every column maps to a String or
   * a long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
