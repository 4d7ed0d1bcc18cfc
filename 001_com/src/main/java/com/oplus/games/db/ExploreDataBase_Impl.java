/*
 * Database class backing two Room tables, PublishEntity and DraftEntity, at schema version 2. The
 * open helper creates the tables and records an identity hash. On open it checks each table's
 * columns against the expected layout, then sets up change tracking and notifies registered
 * callbacks. clearAllTables empties both tables and compacts the file. The two DAO getters lazily
 * create one implementation each under the instance lock. The field names are crossed with their
 * types: publishDao holds a DraftEntityDaoImpl and draftDao holds a PublishDaoImpl.
 * getRequiredTypeConverters pairs each DAO interface with the converter list of its own
 * implementation class.
 */
package com.oplus.games.db;

import androidx.annotation.NonNull;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ExploreDataBase_Impl extends ExploreDataBase {
	/**
	 * Volatile so the unlocked read in getPublishDao sees a fully built instance.
	 */
	private volatile DraftDao publishDao;

	private volatile DraftDao2 draftDao;

	@Override
	protected InvalidationTracker createInvalidationTracker() {
		// No FTS shadow tables or views, so the tracker watches only the two named tables.
		final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
		final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
		return new InvalidationTracker(this, shadowTablesMap, viewTables, "PublishEntity", "DraftEntity");
	}

	@Override
	public void clearAllTables() {
		// Rejects calls made on the main thread.
		super.assertNotMainThread();
		final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
		// Both deletes share one transaction; if either throws, setTransactionSuccessful is
		// skipped and endTransaction rolls both back.
		try {
			super.beginTransaction();
			_db.execSQL("DELETE FROM `PublishEntity`");
			_db.execSQL("DELETE FROM `DraftEntity`");
			super.setTransactionSuccessful();
		} finally {
			super.endTransaction();
			// Once the transaction has ended, the write-ahead log is fully checkpointed. VACUUM
			// runs only when no outer transaction is open, because SQLite refuses VACUUM inside a
			// transaction.
			_db.query("PRAGMA wal_checkpoint(FULL)").close();
			if (!_db.inTransaction()) {
				_db.execSQL("VACUUM");
			}
		}
	}

	@Override
	protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
		// Schema version 2 is what RoomOpenHelper compares against the database file's version
		// when deciding whether to create, migrate or validate.
		final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
			@Override
			public void createAllTables(SupportSQLiteDatabase _db) {
				// PublishEntity has the composite key (pkgName, userId), so one row per user per
				// package; DraftEntity gets an auto-incremented id.
				_db.execSQL("CREATE TABLE IF NOT EXISTS `PublishEntity` (`userId` TEXT NOT NULL, `pkgName` TEXT NOT NULL, `rating` INTEGER NOT NULL, `content` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`pkgName`, `userId`))");
				_db.execSQL("CREATE TABLE IF NOT EXISTS `DraftEntity` (`userId` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `iconPath` TEXT NOT NULL, `pkgName` TEXT NOT NULL, `gameName` TEXT NOT NULL, `tid` TEXT NOT NULL, `videos` TEXT NOT NULL, `pics` TEXT NOT NULL, `modifyTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
				_db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				// Stores the identity hash, which must equal the first hash passed at the end of
				// this constructor call; otherwise the open fails the identity check.
				_db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a178a80ade3859fcbb4c42f0d49ab4a1')");
			}

			@Override
			public void onPreMigrate(SupportSQLiteDatabase _db) {
				// Removes FTS sync triggers before any migration runs; neither table here is an
				// FTS table.
				DBUtil.dropFtsSyncTriggers(_db);
			}

			@Override
			public void onPostMigrate(SupportSQLiteDatabase db) {
			}

			@Override
			public void onOpen(SupportSQLiteDatabase _db) {
				// mDatabase is set before the tracker and callbacks run, so they see the opened
				// database.
				ExploreDataBase_Impl.this.mDatabase = _db;
				ExploreDataBase_Impl.this.internalInitInvalidationTracker(_db);
				if (ExploreDataBase_Impl.this.mCallbacks != null) {
					int _size = ExploreDataBase_Impl.this.mCallbacks.size();
					for (int _i = 0; _i < _size; _i++) {
						ExploreDataBase_Impl.this.mCallbacks.get(_i).onOpen(_db);
					}
				}
			}

			@Override
			public void dropAllTables(SupportSQLiteDatabase _db) {
				// Runs during destructive migration; callbacks are told through
				// onDestructiveMigration after both tables are dropped.
				_db.execSQL("DROP TABLE IF EXISTS `PublishEntity`");
				_db.execSQL("DROP TABLE IF EXISTS `DraftEntity`");
				if (ExploreDataBase_Impl.this.mCallbacks != null) {
					int _size = ExploreDataBase_Impl.this.mCallbacks.size();
					for (int _i = 0; _i < _size; _i++) {
						ExploreDataBase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
					}
				}
			}

			@Override
			protected void onCreate(SupportSQLiteDatabase _db) {
				if (ExploreDataBase_Impl.this.mCallbacks != null) {
					int _size = ExploreDataBase_Impl.this.mCallbacks.size();
					for (int _i = 0; _i < _size; _i++) {
						ExploreDataBase_Impl.this.mCallbacks.get(_i).onCreate(_db);
					}
				}
			}

			@Override
			protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
				final HashMap<String, TableInfo.Column> _columnsPublishEntity = new HashMap<String, TableInfo.Column>(5);
				// The fourth argument is the column's place in the primary key: pkgName is 1 and
				// userId is 2, matching PRIMARY KEY(pkgName, userId), and 0 means the column is
				// not part of the key.
				_columnsPublishEntity.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, 1));
				_columnsPublishEntity.put("pkgName", new TableInfo.Column("pkgName", "TEXT", true, 1, null, 1));
				_columnsPublishEntity.put("rating", new TableInfo.Column("rating", "INTEGER", true, 0, null, 1));
				_columnsPublishEntity.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
				_columnsPublishEntity.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
				final HashSet<TableInfo.ForeignKey> _foreignKeysPublishEntity = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesPublishEntity = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoPublishEntity = new TableInfo("PublishEntity", _columnsPublishEntity, _foreignKeysPublishEntity, _indicesPublishEntity);
				final TableInfo _existingPublishEntity = TableInfo.read(_db, "PublishEntity");
				if (!_infoPublishEntity.equals(_existingPublishEntity)) {
					return new RoomOpenHelper.ValidationResult(false, "PublishEntity(com.oplus.games.db.PublishEntity).\n Expected:\n" + _infoPublishEntity + "\n Found:\n" + _existingPublishEntity);
				}
				final HashMap<String, TableInfo.Column> _columnsDraftEntity = new HashMap<String, TableInfo.Column>(11);
				_columnsDraftEntity.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
				_columnsDraftEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
				_columnsDraftEntity.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
				_columnsDraftEntity.put("iconPath", new TableInfo.Column("iconPath", "TEXT", true, 0, null, 1));
				_columnsDraftEntity.put("pkgName", new TableInfo.Column("pkgName", "TEXT", true, 0, null, 1));
				_columnsDraftEntity.put("gameName", new TableInfo.Column("gameName", "TEXT", true, 0, null, 1));
				_columnsDraftEntity.put("tid", new TableInfo.Column("tid", "TEXT", true, 0, null, 1));
				_columnsDraftEntity.put("videos", new TableInfo.Column("videos", "TEXT", true, 0, null, 1));
				_columnsDraftEntity.put("pics", new TableInfo.Column("pics", "TEXT", true, 0, null, 1));
				_columnsDraftEntity.put("modifyTime", new TableInfo.Column("modifyTime", "INTEGER", true, 0, null, 1));
				// id is the only key column of DraftEntity, so its position is 1.
				_columnsDraftEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
				final HashSet<TableInfo.ForeignKey> _foreignKeysDraftEntity = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesDraftEntity = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoDraftEntity = new TableInfo("DraftEntity", _columnsDraftEntity, _foreignKeysDraftEntity, _indicesDraftEntity);
				final TableInfo _existingDraftEntity = TableInfo.read(_db, "DraftEntity");
				if (!_infoDraftEntity.equals(_existingDraftEntity)) {
					return new RoomOpenHelper.ValidationResult(false, "DraftEntity(com.oplus.games.db.DraftEntity).\n Expected:\n" + _infoDraftEntity + "\n Found:\n" + _existingDraftEntity);
				}
				return new RoomOpenHelper.ValidationResult(true, null);
			}
		}, "a178a80ade3859fcbb4c42f0d49ab4a1", "179552a204436b39709979d80c58ff39");
		final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
		// The configured factory creates the actual SQLite open helper, with the name and callback
		// set above.
		final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
		return _helper;
	}

	@Override
	public List<Migration> getAutoMigrations(
			@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
		// No auto-migrations are declared, and the spec set below is empty to match.
		return Arrays.asList();
	}

	@Override
	public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
		final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
		return _autoMigrationSpecsSet;
	}

	@Override
	protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
		final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
		// Keys are DAO interfaces and values come from their implementations; these pairings must
		// match the classes the two getters below create.
		_typeConvertersMap.put(DraftDao2.class, PublishDaoImpl.getRequiredConverters());
		_typeConvertersMap.put(DraftDao.class, DraftEntityDaoImpl.getRequiredConverters());
		return _typeConvertersMap;
	}

	@Override
	public DraftDao getPublishDao() {
		// Double-checked locking: a fast unlocked read, then a re-check under the instance lock,
		// so only one DraftEntityDaoImpl is created per database object.
		if (publishDao != null) {
			return publishDao;
		} else {
			synchronized(this) {
				if(publishDao == null) {
					publishDao = new DraftEntityDaoImpl(this);
				}
				return publishDao;
			}
		}
	}

	@Override
	public DraftDao2 getDraftDao() {
		if (draftDao != null) {
			return draftDao;
		} else {
			synchronized(this) {
				if(draftDao == null) {
					// Same pattern as getPublishDao, here creating the PublishDaoImpl returned for
					// DraftDao2.
					draftDao = new PublishDaoImpl(this);
				}
				return draftDao;
			}
		}
	}
}
