package com.nearme.network.cache;

/**
 * Hands out the network caches: 0 the net cache, 1 the offline cache, 2 the certificate cache.
 */
public interface CacheManager {

    Cache2 getCache(int cacheType);
}
