/*
 * Minimal string key-value store with whole-store clearing, used by BaseConfigCache.
 */
package com.nearme.config.cache;

interface CacheStore {
    boolean put(String key, String value);
    boolean clear();
    String get(String key);
}
