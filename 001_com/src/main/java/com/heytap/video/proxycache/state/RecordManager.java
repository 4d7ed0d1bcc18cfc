/*
 * Keeps per-url counters of sockets, downloads, finishes and bytes in one process-wide map,
 * reached through a lazily created singleton. Each record method ignores null or empty urls,
 * creates a record on first use and bumps one field. recordSize also logs the record and the sum
 * over all urls.
 */
package com.heytap.video.proxycache.state;

import android.text.TextUtils;

import com.heytap.video.proxycache.util.ProxyLog;

import java.util.concurrent.ConcurrentHashMap;

public class RecordManager {
    private ConcurrentHashMap<String, UrlRecord> records = new ConcurrentHashMap<>();

    /**
     * The nested holder class delays creating the instance until getInstance first loads it. Class
     * initialisation makes that creation happen once.
     */
    private static class InstanceHolder {
        static RecordManager INSTANCE = new RecordManager();
    }

    /**
     * Stores the url in the new record so toString can print it.
     */
    private UrlRecord getOrCreateRecord(String url) {
        UrlRecord record = records.get(url);
        if (record == null) {
            record = new UrlRecord();
            record.url = url;
            records.put(url, record);
        }
        return record;
    }

    public static RecordManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Sums totalSize over every url recorded so far. No method here removes records, so the total
     * covers every url seen.
     */
    public long getTotalSize() {
        long totalSize = 0;
        for (String url : records.keySet()) {
            UrlRecord record = records.get(url);
            if (record != null) {
                totalSize += record.totalSize;
            }
        }
        return totalSize;
    }

    public void recordDownload(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        UrlRecord record = getOrCreateRecord(url);
        record.downloadCount += 1;
    }

    public void recordFinish(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        UrlRecord record = getOrCreateRecord(url);
        record.finishCount += 1;
    }

    public void recordSocket(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        UrlRecord record = getOrCreateRecord(url);
        record.socketCount += 1;
    }

    /**
     * Each call walks the whole map again for the logged total, so its cost grows with the number
     * of urls recorded.
     */
    public void recordSize(String url, long size) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        UrlRecord record = getOrCreateRecord(url);
        record.totalSize += size;
        ProxyLog.errorFormat("MapRecordManager", record.toString());
        ProxyLog.errorFormat("MapRecordManager", "totalSize "+getTotalSize());
    }



    private static final String TAG = "MapRecordManager";
    private RecordManager() {

    }

    /**
     * A non-static inner class, so each record holds a reference to the RecordManager that created
     * it. Its package-private fields are changed directly by the record methods.
     */
    public class UrlRecord {
        String url;
        int socketCount;
        int downloadCount;
        int finishCount;

        long totalSize;

        @Override
        public String toString() {
            return "url "+url+" \\nsocketCount :" + socketCount
                    + "downloadCount  " + downloadCount
                    + "finishCount " + finishCount
                    + "totalSize " + totalSize;
        }
    }
}
