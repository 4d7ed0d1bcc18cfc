/*
 * Implements the search-history database over a single table and hands out one lazily built
 * SearchHistoryDao_Impl bound to itself. createOpenHelper supplies the callback that creates,
 * drops, validates and opens that table at schema version 1. Its onOpen stores the opened database
 * and starts the invalidation tracker that createInvalidationTracker set up for the same table.
 * clearAllTables deletes every row inside a transaction and then compacts the file. No automatic
 * migrations and no type converters are declared.
 */
package com.oplus.games.search.database;

import annotation.NonNull;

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

public final class SearchDataBase_Impl extends SearchDataBase {
    /**
     * Written only under the instance lock but read without it, so volatile is what lets a thread
     * on the unlocked fast path see a fully constructed DAO.
     */
    private volatile SearchHistoryDao dao;

    @Override
    public SearchHistoryDao searchHistoryDao() {
        SearchHistoryDao searchHistoryDao;
        // Double-checked locking: once the DAO exists, the unlocked read returns it at once; the
        // second null check inside synchronized keeps two threads that both saw null from building
        // two DAOs.
        if (this.dao != null) {
            return this.dao;
        }
        synchronized (this) {
            if (this.dao == null) {
                this.dao = new SearchHistoryDao_Impl(this);
            }
            searchHistoryDao = this.dao;
        }
        return searchHistoryDao;
    }

    @Override
    public void clearAllTables() {
        // Room throws here when called on the main thread, so callers must clear the tables from a
        // background thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `SearchHistoryEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM sit in finally, so they also run when the delete fails.
            // The checkpoint flushes the write-ahead log into the main file first, and VACUUM is
            // skipped while an outer transaction is still open, since SQLite refuses VACUUM inside
            // a transaction.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty (no views or shadow tables), so the tracker watches only
        // SearchHistoryEntity and DAO writes to it notify observers of that table.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "SearchHistoryEntity");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) fixes the schema version at 1; the first hash string passed after the
        // delegate is the same identity hash that createAllTables writes, so a freshly created
        // file passes the identity check on open.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Every column is NOT NULL and historyId is the primary key; IF NOT EXISTS makes a
                // repeated run harmless.
                db.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistoryEntity` (`historyId` TEXT NOT NULL, `inputWord` TEXT NOT NULL, `keyword` TEXT NOT NULL, `type` INTEGER NOT NULL, `content` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`historyId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4e84a5b57f4c38d935b987a25c874931')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `SearchHistoryEntity`");
                // mCallbacks is null when no callbacks were registered, hence the check; otherwise
                // each callback learns that the data was dropped.
                if (SearchDataBase_Impl.this.mCallbacks != null) {
                    int size = SearchDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        SearchDataBase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                if (SearchDataBase_Impl.this.mCallbacks != null) {
                    int size = SearchDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        SearchDataBase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The connection is stored before the tracker is initialised on it and before
                // callbacks run, so the database object already holds it when they execute.
                SearchDataBase_Impl.this.mDatabase = db;
                SearchDataBase_Impl.this.internalInitInvalidationTracker(db);
                if (SearchDataBase_Impl.this.mCallbacks != null) {
                    int size = SearchDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        SearchDataBase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Runs before migrations and drops leftover foreign-key or view state so that
                // validation in onValidateSchema() compares only this table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each column is described by name, type, not-null flag and primary-key position
                // (1 for historyId, 0 for the rest). The two empty sets mean no foreign keys and
                // no indices are expected. Validation fails if any of this differs from the table
                // on disk, and the failure message prints both descriptions.
                HashMap hashMap = new HashMap(7);
                hashMap.put("historyId", new TableInfo.Column("historyId", "TEXT", true, 1, null, 1));
                hashMap.put("inputWord", new TableInfo.Column("inputWord", "TEXT", true, 0, null, 1));
                hashMap.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 0, null, 1));
                hashMap.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                hashMap.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
                hashMap.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                hashMap.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo expected = new TableInfo("SearchHistoryEntity", hashMap, hashSet, hashSet2);
                TableInfo found = TableInfo.read(db, "SearchHistoryEntity");
                if (expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "SearchHistoryEntity(com.oplus.games.search.database.SearchHistoryEntity).\n Expected:\n" + expected + "\n Found:\n" + found);
            }
        }, "4e84a5b57f4c38d935b987a25c874931", "d240fd5213cb18c39121b7b66f56f2c7");
        // The open helper receives the file name from the configuration and this callback, so
        // creation, migration and validation all run through the delegate above.
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelperCallback).build();
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No automatic migrations are declared, so an empty list is returned.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps the DAO class to its converter list, which SearchHistoryDao_Impl reports as empty.
        HashMap typeConvertersMap = new HashMap();
        typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDao_Impl.getRequiredConverters());
        return typeConvertersMap;
    }
}
