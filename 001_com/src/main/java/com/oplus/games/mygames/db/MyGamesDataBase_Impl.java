/*
 * Room-generated database with three tables: play time keyed by user and package, one score row
 * per package, and score threads keyed by package and thread id. createOpenHelper installs a
 * RoomOpenHelper delegate that creates, drops, validates and opens the schema at version 3. The
 * invalidation tracker watches the same three table names. The DAO getters each lazily build one
 * DAO per database instance, passing this object in. clearAllTables empties every table. Table
 * names in the SQL, the validation and the tracker must stay in step with each other.
 */
package com.oplus.games.mygames.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.oplus.games.mygames.db.playtime.PlayTimeDao;
import com.oplus.games.mygames.db.playtime.PlayTimeDaoImpl;
import com.oplus.games.mygames.db.score.GameScoreDao;
import com.oplus.games.mygames.db.score.GameScoreDaoImpl;
import com.oplus.games.mygames.db.score.GameScoreThreadDao;
import com.oplus.games.mygames.db.score.GameScoreThreadDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MyGamesDataBase_Impl extends MyGamesDataBase {
  /**
   * Cached DAO instances. They are volatile so that a getter's unlocked first read sees a fully
   * built DAO that another thread published.
   */
  private volatile PlayTimeDao _playTimeDao;

  private volatile GameScoreDao _gameScoreDao;

  private volatile GameScoreThreadDao _gameScoreThreadDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 3 is the schema version Room compares with the stored database version to decide
    // whether a migration or a destructive recreation runs.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // With a composite primary key, a package gets one play time row per userId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PlayTimeEntity` (`userId` TEXT NOT NULL, `pkgName` TEXT NOT NULL, `initTime` INTEGER NOT NULL, `initUploadTimeStamp` INTEGER NOT NULL, `incrTime` INTEGER NOT NULL, `incrUploadTimeStamp` INTEGER NOT NULL, PRIMARY KEY(`userId`, `pkgName`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `GameScoreEntity` (`pkgName` TEXT NOT NULL, `scoreNum` TEXT NOT NULL, `scoreTrend` INTEGER NOT NULL, `gradeStatus` INTEGER NOT NULL, `collectStatus` INTEGER NOT NULL, PRIMARY KEY(`pkgName`))");
        // The primary key order is pkgName then tid, even though tid is declared first. The
        // validation below expects key positions in that key order.
        db.execSQL("CREATE TABLE IF NOT EXISTS `GameScoreThreadEntity` (`tid` INTEGER NOT NULL, `threadType` INTEGER NOT NULL, `pkgName` TEXT NOT NULL, `subject` TEXT NOT NULL, PRIMARY KEY(`pkgName`, `tid`))");
        // room_master_table keeps a single row with id 42 holding the schema identity hash. Room
        // compares it on open with the hash passed to RoomOpenHelper below to detect a changed
        // schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5fd759bb00c845237c55963a49e2b4d9')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Used for destructive migration. All three tables are dropped, and then each registered
        // callback is notified.
        db.execSQL("DROP TABLE IF EXISTS `PlayTimeEntity`");
        db.execSQL("DROP TABLE IF EXISTS `GameScoreEntity`");
        db.execSQL("DROP TABLE IF EXISTS `GameScoreThreadEntity`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase must be set and the invalidation tracker initialised before the callbacks run,
        // so callback code can query or observe tables.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes Room's FTS sync triggers before migration SQL runs, so that the SQL does not
        // fire them.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Builds the expected TableInfo for each table and compares it with the structure actually
      // on disk. The first mismatch returns an invalid result whose message shows the expected and
      // found structure, and later tables are not checked. Each Column takes a name, an affinity,
      // a not-null flag, a primary key position (0 means the column is not in the key) and a
      // default value (none here).
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsPlayTimeEntity = new HashMap<String, TableInfo.Column>(6);
        // userId is at key position 1 and pkgName at position 2, matching PRIMARY KEY(`userId`,
        // `pkgName`). Swapping them would make equals fail against tables built by
        // createAllTables.
        _columnsPlayTimeEntity.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayTimeEntity.put("pkgName", new TableInfo.Column("pkgName", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayTimeEntity.put("initTime", new TableInfo.Column("initTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayTimeEntity.put("initUploadTimeStamp", new TableInfo.Column("initUploadTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayTimeEntity.put("incrTime", new TableInfo.Column("incrTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayTimeEntity.put("incrUploadTimeStamp", new TableInfo.Column("incrUploadTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayTimeEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayTimeEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayTimeEntity = new TableInfo("PlayTimeEntity", _columnsPlayTimeEntity, _foreignKeysPlayTimeEntity, _indicesPlayTimeEntity);
        final TableInfo _existingPlayTimeEntity = TableInfo.read(db, "PlayTimeEntity");
        // A difference in any column, primary key, foreign key or index makes equals false, and
        // opening the database fails with this message.
        if (!_infoPlayTimeEntity.equals(_existingPlayTimeEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PlayTimeEntity(com.oplus.games.mygames.db.playtime.PlayTimeEntity).\n"
                  + " Expected:\n" + _infoPlayTimeEntity + "\n"
                  + " Found:\n" + _existingPlayTimeEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsGameScoreEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsGameScoreEntity.put("pkgName", new TableInfo.Column("pkgName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameScoreEntity.put("scoreNum", new TableInfo.Column("scoreNum", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameScoreEntity.put("scoreTrend", new TableInfo.Column("scoreTrend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameScoreEntity.put("gradeStatus", new TableInfo.Column("gradeStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameScoreEntity.put("collectStatus", new TableInfo.Column("collectStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGameScoreEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGameScoreEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGameScoreEntity = new TableInfo("GameScoreEntity", _columnsGameScoreEntity, _foreignKeysGameScoreEntity, _indicesGameScoreEntity);
        final TableInfo _existingGameScoreEntity = TableInfo.read(db, "GameScoreEntity");
        if (!_infoGameScoreEntity.equals(_existingGameScoreEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "GameScoreEntity(com.oplus.games.mygames.db.score.GameScoreEntity).\n"
                  + " Expected:\n" + _infoGameScoreEntity + "\n"
                  + " Found:\n" + _existingGameScoreEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsGameScoreThreadEntity = new HashMap<String, TableInfo.Column>(4);
        // tid is at position 2 and pkgName at position 1 because the key is (pkgName, tid). So
        // rows with tid 7 can exist under two different packages.
        _columnsGameScoreThreadEntity.put("tid", new TableInfo.Column("tid", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameScoreThreadEntity.put("threadType", new TableInfo.Column("threadType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameScoreThreadEntity.put("pkgName", new TableInfo.Column("pkgName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameScoreThreadEntity.put("subject", new TableInfo.Column("subject", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGameScoreThreadEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGameScoreThreadEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGameScoreThreadEntity = new TableInfo("GameScoreThreadEntity", _columnsGameScoreThreadEntity, _foreignKeysGameScoreThreadEntity, _indicesGameScoreThreadEntity);
        final TableInfo _existingGameScoreThreadEntity = TableInfo.read(db, "GameScoreThreadEntity");
        if (!_infoGameScoreThreadEntity.equals(_existingGameScoreThreadEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "GameScoreThreadEntity(com.oplus.games.mygames.db.score.GameScoreThreadEntity).\n"
                  + " Expected:\n" + _infoGameScoreThreadEntity + "\n"
                  + " Found:\n" + _existingGameScoreThreadEntity);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5fd759bb00c845237c55963a49e2b4d9", "f7b40af46ba64b7a808b576941442f32");
    // The delegate, together with the identity hash and legacy hash passed with it, becomes the
    // open callback. The configured factory then builds the real SQLite helper under the
    // configured database name.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views here, so both maps are empty and only the three base
    // tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PlayTimeEntity","GameScoreEntity","GameScoreThreadEntity");
  }

  @Override
  public void clearAllTables() {
    // Rejects main-thread calls before any work starts, because the deletes run on the writable
    // database.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction. The transaction is marked successful only after
      // all three deletes succeed.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `PlayTimeEntity`");
      _db.execSQL("DELETE FROM `GameScoreEntity`");
      _db.execSQL("DELETE FROM `GameScoreThreadEntity`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even if a delete throws. It ends the transaction, forces a full WAL checkpoint so
      // that the freed pages reach the main file, and then runs VACUUM to shrink it. VACUUM is
      // skipped while an outer transaction is still open, because SQLite refuses it there.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation declares, so Room can
    // check that every required converter was supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PlayTimeDao.class, PlayTimeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GameScoreDao.class, GameScoreDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GameScoreThreadDao.class, GameScoreThreadDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Double-checked locking: the fast path returns the cached DAO without locking. Otherwise the
   * null check is repeated while holding this database's monitor, so two racing threads still
   * create only one PlayTimeDaoImpl.
   */
  @Override
  public PlayTimeDao playTimeDao() {
    if (_playTimeDao != null) {
      return _playTimeDao;
    } else {
      synchronized(this) {
        if(_playTimeDao == null) {
          _playTimeDao = new PlayTimeDaoImpl(this);
        }
        return _playTimeDao;
      }
    }
  }

  @Override
  public GameScoreDao gameScoreDao() {
    // Same lazy pattern and same lock as playTimeDao, so only one GameScoreDaoImpl exists per
    // database instance.
    if (_gameScoreDao != null) {
      return _gameScoreDao;
    } else {
      synchronized(this) {
        if(_gameScoreDao == null) {
          _gameScoreDao = new GameScoreDaoImpl(this);
        }
        return _gameScoreDao;
      }
    }
  }

  @Override
  public GameScoreThreadDao gameScoreThreadDao() {
    // Same pattern again. Each getter relies on its own volatile field for the unlocked read.
    if (_gameScoreThreadDao != null) {
      return _gameScoreThreadDao;
    } else {
      synchronized(this) {
        if(_gameScoreThreadDao == null) {
          _gameScoreThreadDao = new GameScoreThreadDaoImpl(this);
        }
        return _gameScoreThreadDao;
      }
    }
  }
}
