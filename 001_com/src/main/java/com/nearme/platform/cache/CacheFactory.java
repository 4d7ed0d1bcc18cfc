/*
 * Builds caches in three steps: a static create method fixes the cache type, the with-methods fill
 * a CacheConfig, and withCache picks the implementation for that type and wraps the given source.
 * build then applies the config and initializes the cache. withCache must be called before build,
 * because build calls methods on the cache field, which starts as null. For DISK_WITH_MEMORY the
 * source is cast to CacheOptions, so a source that does not implement it fails with a
 * ClassCastException.
 */
package com.nearme.platform.cache;

import com.nearme.platform.cache.disk.DiskCache;
import com.nearme.platform.cache.disk.LayeredDiskCache;
import com.nearme.platform.cache.interfaces.AbstractCache;
import com.nearme.platform.cache.interfaces.CacheOptions;
import com.nearme.platform.cache.interfaces.CacheSource;
import com.nearme.platform.cache.memory.MemoryCache;

import java.io.File;

/**
 * 缓存管理器构造类
 *
 *
 */
public final class CacheFactory {

    public enum CacheType {
        DISK, // only use disk cache
        MEMORY, // only use memory cache
        DISK_WITH_MEMORY, // use memory and disk cached
    }

    /**
     * 获取一个管理器构造器，带有磁盘缓存和内存缓存
     * @return 管理器构造器
     */
    public static Builder createDiskWithMemory() {
        return new Builder(CacheType.DISK_WITH_MEMORY);
    }

    /**
     * 获取一个管理器构造器，带有磁盘缓存
     * @return 管理器构造器
     */
    public static Builder createDisk() {
        return new Builder(CacheType.DISK);
    }

    /**
     * 获取一个管理器构造器，带有内存缓存
     * @return 管理器构造器
     */
    public static Builder createMemory() {
        return new Builder(CacheType.MEMORY);
    }

    public static class Builder {
        private CacheType type = CacheType.DISK_WITH_MEMORY; // default type
        /**
         * Each builder owns a fresh config, so settings made on one builder do not reach another.
         */
        private CacheConfig config = new CacheConfig();
        private AbstractCache cache = null;

        public Builder(CacheType type) {
            this.type = type;
        }

        public AbstractCache build() {
            // The config is applied before initialize, so the size limits and the directory are in
            // place when the store opens.
            cache.applyConfig(config);
            cache.initialize();
            return cache;
        }

        public Builder withVersion(int version) {
            config.setVersion(version);
            return this;
        }

        public Builder withMemoryCount(int count) {
            config.setMemoryCount(count);
            return this;
        }

        public Builder withDiskSize(long size) {
            config.setDiskSize(size);
            return this;
        }

        public Builder withMemorySize(long size) {
            config.setMemorySize(size);
            return this;
        }

        public Builder withDiskCount(int count) {
            config.setDiskCount(count);
            return this;
        }

        /**
         * 设置当前缓存管理的目录
         * @return 管理器构造器
         */
        public Builder withDirectory(File dir) {
            config.setDirectory(dir);
            return this;
        }

        /**
         * 设置当前缓存驱动
         * @return 管理器构造器
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        public Builder withCache(CacheSource<?> source) {

            // The switch uses the type fixed in the constructor; calling withCache again replaces
            // the cache built earlier.
            switch (type) {
                case DISK_WITH_MEMORY:
                    cache = new LayeredDiskCache((CacheOptions) source);
                    break;
                case DISK:
                    cache = new DiskCache(source);
                    break;
                case MEMORY:
                    cache = new MemoryCache(source);
                    break;
            }
            return this;
        }
    }

}
