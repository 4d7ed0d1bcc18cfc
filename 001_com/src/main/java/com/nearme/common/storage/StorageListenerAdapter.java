/*
 * Listener that reduces every storage event to one onStorageChanged call, discarding keys and
 * values. Subclasses implement only that method, and override specific callbacks when they need
 * the details.
 */
package com.nearme.common.storage;

import java.util.Map;

/**
 * all the events call the {@code onStorageChanged}
 */
public abstract class StorageListenerAdapter<K, V> implements StorageListener<K, V> {
    public StorageListenerAdapter() {
        
    }
    
    @Override
    public void onUpdated(K key, V value) {
        onStorageChanged();
    }

    @Override
    public void onAllAdded(Map<K, V> entries) {
        onStorageChanged();
    }
    
    @Override
    public void onAllUpdated(Map<K, V> entries) {
        onStorageChanged();
    }

    @Override
    public void onRemoved(K key, V value) {
        onStorageChanged();
    }

    @Override
    public void onAdded(K key, V value) {
        onStorageChanged();
    }
    
    @Override
    public void onAllRemoved(Map<K, V> values) {
        onStorageChanged();
    }
    
    public abstract void onStorageChanged();

}
