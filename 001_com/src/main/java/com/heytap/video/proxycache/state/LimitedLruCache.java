/*
 * Maps keys to DownloadProgress records with a cap on the entry count, evicting the least recently
 * used key first. A ConcurrentLinkedQueue keeps keys in order from oldest to newest access, and
 * get and put reorder it. The two setters go through get, so updating a record also refreshes its
 * position. get and put ignore null or empty keys.
 */
package com.heytap.video.proxycache.state;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 带上限的，基于访问顺序的映射
 */
public class LimitedLruCache {
    private ConcurrentHashMap<String, DownloadProgress> cache;
    private ConcurrentLinkedQueue<String> keyQueue;
    private final int maxSize;

    public LimitedLruCache(int maxSize) {
        this.maxSize = maxSize;
        cache = new ConcurrentHashMap<>(maxSize);
        keyQueue = new ConcurrentLinkedQueue<>();
    }

    public void clear() {
        keyQueue.clear();
        cache.clear();
    }

    //访问时将key移到队尾
    public DownloadProgress get(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (cache.containsKey(key)) {
            keyQueue.remove(key);
            keyQueue.add(key);
        }

        return cache.get(key);
    }

    /**
     * Example with maxSize 2 and keys [a, b]: putting c polls a and drops its record, leaving [b,
     * c]. Re-putting an existing key first takes it out of the queue, so the loop neither counts
     * it nor polls it.
     */
    public void put(String key, DownloadProgress value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (cache.containsKey(key)) {
            keyQueue.remove(key);
        }

        // 超过上限时移除最早的key
        while (keyQueue.size() >= maxSize) {
            String eldestKey = keyQueue.poll();
            if (eldestKey != null) {
                cache.remove(eldestKey);
            }
        }

        keyQueue.add(key);
        cache.put(key, value);
    }

    public void remove(String key) {
        cache.remove(key);
        keyQueue.remove(key);
    }

    /**
     * ConcurrentHashMap holds no null values, so every entry this iteration reaches is removed
     * from both the map and the queue.
     */
    public void removeAllEntries() {
        for (String key : cache.keySet()) {
            DownloadProgress progress = cache.get(key);
            if (progress == null) {
                continue;
            }
            cache.remove(key);
            keyQueue.remove(key);
        }
    }

    //粗探测块中已经下载的大小
    public void setDownloadedBytes(String key, long downloadedBytes) {
        // An unknown key is not created here; the update is skipped.
        DownloadProgress progress = get(key);
        if (progress != null) {
            progress.downloadedBytes = downloadedBytes;
        }
    }

    /**
     * Once the stored probe length is at least MIDDLE_SIZE, later lengths are ignored. For
     * example, a stored 350000 stays even if 400000 arrives.
     */
    public void setProbeLength(String key, long length) {
        DownloadProgress progress = get(key);
        if (progress == null) {
            return;
        }
        // 已达到MIDDLE_SIZE时不再更新
        if (progress.probeLength >= DownloadProgress.MIDDLE_SIZE) {
            return;
        }
        progress.probeLength = length;
    }
}
