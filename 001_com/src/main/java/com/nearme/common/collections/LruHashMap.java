/*
 * Access-ordered LinkedHashMap that evicts the least recently used entry once size exceeds
 * maxSize.
 */
package com.nearme.common.collections;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruHashMap<K,V> extends LinkedHashMap<K,V> {
    int maxSize;
    
    public LruHashMap(int initSize, int maxSize) {
        super(initSize, 0.75f, true);
        this.maxSize = maxSize;
        if(maxSize <= 0)
            throw new IllegalArgumentException("LruHashMap maxSize <= 0");
    }
    
    @Override
    protected boolean removeEldestEntry(java.util.Map.Entry<K, V> eldest) {
        // Runs after each insert; with maxSize 2, put a, put b, get a, put c evicts b.
        return size()>maxSize;
    }
}
