package com.ixlalor.gamespace.feature.toolbox;

import android.content.Context;

import com.ixlalor.gamespace.feature.core.IoUtils;
import com.ixlalor.gamespace.feature.core.Log2;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Last news request time record cache.
 */
public class RequestRecordCache {

    private static final String TAG = "FixedLengthRecordsFile";
    // Record file name.
    private static final String FILE_NAME = "_toolbox_news_req_records";
    private static RequestRecordCache instance;

    private final LinkedHashMap<String, RecordEntry> records = new LinkedHashMap<>();
    private final File file;
    private int maxLength;

    /**
     * Each line has the form "package/time". Lines without a slash are skipped. A missing file, or
     * a bad number, stops loading, and entries read up to that point are kept. maxLength is not
     * applied here, so an oversized file stays oversized until the next add.
     */
    private RequestRecordCache(Context context, String fileName, int maxLength) {
        this.maxLength = maxLength;
        file = context.getFileStreamPath(fileName);
        try (InputStream in = context.openFileInput(fileName)) {
            try (InputStreamReader isr = new InputStreamReader(in);
                 BufferedReader reader = new BufferedReader(isr);) {
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    if (line.contains("/")) {
                        String[] arr = line.split("/");
                        String pkg = arr[0];
                        long time = Long.parseLong(arr[1]);
                        records.put(pkg, new RecordEntry(pkg, time));
                    }
                }
            }
        } catch (IOException | NumberFormatException e) {
            Log2.info(TAG, "Read pkg req time entries error, msg = " + e.getMessage());
        }
        Log2.debug(TAG, "Read entries from local.");
        onRecordsLoaded();
    }

    /**
     * Get instance with max length 32 records.
     */
    public static RequestRecordCache getInstance(Context context) {
        return getInstanceWithMaxLength(context, 32);
    }

    /**
     * Get singleton instance.
     *
     * @param context   context
     * @param maxLength max length of records to keep
     */
    public static RequestRecordCache getInstanceWithMaxLength(Context context, int maxLength) {
        // maxLength is validated on every call, but only the first call's value takes effect.
        // Later calls return the existing instance.
        if (maxLength <= 0) {
            throw new IllegalArgumentException("maxLength must > 0");
        }
        synchronized (RequestRecordCache.class) {
            if (instance != null) {
                return instance;
            }
            return instance = new RequestRecordCache(context, FILE_NAME, maxLength);
        }
    }

    /**
     * Get last request time by package name.
     *
     * @param packageName package name require last request time
     * @return last request time, or -1 if there is no record
     */
    public synchronized long getLastRequestTime(String packageName) {
        RecordEntry entry = records.get(packageName);
        return entry != null ? entry.lastSuccessfulReqTime : -1;
    }

    /**
     * Save record to local file.
     */
    public synchronized void persist() {
        // Lines are written in insertion order, so the oldest entry is first. On reload, eviction
        // order is preserved.
        Collection<RecordEntry> values = records.values();
        StringBuilder sb = new StringBuilder();
        for (RecordEntry entry : values) {
            sb.append(entry.packageName).append("/").append(entry.lastSuccessfulReqTime).append("\n");
        }
        IoUtils.writeFileText(file, sb.toString());
        onRecordsLoaded();
    }

    /**
     * Add a record to cache.
     * If cache is full, the first added record will be evicted.
     *
     * @param packageName package name
     * @param time        last request time
     */
    public synchronized void addRecord(String packageName, long time, EvictionListener listener) {
        addRecordWithPersist(packageName, time, true, listener);
    }

    /**
     * Add a record to cache.
     * If cache is full, the first added record will be evicted.
     *
     * @param packageName package name
     * @param time        last request time
     * @param persist     true: persist record into file; otherwise no
     */
    public synchronized void addRecordWithPersist(String packageName, long time, boolean persist,
                                                  EvictionListener listener) {
        // Evicts the oldest entries until there is room. Example: with maxLength 32 and 32 stored
        // entries, one is evicted before the put. This happens even when packageName is already
        // present. Re-adding an existing key keeps its old position in the map. listener must be
        // non-null whenever eviction occurs.
        while (records.size() >= maxLength) {
            Iterator<Map.Entry<String, RecordEntry>> itr = records.entrySet().iterator();
            if (itr.hasNext()) {
                Map.Entry<String, RecordEntry> entry = itr.next();
                itr.remove();
                listener.onRecordEvicted(entry.getValue());
            }
        }
        RecordEntry entry = new RecordEntry(packageName, time);
        records.put(entry.packageName, entry);
        if (persist) {
            persist();
        }
    }

    /**
     * Hook invoked after records are read from or written to the file; does nothing.
     */
    private void onRecordsLoaded() {
    }

    /**
     * Eviction Listener to get notified when a record is evicted from cache.
     */
    public interface EvictionListener {
        /**
         * This method is called when a record is evicted from cache.
         * When cache is full, the oldest added record is evicted.
         *
         * @param entry evicted record
         */
        void onRecordEvicted(RecordEntry entry);
    }

    /**
     * Record entry of package & last news request time.
     */
    public static class RecordEntry {
        private final String packageName;
        private final long lastSuccessfulReqTime;

        public String getPackageName() {
            return packageName;
        }

        @Override
        public String toString() {
            return "RecordEntry{" +
                    "mPackageName=" + packageName +
                    ", mLastSuccessfulReqTime=" + lastSuccessfulReqTime +
                    '}';
        }

        private RecordEntry(String packageName, long time) {
            this.packageName = packageName;
            this.lastSuccessfulReqTime = time;
        }
    }

}
