/*
 * Holds a process-wide list of DnsRecord entries, loaded from a disk cache the first time the
 * class is used and written back after sorting. The file cache is opened once through
 * NetworkManager's cache manager and then reused, and the whole list is stored under one key.
 * Callers take the live list from getEntries, change it, and call sortAndSave to reorder it by hit
 * count and persist it.
 */
package dns;

import android.text.TextUtils;

import com.nearme.cache.Cache;
import com.nearme.network.NetworkManager;
import com.nearme.network.util.LogUtility;

import java.util.ArrayList;
import java.util.Collections;

public class DnsCache {

    private static ArrayList<DnsRecord> entries;
    private static Cache diskCache;
    private static final String CACHE_NAME = "PUBLIC_DNS_SERVER_DISK_CACHE";
    private static final String CACHE_KEY = "KEY_PUBLIC_DNS";

    static {
        // If the cache cannot be opened or holds nothing under the key, entries is null; the log
        // then prints "null" and an empty list takes its place.
        entries = loadFromDisk();
        LogUtility.info("dns", "disk cache:" + entries);
        if (entries == null) {
            entries = new ArrayList<DnsRecord>();
            Collections.sort(entries);
        }
    }

    private static void saveToDisk(ArrayList<DnsRecord> entries) {
        Cache cache = openDiskCache(CACHE_NAME);
        if (cache != null) {
            cache.put(CACHE_KEY, entries);
        }
    }

    /**
     * Returns the shared list itself, so changes made by callers are what sortAndSave later sorts
     * and writes.
     */
    public static ArrayList<DnsRecord> getEntries() {
        return entries;
    }

    private static Cache openDiskCache(String diskCacheName) {
        if (TextUtils.isEmpty(diskCacheName)) {
            return null;
        }
        try {
            if (diskCache == null) {
                // Assigned only once; later calls return this same Cache whatever name is passed.
                diskCache = NetworkManager.getCacheManager()
                        .getFileCache(diskCacheName, 15 * 1024 * 1024, false, false);
            }
            return diskCache;
        } catch (Throwable th) {
            // Any Throwable, Errors included, is printed and turned into null, so loading and
            // saving then do nothing.
            th.printStackTrace();
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<DnsRecord> loadFromDisk() {
        Cache cache = openDiskCache(CACHE_NAME);
        if (cache != null) {
            return (ArrayList<DnsRecord>) cache.get(CACHE_KEY);
        }
        return null;
    }

    public static void sortAndSave() {
        // Sorts in place by ascending hit count (see DnsRecord.compareTo), then stores the whole
        // list under CACHE_KEY.
        synchronized (entries) {
            Collections.sort(entries);
            saveToDisk(entries);
        }
    }

    public ArrayList<DnsRecord> getEntriesInstance() {
        return entries;
    }
}
