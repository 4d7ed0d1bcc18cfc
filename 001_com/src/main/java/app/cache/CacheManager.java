/*
 * Keeps three registries of caches, keyed by a caller-chosen name: memory-only, memory-plus-disk
 * and disk-only. The first request for a name builds a PlatformCache, and later requests return
 * that same instance. Shorter getter overloads fill in defaults and end in the four-argument
 * versions. Disk-backed caches live in a subfolder of the app cache directory named after the key.
 * Once initial registers for memory callbacks, trim and low-memory events shrink or drop
 * memory-backed caches, and destroy empties every registry.
 */
package app.cache;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.nearme.cache.Cache;
import com.nearme.cache.ICacheManagerInner;
import com.nearme.common.util.AppUtil;
import com.nearme.common.util.DeviceUtil;
import com.nearme.platform.cache.interfaces.CacheStore;
import com.nearme.platform.cache.interfaces.SizedCache;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CacheManager implements ICacheManagerInner, ComponentCallbacks2 {
    /**
     * Memory-only caches by name; tryRelease clears them and trimMemory halves their limits.
     */
    private final HashMap<String, Cache> mMemoryCache = new HashMap<>();
    /**
     * Memory-plus-disk caches by name; tryRelease drops the whole map, disk layer included.
     */
    private final HashMap<String, Cache> mMemoryFileCache = new HashMap<>();
    /**
     * Disk-only caches by name; they survive tryRelease and are removed only by removeFileCaches
     * or destroy.
     */
    private final HashMap<String, Cache> mFileCache = new HashMap<>();
    /**
     * Set by initial; destroy unregisters callbacks only when it is non-null.
     */
    private Context mContext;

    /**
     * A memSize of 0 becomes DEFAULT_MEMORY_CACHE (1024 * 1024 = 1048576); strong selects the
     * bitmap transcoder.
     */
    private Cache generateMemoryCache(int memSize, boolean strong) {
        if(memSize == 0) {
            memSize = PlatformCache.DEFAULT_MEMORY_CACHE;
        }

        return new PlatformCache(memSize, strong);
    }

    /**
     * A size of 0 becomes DEFAULT_DISK_CACHE (15 * 1024 * 1024 = 15728640); other values pass
     * through.
     */
    private Cache generateFileCache(String cacheDir, int size, boolean bitmapCache, boolean storeBytes) {
        if(size == 0) {
            size = PlatformCache.DEFAULT_DISK_CACHE;
        }

        return new PlatformCache(cacheDir, size, bitmapCache, storeBytes);
    }

    /**
     * Each size defaults on its own, so (0, 500) replaces only the memory size and keeps 500 for
     * disk.
     */
    private Cache generateMemoryFileCache(String cacheDir, int memSize, int diskSize, boolean strongMemCache) {
        if(memSize == 0) {
            memSize = PlatformCache.DEFAULT_MEMORY_CACHE;
        }

        if(diskSize == 0) {
            diskSize = PlatformCache.DEFAULT_DISK_CACHE;
        }

        return new PlatformCache(cacheDir, memSize, diskSize, strongMemCache);
    }

    /**
     * Places dirName under cacheDir; mkdir makes one level only, so if it fails the files fall
     * back to cacheDir itself.
     */
    private String getDefaultCacheDir(String cacheDir, String dirName) {
        if(TextUtils.isEmpty(cacheDir)) {
            return this.getDefaultCacheDir(dirName);
        } else {
            File parentFile = new File(cacheDir, dirName);
            if(!parentFile.exists()) {
                if(!parentFile.mkdir()) {
                    parentFile = new File(cacheDir);
                }
            }

            return parentFile.getAbsolutePath();
        }
    }

    /**
     * Builds app-cache-dir/dirName, so "icons" gives .../icons; if that folder can't be made, the
     * parent directory is returned and shared.
     */
    private String getDefaultCacheDir(String dirName) {
        File parentFile = DeviceUtil.getCacheDirectory(AppUtil.getAppContext(), false);
        if(!parentFile.exists()) {
            parentFile.mkdirs();
        }

        File defaultImageCacheDir = new File(parentFile, dirName);
        if(!defaultImageCacheDir.exists()) {
            if(!defaultImageCacheDir.mkdir()) {
                defaultImageCacheDir = parentFile;
            }
        }

        return defaultImageCacheDir.getAbsolutePath();
    }

    /**
     * Clearing drops only the registry references; files already on disk are not deleted here.
     */
    public void destroy() {
        this.mMemoryCache.clear();
        this.mMemoryFileCache.clear();
        this.mFileCache.clear();
        if(this.mContext != null) {
            this.mContext.unregisterComponentCallbacks(this);
        }

    }

    public Cache getFileCache(String cacheDir, int size) {
        return this.getFileCache(cacheDir, size, false);
    }

    public Cache getMemoryCache(String cacheDir) {
        return this.getMemoryCache(cacheDir, PlatformCache.DEFAULT_MEMORY_CACHE);
    }

    public Cache getMemoryFileCache(String cacheDir) {
        return this.getMemoryFileCache(cacheDir, PlatformCache.DEFAULT_MEMORY_CACHE, PlatformCache.DEFAULT_DISK_CACHE);
    }

    /**
     * Must run before trim callbacks can arrive; a null context throws NullPointerException on
     * registration.
     */
    public void initial(Context context) {
        this.mContext = context;
        this.mContext.registerComponentCallbacks(this);
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onLowMemory() {
        this.tryRelease();
    }

    public void onTrimMemory(int level) {
        this.trimMemory(level);
    }

    /**
     * The next getFileCache with this key builds a new instance; files are not removed.
     */
    public void removeFileCaches(String bizKey) {
        this.mFileCache.remove(bizKey);
    }

    /**
     * Levels 40 and up (TRIM_MEMORY_BACKGROUND and above) release memory-backed caches; 20 to 39
     * (from TRIM_MEMORY_UI_HIDDEN) halve the limits of memory-only caches; lower levels do
     * nothing.
     */
    public void trimMemory(int level) {
        if(level >= 40) {
            this.tryRelease();
        } else if(level >= 20) {
            Iterator iterator = this.mMemoryCache.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry entry = (Map.Entry)iterator.next();
                Cache cache = (Cache)entry.getValue();
                // Only CacheStore entries expose a size limit; other entries are left as they are.
                if(cache instanceof CacheStore) {
                    SizedCache bitmapCache = (CacheStore)cache;
                    // Long division rounds down, so 1048577 becomes 524288, and repeated trims
                    // keep halving toward 0.
                    bitmapCache.setMaxSize(bitmapCache.getMaxSize() / 2L);
                }
            }
        }

    }

    /**
     * Disk-only caches are kept; System.gc is only a request to the runtime, and later getters
     * create new instances.
     */
    public void tryRelease() {
        this.mMemoryCache.clear();
        this.mMemoryFileCache.clear();
        System.gc();
    }

    public Cache getFileCache(String cacheDir, int size, boolean bitmapCache) {
        return this.getFileCache(cacheDir, size, bitmapCache, false);
    }

    public Cache getMemoryCache(String cacheDir, int max) {
        return this.getMemoryCache(cacheDir, max, false);
    }

    public Cache getMemoryFileCache(String cacheDir, int memSize, int diskSize) {
        return this.getMemoryFileCache(cacheDir, memSize, diskSize, false);
    }

    /**
     * Null or empty names return null. Sizes and flags matter only on first creation; a later call
     * with different values still gets the existing instance.
     */
    public Cache getFileCache(String cacheDir, int size, boolean bitmapCache, boolean storeBytes) {
        if(TextUtils.isEmpty(cacheDir)) {
            return null;
        } else {
            Cache cache = this.mFileCache.get(cacheDir);
            if(cache != null) {
                return cache;
            } else {
                // The key doubles as the subfolder name under the app cache directory.
                String parentCacheDir = this.getDefaultCacheDir(cacheDir);
                Cache fileCache = this.generateFileCache(parentCacheDir, size, bitmapCache, storeBytes);
                this.mFileCache.put(cacheDir, fileCache);
                return fileCache;
            }
        }
    }

    public Cache getMemoryCache(String cacheDir, int max, boolean strong) {
        if(TextUtils.isEmpty(cacheDir)) {
            return null;
        } else {
            Cache cache = this.mMemoryCache.get(cacheDir);
            if(cache != null) {
                return cache;
            } else {
                Cache memoryCache = this.generateMemoryCache(max, strong);
                this.mMemoryCache.put(cacheDir, memoryCache);
                return memoryCache;
            }
        }
    }

    public Cache getMemoryFileCache(String cacheDir, int memSize, int diskSize, boolean strongMemCache) {
        if(TextUtils.isEmpty(cacheDir)) {
            return null;
        } else {
            Cache cache = this.mMemoryFileCache.get(cacheDir);
            if(cache != null) {
                return cache;
            } else {
                // Uses the same subfolder scheme as getFileCache, so a name also used for a
                // disk-only cache shares its folder.
                String parentCacheDir = this.getDefaultCacheDir(cacheDir);
                Cache memoryFileCache = this.generateMemoryFileCache(parentCacheDir, memSize, diskSize, strongMemCache);
                this.mMemoryFileCache.put(cacheDir, memoryFileCache);
                return memoryFileCache;
            }
        }
    }
}
