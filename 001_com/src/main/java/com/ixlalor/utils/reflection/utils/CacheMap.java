package com.ixlalor.utils.reflection.utils;

import com.nearme.common.collections.LruHashMap;

/**
 * The reflection helpers' cache of looked-up classes, fields and methods: holds at most
 * maxSize entries, dropping the least recently used one.
 */
public class CacheMap<K, V> extends LruHashMap<K, V> {

    public CacheMap(int maxSize) {
        super(maxSize, maxSize);
    }
}
