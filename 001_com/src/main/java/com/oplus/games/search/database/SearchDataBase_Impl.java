package com.oplus.games.search.database;

import annotation.NonNull;

import androidx.room.b3_2;
import androidx.room.o0_2;
import androidx.room.util.h_2;
import androidx.room.y2_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SearchDataBase_Impl extends SearchDataBase {
    private volatile SearchHistoryDao dao;

    @Override
    public SearchHistoryDao searchHistoryDao() {
        SearchHistoryDao searchHistoryDao;
        if (this.dao != null) {
            return this.dao;
        }
        synchronized (this) {
            // Double-checked locking. The volatile field plus a second null check under the lock
            // ensures that only one DAO instance is created and published per database.
            if (this.dao == null) {
                this.dao = new SearchHistoryDao_Impl(this);
            }
            searchHistoryDao = this.dao;
        }
        return searchHistoryDao;
    }

    @Override
    public void f() {
        super.c();
        // Takes the writable database before the transaction so that the checkpoint and VACUUM
        // below can run on the same handle afterwards.
        androidx.sqlite.db.d_2 db = super.p().z();
        try {
            super.e();
            db.F("DELETE FROM `SearchHistoryEntity`");
            super.K();
        } finally {
            super.k();
            // Runs after the transaction ends, because a checkpoint cannot complete while this
            // connection holds an open write transaction.
            db.x0("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is skipped while a transaction is still active, since SQLite refuses to
            // VACUUM inside one.
            if (!db.G0()) {
                db.F("VACUUM");
            }
        }
    }

    @Override
    protected androidx.room.k1_2 i() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new androidx.room.k1_2(this, hashMap, hashMap2, "SearchHistoryEntity");
    }

    @Override
    protected androidx.sqlite.db.e_2 j(o0_2 configuration) {
        // Schema version 1. The two hash strings passed below must match the identity hash written
        // into room_master_table, or opening the database fails the identity check.
        b3_2 openHelperCallback = new b3_2(configuration, new b3_2.a_2(1) {
            @Override
            public void a(androidx.sqlite.db.d_2 db) {
                db.F("CREATE TABLE IF NOT EXISTS `SearchHistoryEntity` (`historyId` TEXT NOT NULL, `inputWord` TEXT NOT NULL, `keyword` TEXT NOT NULL, `type` INTEGER NOT NULL, `content` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`historyId`))");
                db.F("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 keeps exactly one row in room_master_table. INSERT OR REPLACE
                // overwrites it on recreation.
                db.F("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4e84a5b57f4c38d935b987a25c874931')");
            }

            @Override
            public void b(androidx.sqlite.db.d_2 db) {
                db.F("DROP TABLE IF EXISTS `SearchHistoryEntity`");
                // The callback list may be null when none were registered, so each loop is
                // guarded.
                if (SearchDataBase_Impl.this.h != null) {
                    int size = SearchDataBase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((y2_2.b_2) SearchDataBase_Impl.this.h.get(i)).b(db);
                    }
                }
            }

            @Override
            protected void c(androidx.sqlite.db.d_2 db) {
                if (SearchDataBase_Impl.this.h != null) {
                    int size = SearchDataBase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((y2_2.b_2) SearchDataBase_Impl.this.h.get(i)).a(db);
                    }
                }
            }

            @Override
            public void d(androidx.sqlite.db.d_2 db) {
                // The opened handle is stored before A(db) and the callbacks run, so they see it
                // as the current database.
                SearchDataBase_Impl.this.a = db;
                SearchDataBase_Impl.this.A(db);
                if (SearchDataBase_Impl.this.h != null) {
                    int size = SearchDataBase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((y2_2.b_2) SearchDataBase_Impl.this.h.get(i)).c(db);
                    }
                }
            }

            @Override
            public void e(androidx.sqlite.db.d_2 db) {
            }

            @Override
            public void f(androidx.sqlite.db.d_2 db) {
                // Runs before migrations and drops leftover foreign-key or view state so that
                // validation in g() compares only this table.
                androidx.room.util.c_2.b(db);
            }

            @Override
            protected b3_2.b_2 g(androidx.sqlite.db.d_2 db) {
                // The expected schema must list every column with the same type, NOT NULL flag and
                // primary-key position as the CREATE TABLE above. Any difference makes equals fail
                // and opening is rejected with this Expected/Found message.
                HashMap hashMap = new HashMap(7);
                // The 1 marks historyId as the first primary-key column. The 0 on the other
                // columns means they are not part of the key.
                hashMap.put("historyId", new h_2.a_2("historyId", "TEXT", true, 1, null, 1));
                hashMap.put("inputWord", new h_2.a_2("inputWord", "TEXT", true, 0, null, 1));
                hashMap.put("keyword", new h_2.a_2("keyword", "TEXT", true, 0, null, 1));
                hashMap.put("type", new h_2.a_2("type", "INTEGER", true, 0, null, 1));
                hashMap.put("content", new h_2.a_2("content", "TEXT", true, 0, null, 1));
                hashMap.put("createTime", new h_2.a_2("createTime", "INTEGER", true, 0, null, 1));
                hashMap.put("updateTime", new h_2.a_2("updateTime", "INTEGER", true, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                h_2 expected = new h_2("SearchHistoryEntity", hashMap, hashSet, hashSet2);
                h_2 found = h_2.a(db, "SearchHistoryEntity");
                if (expected.equals(found)) {
                    return new b3_2.b_2(true, null);
                }
                return new b3_2.b_2(false, "SearchHistoryEntity(com.oplus.games.search.database.SearchHistoryEntity).\n Expected:\n" + expected + "\n Found:\n" + found);
            }
        }, "4e84a5b57f4c38d935b987a25c874931", "d240fd5213cb18c39121b7b66f56f2c7");
        androidx.sqlite.db.e_2.b_2 config = androidx.sqlite.db.e_2.b_2.a(configuration.b).c(configuration.c).b(openHelperCallback).a();
        return configuration.a.a(config);
    }

    @Override
    public List<androidx.room.migration.b_2> l(@NonNull Map<Class<? extends androidx.room.migration.a_2>, androidx.room.migration.a_2> autoMigrationSpecsMap) {
        // There are no auto-migrations, so an empty list is returned.
        return Arrays.asList(new androidx.room.migration.b_2[0]);
    }

    @Override
    public Set<Class<? extends androidx.room.migration.a_2>> r() {
        return new HashSet();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> s() {
        HashMap typeConvertersMap = new HashMap();
        typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDao_Impl.getRequiredConverters());
        return typeConvertersMap;
    }
}
