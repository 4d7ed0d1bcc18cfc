/*
 * Stores StatEvent rows in a cache_stat SQLite table reached through the StatsUploader's
 * CtaStateProvider. Each public operation first fetches the database, which creates the table when
 * needed, then inserts, reads all rows or deletes rows by id; errors are printed and swallowed.
 * The class takes no lock itself; EventDbCache serializes its calls by synchronizing on the
 * instance.
 */
package com.heytap.games.client.module.statis.cache.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.heytap.games.client.module.statis.cache.StatEvent;
import com.heytap.games.client.module.statis.upload.StatsUploader;

import java.util.HashMap;
import java.util.Map;

public class StatCacheStorage {
    String idColumn = "_id";

    private static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS cache_stat (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + " category TEXT, name TEXT, duration INTEGER, isPlatformStat INTEGER, statis_ext TEXT)";

    private static void closeCursor(Cursor cursor) {
        try {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The database that cache_stat was created in. */
    private SQLiteDatabase createdIn;

    /**
     * With no provider this returns null, and every operation below then quietly does nothing.
     * A database taken for the first time gets the cache_stat table.
     */
    private SQLiteDatabase getDatabase() {
        StatsUploader.CtaStateProvider ctaStateProvider = StatsUploader.getInstance().getCtaProvider();
        if (ctaStateProvider != null) {
            SQLiteDatabase db = ctaStateProvider.getDatabase();
            // Comparing instances runs CREATE TABLE once per database object; if the provider
            // hands back a new instance the statement runs again, which IF NOT EXISTS makes
            // harmless.
            if (db != null && db != createdIn) {
                db.execSQL(CREATE_TABLE);
                createdIn = db;
            }
            return db;
        }
        return null;

    }

    /**
     * For ids 3 and 7 this builds _id in('3','7'); with no ids it would leave an unclosed "_id
     * in(", so at least one id is required.
     */
    private String buildIdInClause(Integer... ids) {
        StringBuilder sb = new StringBuilder();
        sb.append(idColumn + " in(");
        for (int i = 0; i < ids.length; i++) {
            if (i == ids.length - 1) {
                sb.append("'" + ids[i] + "')");
            } else {
                sb.append("'" + ids[i] + "',");
            }
        }
        return sb.toString();
    }

    public Map<Integer, StatEvent> deleteByIds(Integer... ids) {
        // Nothing is ever stored in map, so the result is null on every path and only the delete
        // has an effect.
        if (ids == null || ids.length == 0) {
            return null;
        }

        Map<Integer, StatEvent> map = null;
        try {
            SQLiteDatabase db = getDatabase();
            if (db == null) {
                return map;
            }
            db.delete("cache_stat", buildIdInClause(ids), null);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return map;
    }

    /**
     * key is not used; the row id comes from AUTOINCREMENT.
     */
    public void insertEvent(Integer key, StatEvent event) {
        if (event == null) {
            return;
        }

        try {
            SQLiteDatabase db = getDatabase();
            if (db == null) {
                return;
            }
            db.insert("cache_stat", null, event.toContentValues());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    public Map<Integer, StatEvent> queryAllEvents() {
        Cursor cursor = null;
        Map<Integer, StatEvent> map = null;
        try {
            SQLiteDatabase db = getDatabase();
            if (db == null) {
                return map;
            }
            // Selects every column of every row, with no ordering or limit.
            cursor = db.query("cache_stat", null, null, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    // Keyed by _id so a caller can delete exactly the rows it read; map stays null
                    // when the table is empty, no database is available or reading fails.
                    map = new HashMap<>();
                    do {
                        StatEvent event = new StatEvent();
                        event.readFromCursor(cursor);
                        map.put(event.getId(), event);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Also runs on the early return for a missing database, where cursor is still null,
            // which closeCursor accepts.
            closeCursor(cursor);
        }

        return map;
    }
}
