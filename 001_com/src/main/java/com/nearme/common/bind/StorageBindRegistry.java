/*
 * Bridges storage events into key-matched binding notifications. At construction it registers its
 * own StorageListener on the given ListenableStorage. Single-key events go through notifyByKey and
 * bulk events through notifyEntries. Bulk removals report a null value for each key, while single
 * removals pass the removed value.
 */
package com.nearme.common.bind;

import com.nearme.common.storage.ListenableStorage;
import com.nearme.common.storage.StorageListener;

import java.util.Map;

public abstract class StorageBindRegistry<K, V, T> extends BindRegistry<K, V, T> {
    /**
     * Held in a field because ListenableStorage keeps listeners only weakly, so this listener
     * lives as long as the registry does.
     */
    private StorageListener<K, V> storageListener = new StorageListener<K, V>() {
        @Override
        public void onUpdated(K key, V value) {
            notifyByKey(key, value);
        }
        
        @Override
        public void onAllAdded(Map<K, V> entries) {
            notifyEntries(entries);
        }
        
        @Override
        public void onAllUpdated(Map<K, V> entries) {
            notifyEntries(entries);
        }
        
        @Override
        public void onRemoved(K key, V value) {
            notifyByKey(key, value);
        }
        
        @Override
        public void onAdded(K key, V value) {
            notifyByKey(key, value);
        }

        @Override
        public void onAllRemoved(Map<K, V> entries) {
            if (entries == null || entries.isEmpty()) {
                return;
            }
            for (K key : entries.keySet()) {
                notifyByKey(key, null);
            }
        }
    };

    public StorageBindRegistry(ListenableStorage<K, V> storage) {
        storage.addListener(storageListener);
    }
}
