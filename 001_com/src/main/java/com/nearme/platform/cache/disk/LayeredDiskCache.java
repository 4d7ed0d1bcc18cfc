/*
 * Puts an in-memory cache in front of a disk cache. Reads try memory first. On a miss they fall
 * back to disk and copy any entry found there into memory. Writes, removals, clearing,
 * initialization and config changes go to both layers, while size changes reach only the memory
 * layer. Counters record how many reads memory answered.
 */
package com.nearme.platform.cache.disk;

import com.nearme.platform.cache.CacheConfig;
import com.nearme.platform.cache.interfaces.CacheOptions;
import com.nearme.platform.cache.memory.MemoryCache;
import com.nearme.platform.cache.util.LogHelper;
import util.expiring.TimedBytes;
import java.io.File;

public class LayeredDiskCache extends DiskCache {

    private MemoryCache memoryCache;
    /**
     * Counts every readEntry call, while hitCount counts only those answered from memory;
     * getScaleFactor divides the two.
     */
    private int requestCount;
    private int hitCount;

    public LayeredDiskCache(File dir) {
        super(dir);
        memoryCache = new MemoryCache();
    }

    public LayeredDiskCache(CacheOptions options) {
        super(options);
        memoryCache = new MemoryCache(options);
    }

    @Override
    public void scaleMaxSize(float rateOfSqrt) {
        // Only the memory layer is scaled, so the disk layer's limit is left as it was.
        memoryCache.scaleMaxSize(rateOfSqrt);
    }

    @Override
    public float getScaleFactor() {
        // Memory hit ratio: for example, 3 hits over 4 requests gives 0.75. Before any read both
        // counters are zero, and the float division 0/0 yields NaN.
        return (float) hitCount / requestCount;
    }

    @Override
    public void clear() {
        memoryCache.clear();
        super.clear();
    }

    @Override
    public <K> boolean contains(K requestKey) {
        // A memory hit returns at once, so disk is checked only on a memory miss.
        boolean contains = memoryCache.contains(requestKey);
        if (contains) {
            return contains;
        } else {
            return super.contains(requestKey);
        }
    }

    @Override
    public synchronized <K> void delete(K requestKey) {
        memoryCache.delete(requestKey);
        super.delete(requestKey);
    }

    @Override
    public void applyConfig(CacheConfig config) {
        memoryCache.applyConfig(config);
        super.applyConfig(config);
    }

    @Override
    public void applyMaxSize(long maxSize) {
        // only the memory layer is resized, guarded by the disk cache's lock
        lock();
        memoryCache.applyMaxSize(maxSize);
        unlock();
    }

    @Override
    protected TimedBytes readEntry(String pathKey) {
        requestCount++;
        TimedBytes timedBytes = memoryCache.readEntry(pathKey);
        if (timedBytes == null) {
            LogHelper.i("cache_log", "get cache from disk : " + pathKey);
            timedBytes = super.readEntry(pathKey);
            if (timedBytes != null) {
                // Copies the disk entry into memory so that the next read of this key counts as a
                // memory hit.
                memoryCache.writeEntry(pathKey, timedBytes);
            }
        } else {
            hitCount++;
            LogHelper.i("cache_log", "get cache from memory : " + pathKey);
        }
        return timedBytes;
    }

    @Override
    protected boolean containsKey(String pathKey) {
        return memoryCache.contains(pathKey) || super.containsKey(pathKey);
    }

    @Override
    public void initialize() {
        memoryCache.initialize();
        super.initialize();
    }

    @Override
    public void writeEntry(String pathKey, TimedBytes timedBytes) {
        memoryCache.writeEntry(pathKey, timedBytes);
        super.writeEntry(pathKey, timedBytes);
    }

    @Override
    public <K> void remove(K requestKey) {
        memoryCache.remove(requestKey);
        super.remove(requestKey);
    }
}
