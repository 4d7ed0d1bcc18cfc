package com.oplus.nearx.track.internal.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.oplus.nearx.track.internal.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps crash records in a database until they are dispatched: CrashTracker saves the records of
 * a crash, and its flush walks them batch by batch, removing each batch once it is sent.
 */
public class RecordStore {

    private static final String DB_NAME = "nearx_track_records.db";
    private static final String TABLE = "event_record";
    private static final int BATCH_SIZE = 50;

    private static volatile RecordStore instance;

    private final SQLiteOpenHelper helper;

    private RecordStore(Context context) {
        helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "module_id INTEGER, module_version TEXT, exception TEXT, md5 TEXT, "
                        + "kv_properties TEXT, event_time INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static RecordStore getInstance() {
        if (instance == null) synchronized (RecordStore.class) {
            if (instance == null) {
                instance = new RecordStore(AppContext.getContext());
            }
        }
        return instance;
    }

    public synchronized void save(List<EventRecord> records) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (EventRecord record : records) {
                ContentValues values = new ContentValues();
                values.put("module_id", record.moduleId);
                values.put("module_version", record.moduleVersion);
                values.put("exception", record.exception);
                values.put("md5", record.md5);
                values.put("kv_properties", record.kvProperties);
                values.put("event_time", record.eventTime);
                db.insert(TABLE, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public RecordIterator iterator() {
        return new RecordIterator();
    }

    /**
     * Hands out the stored records oldest first, at most BATCH_SIZE at a time; remove deletes the
     * batch that next returned last.
     */
    public class RecordIterator {

        private long lastId = 0;
        private long batchFirstId = -1;
        private long batchLastId = -1;

        public synchronized boolean hasNext() {
            try (Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"_id"},
                    "_id > ?", new String[]{String.valueOf(lastId)}, null, null, "_id", "1")) {
                return cursor.moveToFirst();
            }
        }

        public synchronized List<EventRecord> next() {
            List<EventRecord> records = new ArrayList<>();
            try (Cursor cursor = helper.getReadableDatabase().query(TABLE, null, "_id > ?",
                    new String[]{String.valueOf(lastId)}, null, null, "_id", String.valueOf(BATCH_SIZE))) {
                batchFirstId = -1;
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                    if (batchFirstId < 0) {
                        batchFirstId = id;
                    }
                    batchLastId = id;
                    EventRecord record = new EventRecord();
                    record.moduleId = cursor.getLong(cursor.getColumnIndexOrThrow("module_id"));
                    record.moduleVersion = cursor.getString(cursor.getColumnIndexOrThrow("module_version"));
                    record.exception = cursor.getString(cursor.getColumnIndexOrThrow("exception"));
                    record.md5 = cursor.getString(cursor.getColumnIndexOrThrow("md5"));
                    record.kvProperties = cursor.getString(cursor.getColumnIndexOrThrow("kv_properties"));
                    record.eventTime = cursor.getLong(cursor.getColumnIndexOrThrow("event_time"));
                    records.add(record);
                }
            }
            if (batchFirstId >= 0) {
                lastId = batchLastId;
            }
            return records;
        }

        public synchronized void remove() {
            if (batchFirstId < 0) {
                return;
            }
            helper.getWritableDatabase().delete(TABLE, "_id >= ? AND _id <= ?",
                    new String[]{String.valueOf(batchFirstId), String.valueOf(batchLastId)});
            batchFirstId = -1;
        }
    }
}
