/*
 * Splits each putAll so that keys already present in memory go through updateAll and the rest
 * through putAll.
 */
package com.nearme.common.storage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * On {@code putAll}, entries whose keys already exist are passed to {@code updateAll} instead.
 */
public class ExistingKeyStorage<K, V> extends AsyncStorage<K, V> {

    public ExistingKeyStorage(KeyValueStorage<K, V> delegate) {
        super(delegate);
    }

    @Override
    public void putAll(Map<K, V> entries) {
        // Example: with {a} stored, entries {a:1, b:2} leads to putAll({b:2}) then
        // updateAll({a:1}). The caller's map is edited, losing a.
        Map<K, V> all = getAll();
        Map<K, V> updateEntries = new HashMap<K, V>();
        Set<K> keys = all.keySet();
        // Copying the key set lets the loop remove from entries without disturbing its own
        // iteration.
        HashSet<K> newKeys = new HashSet<K>(entries.keySet());
        for (K k : newKeys) {
            if (keys.contains(k)) {
                updateEntries.put(k, entries.get(k));
                entries.remove(k);
            }
        }
        super.putAll(entries);
        super.updateAll(updateEntries);
    }
}
