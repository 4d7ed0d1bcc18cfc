package com.nearme.platform.cache.memory;

import android.util.LruCache;

import com.nearme.platform.cache.CacheConfig;
import com.nearme.platform.cache.interfaces.AbstractCache;
import com.nearme.platform.cache.interfaces.CacheSource;

import util.expiring.TimedBytes;

/**
 * Entries kept in memory, least recently used dropped first once their bytes pass the limit.
 */
public class MemoryCache extends AbstractCache {

    private long limit = CacheConfig.DEFAULT_MEMORY_SIZE;
    private LruCache<String, TimedBytes> entries;

    public MemoryCache() {
        super(null);
    }

    public MemoryCache(CacheSource source) {
        super(source);
    }

    @Override
    public void applyConfig(CacheConfig config) {
        if (config.getMemoryCount() > 0) {
            limit = config.getMemoryCount();
        } else if (config.getMemorySize() > 0) {
            limit = config.getMemorySize();
        }
    }

    @Override
    public synchronized void initialize() {
        if (entries == null) {
            entries = new LruCache<String, TimedBytes>((int) Math.max(1, Math.min(limit, Integer.MAX_VALUE))) {
                @Override
                protected int sizeOf(String key, TimedBytes value) {
                    return value.getData() == null ? 1 : Math.max(1, value.getData().length);
                }
            };
        }
    }

    @Override
    public void applyMaxSize(long maxSize) {
        limit = maxSize;
        if (entries != null) {
            entries.resize((int) Math.max(1, Math.min(maxSize, Integer.MAX_VALUE)));
        }
    }

    @Override
    public long getMaxSize() {
        return limit;
    }

    @Override
    public float getScaleFactor() {
        return -1;
    }

    @Override
    public void scaleMaxSize(float factor) {
        applyMaxSize(Math.round(limit * factor));
    }

    @Override
    public long getSize() {
        return entries == null ? 0 : entries.size();
    }

    @Override
    public TimedBytes readEntry(String key) {
        return entries == null ? null : entries.get(key);
    }

    @Override
    public void writeEntry(String key, TimedBytes timed) {
        initialize();
        entries.put(key, timed);
    }

    @Override
    protected boolean containsKey(String key) {
        return entries != null && entries.get(key) != null;
    }

    @Override
    public <K> boolean contains(K key) {
        return containsKey(toKey(key));
    }

    @Override
    public <K> void delete(K key) {
        remove(key);
    }

    @Override
    public <K> void remove(K key) {
        if (entries != null) {
            entries.remove(toKey(key));
        }
    }

    @Override
    public void clear() {
        if (entries != null) {
            entries.evictAll();
        }
    }
}
