/*
 * Key-value store contract with single and bulk put, update, read and removal.
 */
package com.nearme.common.storage;

import java.util.Map;

public interface KeyValueStorage<K, V> {

    void updateAll(Map<K, V> entries);
    
    void putAll(Map<K, V> entries);

    Map<K, V> getSome(K... keys);

    V remove(K key);
    
    void put(K key, V value);

    V get2(K key);

    void update(K key, V value);

    Map<K, V> getAll();

    Map<K, V> removeSome(K... keys);
}
