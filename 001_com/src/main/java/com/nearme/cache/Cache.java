/*
 * Generic key-value cache contract with an optional per-entry cache time.
 */
package com.nearme.cache;

import annotation.Exported;

@Exported
public interface Cache {
    public <K, V> V get(K key);
    public <K, V> void put(K key, V value);
    public <K> void put(K url, K result, int cacheTime);
}
