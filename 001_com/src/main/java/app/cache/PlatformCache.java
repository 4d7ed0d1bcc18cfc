/*
 * Adapts a store built by CacheFactory to the Cache interface, choosing memory-only, disk-only or
 * memory-plus-disk storage by constructor. Each constructor picks a transcoder from its flags,
 * passes the sizes through, and fixes the version at Integer.MAX_VALUE. get and put forward
 * directly to the built store, which getCache exposes.
 */
package app.cache;

import android.text.TextUtils;

import com.nearme.cache.Cache;
import com.nearme.common.util.FileUtil;
import com.nearme.platform.cache.CacheFactory;
import com.nearme.platform.cache.interfaces.CacheStore;
import com.nearme.platform.cache.transcoder.BitmapTranscoder;
import com.nearme.platform.cache.transcoder.ByteArrayTranscoder;
import com.nearme.platform.cache.transcoder.DefaultTranscoder;
import com.nearme.platform.cache.transcoder.Transcoder;

import annotation.Exported;

import java.io.File;

public class PlatformCache implements Cache {
    @Exported
    public static final int DEFAULT_MEMORY_CACHE = 1024 * 1024;
    @Exported
    public static final int DEFAULT_DISK_CACHE = 1024 * 1024 * 15;
    private CacheStore cache;

    /**
     * strong chooses BitmapTranscoder over DefaultTranscoder; memorySize goes to withMemoryCount
     * unchanged.
     */
    public PlatformCache(int memorySize, boolean strong) {
        cache = CacheFactory.createMemory()
                .withCache(strong ? new BitmapTranscoder() : new DefaultTranscoder())
                .withMemoryCount(memorySize)
                .withVersion(Integer.MAX_VALUE)
                .build();
    }

    public PlatformCache(String cacheDir, long diskSize, boolean bitmapCache, boolean storeBytes) {
        // bitmapCache takes precedence over storeBytes, so setting both still gives the bitmap
        // transcoder.
        Transcoder transcoder = bitmapCache ? new BitmapTranscoder() : storeBytes ? new ByteArrayTranscoder() : new DefaultTranscoder();
        CacheFactory.Builder builder = CacheFactory.createDisk()
                .withCache(transcoder)
                .withVersion(Integer.MAX_VALUE)
                .withDiskSize(diskSize);
        // A directory is passed to the builder only when the path is non-empty and already exists.
        if(!TextUtils.isEmpty(cacheDir) && FileUtil.isFileExists(cacheDir)) {
            builder.withDirectory(new File(cacheDir));
        }

        cache = builder.build();
    }

    public PlatformCache(String cacheDir, int memSize, long diskSize, boolean strong) {
        CacheFactory.Builder builder = CacheFactory.createDiskWithMemory()
                .withCache(strong ? new BitmapTranscoder() : new DefaultTranscoder())
                .withMemoryCount(memSize)
                .withDiskSize(diskSize)
                .withVersion(Integer.MAX_VALUE);
        if(!TextUtils.isEmpty(cacheDir) && FileUtil.isFileExists(cacheDir)) {
            builder.withDirectory(new File(cacheDir));
        }

        cache = builder.build();
    }

    /**
     * Memory-plus-disk store with 1048576 memory, 15728640 disk and the default transcoder.
     */
    public PlatformCache(String cacheDir) {
        this(cacheDir, DEFAULT_MEMORY_CACHE, DEFAULT_DISK_CACHE, false);
    }

    @Override
    public <K, V> V get(K key) {
        return cache.get(key);
    }

    @Override
    public <K, V> void put(K key, V value) {
        cache.put(key, value);
    }

    /**
     * Forwards the three-argument put unchanged; the time argument has the same type K as the key.
     */
    @Override
    public <K> void put(K key, K time, int duration) {
        cache.put(key, time, duration);
    }

    @Exported
    public CacheStore getCache() {
        return this.cache;
    }
}
