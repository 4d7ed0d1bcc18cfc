/*
 * Caches ProxyTask entries by key, bounded by entry count and by the sum of task sizes, and
 * releases a task when trimming evicts its entry. The map holds the entries, while a Vector keeps
 * keys from oldest to most recently put or read. put and putIfAbsent trim before adding;
 * trimToSize trims on demand against a separate size limit. Tasks that report isInUse are skipped,
 * so trimming can stop above its targets.
 */
package com.heytap.video.proxycache.state;

import annotation.NonNull;

import com.heytap.video.proxycache.proxy.ProxyTask;
import com.heytap.video.proxycache.util.ProxyLog;

import java.util.Collection;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

//某个时刻存在的最大个数
public class PreloadLruCache {

    /**
     * 缓存Entry
     */
    public static class CacheEntry {
        private ProxyTask task;

        public CacheEntry(ProxyTask task) {
            this.task = task;
        }

        private void releaseTask() {
            if (task != null) {
                task.release();
            }
        }

        /**
         * A null task counts as zero bytes toward the cache total.
         */
        public long getSize() {
            return task != null ? task.getSize() : 0;
        }

        public ProxyTask getTask() {
            return task;
        }
    }


    private static final int MIN_ENTRIES_DEFAULT = 12;
    private static final int MAX_ENTRIES_DEFAULT = 8;

    private static final String TAG = "PreloadLRUCache";

    //最大预表数量
    private int maxEntries;
    //最小预表数量，超过最大数量时，需要逐个删除直到只剩最小数量个
    private int minEntries;
    //put时，允许的缓存大小
    private long putSizeLimit;
    //trimToSize时允许的缓存大小
    private long sizeLimit;

    /**
     * Running total of entry sizes. putEntry rebuilds it from the map before trimming, and
     * evictions and removeEntry subtract from it.
     */
    private long currentSize;


    private ConcurrentHashMap<String, CacheEntry> entries;
    //用于按照插入或使用的前后顺序删除
    private Vector<String> keyOrder;
    public PreloadLruCache(int maxEntries, int minEntries, long putSizeLimit, long sizeLimit) {
        this.maxEntries = maxEntries;
        this.minEntries = minEntries;
        this.putSizeLimit = putSizeLimit;
        this.sizeLimit = sizeLimit;
        entries = new ConcurrentHashMap<>(maxEntries);

        keyOrder = new Vector<>();
    }

    /**
     * The minEntries and maxSize parameters shadow the fields, so callers pass their own limits.
     * The key and size are recorded here, but the entry reaches the map only in the caller's put
     * afterwards, so the recalculation and trimming do not see the new entry.
     */
    private synchronized void putEntry(String key, CacheEntry entry, int minEntries, long maxSize) {
        //如果此时有重复key put，则需要先执行remove
        if (entries.containsKey(key)) {
            keyOrder.remove(key);
        }

        recalculateSize();
        ProxyLog.debugFormat(TAG, "before put current count (%d) currentCacheSize(%s)", keyOrder.size(), currentSize);

        trimTo(minEntries, maxSize);

        //在执行put到map之前放入key和size
        keyOrder.add(key);
        currentSize += entry.getSize();
        ProxyLog.debugFormat(TAG, "after put current count (%d) currentCacheSize(%s)", keyOrder.size(), currentSize);
    }

    private synchronized void trimTo(int minEntries, long maxSize) {
        //正在使用的任务不会被清理，遇到时now++跳过
        int now = 0;
        // Evicts from the oldest end while the count has reached maxEntries or the size exceeds
        // maxSize. It never goes below minEntries and never moves past the end of the list.
        // Example: with maxEntries 3, minEntries 1 and keys [a, b, c] where a is in use, a is
        // skipped (now becomes 1) and b is removed, giving [a, c]. The loop then stops if the size
        // fits maxSize.
        while ((keyOrder.size() >= maxEntries || currentSize > maxSize) && keyOrder.size() > minEntries && now < keyOrder.size()) {
            String oldestKey = keyOrder.get(now);
            CacheEntry entry = entries.get(oldestKey);

            //如果当前的任务不为空的话，且正在被使用，那么就不能删除该任务
            if (entry != null && entry.getTask() != null && entry.getTask().isInUse()) {
                now++;
                continue;
            }

            // Removing by index leaves now pointing at the next key, so no increment follows an
            // eviction.
            String removedKey = keyOrder.remove(now);
            if (removedKey != null) {
                ProxyLog.debug(TAG, "oldestKey(%s)", removedKey);
                ProxyLog.ignore("oldestKey(%s)", removedKey);
                CacheEntry removeEntry = entries.remove(removedKey);
                entryRemoved(removeEntry);
            }
        }
    }

    private void recalculateSize() {
        currentSize = 0;
        for (String key : entries.keySet()) {
            CacheEntry entry = entries.get(key);
            if (entry != null) {
                currentSize += entry.getSize();
            }
        }
    }

    /**
     * Passes 0 as the floor, so idle entries are evicted with no minimum left while the count is
     * at maxEntries or the size exceeds sizeLimit.
     */
    public synchronized void trimToSize() {
        trimTo(0, sizeLimit);
    }

    /**
     * 已移除一条对象
     */
    protected void entryRemoved(CacheEntry cache) {

        // Called only from trimTo, under the cache lock. removeEntry and clearAll do not route
        // through here, so their tasks are not released.
        if (cache != null) {
            //释放任务相关的连接资源
            cache.releaseTask();
            currentSize -= cache.getSize();
        }
        ProxyLog.debugFormat(TAG, "entryRemoved current count (%d) currentCacheSize(%s)", keyOrder.size(), currentSize);
    }

    /**
     * Drops all entries without calling entryRemoved, so no task is released.
     */
    public synchronized void clearAll() {
        keyOrder.clear();
        entries.clear();
        currentSize = 0;
    }

    /**
     * A miss with silent false only logs. Map null checks are redundant because
     * the map allows no null values.
     */
    public synchronized CacheEntry getEntry(String key, boolean silent) {
        //将命中的key移动到顺序的最后面
        if (entries.containsKey(key) && entries.get(key) != null) {
            keyOrder.remove(key);
            keyOrder.add(key);
        } else if (!silent) {
            ProxyLog.error(TAG, "missing LRU:%s", key);
            ProxyLog.ignore("missing LRU:%s", key);
        }
        return entries.get(key);
    }

    /**
     * Returns the previous entry for the key, or null. Trimming runs before the new entry is
     * stored.
     */
    public synchronized CacheEntry put(String key, @NonNull CacheEntry value) {
        putEntry(key, value, minEntries, putSizeLimit);
        return entries.put(key, value);
    }

    public synchronized CacheEntry putIfAbsent(String key, @NonNull CacheEntry value) {
        putEntry(key, value, minEntries, putSizeLimit);
        return entries.putIfAbsent(key, value);
    }

    public synchronized void removeEntry(String key) {
        //移除时需要减去key的大小
        CacheEntry entry = entries.remove(key);
        keyOrder.remove(key);
        if (entry != null) {
            currentSize -= entry.getSize();
        }
    }

    /**
     * Returns the map's live values view, read without taking the cache lock.
     */
    public Collection<CacheEntry> getEntries() {
        return entries.values();
    }
}
