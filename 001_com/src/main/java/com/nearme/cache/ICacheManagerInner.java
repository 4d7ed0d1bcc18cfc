/*
 * Declares factories that return a Cache by name, held in memory, on file, or both. They are sized
 * by an entry limit or a time-to-live in seconds, with optional trimming. It also declares
 * tryRelease and a level-based trimMemory.
 */
package com.nearme.cache;

import annotation.Exported;

@Exported
public interface ICacheManagerInner {
    public Cache getMemoryCache(String cacheName, int entryLimit);
    
    public Cache getMemoryCache(String cacheName, int entryLimit, boolean trimEnabled);
    
    public Cache getMemoryCache(String cacheName);
    
    public Cache getFileCache(String cacheName, int ttlInSec);
    
    public Cache getFileCache(String cacheName, int ttlInSec, boolean trimEnabled);
    
    /**
     * Unlike the other file-cache factories, this overload takes an entry limit rather than a
     * time-to-live, plus a migration flag.
     */
    public Cache getFileCache(String cacheName, int entryLimit, boolean trimEnabled, boolean migration);
    
    public  Cache getMemoryFileCache(String cacheName, int memLimit, int fileTtlInSec);
    
    public Cache getMemoryFileCache(String cacheName, int memLimit, int fileTtlInSec, boolean trimEnabled);
    
    public Cache getMemoryFileCache(String cacheName);
    
    public  void tryRelease();
    
    public void trimMemory(int level);
}
