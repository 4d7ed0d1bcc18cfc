/*
 * Receives single-entry and bulk add, update and remove events from a storage.
 */
package com.nearme.common.storage;

import java.util.Map;

public interface StorageListener<K, V> {
    void onUpdated(K key, V value);
    void onAllAdded(Map<K, V> entries);
    void onAllUpdated(Map<K, V> entries);
    void onRemoved(K key, V value);
    void onAdded(K key, V value);
    void onAllRemoved(Map<K, V> values);
}
