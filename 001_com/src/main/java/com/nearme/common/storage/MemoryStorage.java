/*
 * In-memory KeyValueStorage backed by a ConcurrentHashMap. Put and update are identical, and so
 * are putAll and updateAll, which ignore null or empty input. Bulk reads and removals return a new
 * map holding only keys that were present.
 */
package com.nearme.common.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MemoryStorage<K, V> implements KeyValueStorage<K, V> {
    /**
     * ConcurrentHashMap rejects null keys and values, so direct writes with null throw
     * NullPointerException.
     */
    private Map<K, V> map = new ConcurrentHashMap<K, V>();
    
    private boolean contains(K key) {
        return map.containsKey(key);
    }
    
    @Override
    public void updateAll(Map<K, V> entries) {
        if (entries == null || entries.isEmpty()) {
            return;
        }
        map.putAll(entries);
    }
    
    @Override
    public void putAll(Map<K, V> entries) {
        if (entries == null || entries.isEmpty()) {
            return;
        }
        map.putAll(entries);
    }

    @Override
    public Map<K, V> getSome(K... keys) {
        // Returns null, not an empty map, for no keys; removeSome does the same.
        if (keys == null || keys.length == 0) {
            return null;
        }
        Map<K, V> selectedEntries = new HashMap<K, V>();
        for (K k : keys) {
            if (contains(k)) {
                selectedEntries.put(k, map.get(k));
            }
        }
        return selectedEntries;
    }

    @Override
    public V remove(K key) {
        return map.remove(key);
    }

    @Override
    public void put(K key, V value) {
         map.put(key, value);
    }

    @Override
    public V get2(K key) {
        // Guards get2 because ConcurrentHashMap.get throws on a null key.
        if (key == null) {
            return null;
        }
        return map.get(key);
    }

    @Override
    public void update(K key, V value) {
        map.put(key,  value);
    }

    @Override
    public Map<K, V> getAll() {
        // Returns the live internal map, so callers see later writes and any change they make
        // alters the storage.
        return map;
    }

    @Override
    public Map<K, V> removeSome(K... keys) {
        if (keys == null || keys.length == 0) {
            return null;
        }
        Map<K, V> selectedEntries = new HashMap<K, V>();
        for (K k : keys) {
            if (contains(k)) {
                selectedEntries.put(k, map.remove(k));
            }
        }
        return selectedEntries;
    }
}
