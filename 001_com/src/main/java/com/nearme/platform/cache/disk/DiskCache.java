/*
 * Stores cached byte entries in a DiskStore under a directory, recording each entry's expiry time
 * with it. CacheFactory calls applyConfig, which takes a positive disk size and a non-null
 * directory, and then initialize, which creates the directory and opens the store. Until the store
 * opens, lruCache stays null, and size, contains, clear, read and write catch the resulting error
 * and fall back to 0, false, null or doing nothing. Reads copy a snapshot into TimedBytes and
 * remove the entry on any failure; writes go through an editor that commits, or aborts on an
 * IOException.
 */
package com.nearme.platform.cache.disk;

import com.nearme.platform.cache.CacheConfig;
import com.nearme.platform.cache.interfaces.AbstractCache;
import com.nearme.platform.cache.interfaces.CacheSource;
import com.nearme.platform.cache.util.IoUtils;
import com.nearme.platform.cache.util.LogHelper;

import util.expiring.TimedBytes;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 *
 * 基于文件存储的缓存管理器
 *
 *
 */
public class DiskCache extends AbstractCache {
    private File directory;

    private long maxSize;

    public static final String TAG = "com.nearme.platform.cache.disk.b";

    DiskStore lruCache;

    /**
     * Uses the given directory and the 10 MB default limit; initialize must still be called before
     * use.
     */
    public DiskCache(File directory) {
        super(null);
        this.directory = directory;
        this.maxSize = CacheConfig.DEFAULT_DISK_SIZE;
    }

    /**
     * Leaves the directory null and maxSize at 0 until applyConfig supplies them.
     */
    public DiskCache(CacheSource source) {
        super(source);
    }

    @Override
    public float getScaleFactor() {
        return -1;
    }

    @Override
    public void scaleMaxSize(float factor) {
        // The scaled limit is rounded, for example 10,485,760 * 0.5 = 5,242,880; the store is
        // closed before applyMaxSize runs and reopened after it.
        this.maxSize = Math.round(this.maxSize * factor);
        closeStore();
        applyMaxSize(maxSize);
        reopenStore();
    }

    @Override
    public long getSize() {
        try {
            return lruCache.size();
        } catch (Throwable t) {
            t.printStackTrace();
            return 0;

        }
    }

    @Override
    public void clear() {
        try {
            lruCache.clear();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public <K> boolean contains(K key) {
        String targetKey = toKey(key);
        return containsKey(targetKey);
    }

    @Override
    public <K> void delete(K key) {
        String targetKey = toKey(key);
        removeEntry(targetKey);
    }

    @Override
    public void applyConfig(CacheConfig config) {
        super.applyConfig(config);
        // Zero or negative sizes keep the current limit, such as the 10 MB set by the directory
        // constructor.
        if (config.getDiskSize() > 0) {
            this.maxSize = config.getDiskSize();
        }
        if (config.getDirectory() != null) {
            this.directory = config.getDirectory();
        }
    }

    @Override
    public void applyMaxSize(long maxSize) {
        try {
            lruCache.trimToSize();
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    @Override
    protected TimedBytes readEntry(String key) {
        FilterInputStream bis = null;
        TimedBytes timed = null;
        try {
            // A null snapshot means there is no entry for the key, so null is returned and nothing
            // is removed.
            DiskStore.Snapshot snapshot = lruCache.get(key);
            if (snapshot == null) {
                return timed;
            }
            bis = new CountingInputStream(snapshot.getStream());
            // Reads exactly the snapshot's recorded length, cast to int.
            byte[] data = IoUtils.readFully(bis, (int) snapshot.getLength());
            timed = new TimedBytes();
            // The snapshot's timestamp becomes the TTL of the returned entry.
            timed.setTtl(snapshot.getTimestamp());
            timed.setData(data);
        } catch (Throwable e) {
            LogHelper.error(TAG, "Could not read cache data for " + key, e);
            // The failing entry is removed, so later reads find no snapshot rather than failing
            // the same way again.
            evictEntry(key);
            timed = null;
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    // a stream that cannot be closed yields no entry
                    return null;
                }
            }
        }
        return timed;
    }

    @Override
    protected boolean containsKey(String key) {
        try {
            return lruCache.contains(key);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    @Override
    public void initialize() {
        LogHelper.debug(CacheConfig.CACHE_PREFIX + "log", "init cache model");
        // Without a directory the store stays null, and later calls fall back through their catch
        // blocks.
        if (directory == null) {
            LogHelper.debug(TAG, "没有配置缓存路径");
            return;
        }

        if (!directory.exists()) {
            if (!directory.mkdirs()) {
                LogHelper.warn(TAG, "Unable to create cache dir " + directory.getAbsolutePath());
                return;
            }
        }
        try {
            // A failure to open is only printed, which leaves lruCache null.
            lruCache = DiskStore.open(directory, 1, maxSize);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void writeEntry(String key, TimedBytes timed) {
        DiskStore.Editor editor = null;
        try {
            // The entry's expiry time is handed to the store along with the edit; a failed edit is
            // logged and the write is skipped.
            editor = lruCache.edit(key, timed.getExpiryTime());
        } catch (Throwable t) {
            LogHelper.error(TAG, "Failed to create editor " + key, t);
        }
        if (editor != null) {
            try {
                // The whole data array is written to stream index 0 and then committed. Only an
                // IOException triggers abort, and any other exception propagates to the caller.
                final OutputStream cacheStream = editor.newStream(0);
                cacheStream.write(timed.getData());
                cacheStream.close();
                editor.commit();
            } catch (IOException e) {
                try {
                    editor.abort();
                } catch (Throwable abort) {
                    abort.printStackTrace();
                }
            }
        }
    }

    protected synchronized void removeEntry(String key) {
        try {
            lruCache.remove(key);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Performs the same store removal as removeEntry. delete goes through removeEntry, while
     * remove and failed reads come here.
     */
    protected synchronized void evictEntry(String key) {

        try {
            lruCache.remove(key);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public synchronized <K> void remove(K key) {
        String tk = toKey(key);
        evictEntry(tk);
    }
}
