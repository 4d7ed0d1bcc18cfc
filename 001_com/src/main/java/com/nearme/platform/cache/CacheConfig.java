/*
 * Mutable settings that CacheFactory.Builder fills and that caches read in applyConfig: a
 * directory, disk and memory byte limits, entry counts and a version. Sizes default to 10 MB for
 * disk and 5 MB for memory, while the counts and version default to zero.
 */
package com.nearme.platform.cache;

import java.io.File;

public class CacheConfig {
    public static final int KB = 1024;
    public static final int MB = 1024 * KB;
    // cache 默认值
    public static final int DEFAULT_DISK_SIZE = 10 * MB;
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes.
     */
    public static final int DEFAULT_MEMORY_SIZE = 5 * MB;
    public static final float DEFAULT_LOAD_FACTOR = 0.9f;
    public static final String CACHE_PREFIX = "cache_";

    /**
     * Stays null unless set; DiskCache.initialize opens no store when the directory is null.
     */
    private File directory;

    /**
     * DiskCache.applyConfig takes this value only when it is positive, so zero or a negative value
     * keeps the cache's current limit.
     */
    private long diskSize = DEFAULT_DISK_SIZE;
    private long memorySize = DEFAULT_MEMORY_SIZE;
    // cache version flag , default is zero
    private int version = 0;

    private int diskCount = 0;

    private int memoryCount = 0;

    public File getDirectory() {
        return directory;
    }

    public int getVersion() {
        return version;
    }

    public long getDiskSize() {
        return diskSize;
    }

    public int getMemoryCount() {
        return memoryCount;
    }

    public long getMemorySize() {
        return memorySize;
    }

    public int getDiskCount() {
        return diskCount;
    }

    public void setDirectory(File directory) {
        this.directory = directory;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setDiskSize(long diskSize) {
        this.diskSize = diskSize;
    }

    public void setMemoryCount(int memoryCount) {
        this.memoryCount = memoryCount;
    }

    public void setMemorySize(long memorySize) {
        this.memorySize = memorySize;
    }

    public void setDiskCount(int diskCount) {
        this.diskCount = diskCount;
    }

}
