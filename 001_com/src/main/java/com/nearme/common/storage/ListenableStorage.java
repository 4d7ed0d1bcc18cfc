/*
 * Wraps a KeyValueStorage delegate so every value written passes through the subclass's merge and
 * every change is broadcast to registered StorageListeners. A write first reads the current stored
 * values and stores merge(old, new). It then fires an event carrying merge(null, stored) for
 * single writes or merge(null, new) for bulk writes. Reads return merge(null, stored) values. The
 * protected listener field is the entry point for events. Its callbacks fan out through
 * notifyListeners or notifyListenersAll to weakly held listeners keyed by hash code, on the
 * calling thread and outside the lock on the listener map.
 */
package com.nearme.common.storage;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public abstract class ListenableStorage<K, V> implements KeyValueStorage<K, V> {
    protected KeyValueStorage<K, V> delegate = null;
    /**
     * Guarded by synchronizing on the map itself; holding weak references means a listener stays
     * registered only while it is strongly reachable elsewhere.
     */
    private Map<Integer, WeakReference<StorageListener<K, V>>> listeners = new HashMap<Integer, WeakReference<StorageListener<K, V>>>();
    /**
     * Each callback maps one storage event to an event code and dispatches it, so the write
     * methods never touch the listener map directly.
     */
    protected StorageListener<K, V> listener = new StorageListener<K, V>() {

        @Override
        public void onUpdated(K key, V value) {
            notifyListeners(key, value, updateEvent);
        }

        @Override
        public void onAllAdded(Map<K, V> entries) {
            notifyListenersAll(entries, addAllEvent);
        }
        
        @Override
        public void onAllUpdated(Map<K, V> entries) {
            notifyListenersAll(entries, updateAllEvent);
        }

        @Override
        public void onRemoved(K key, V value) {
            notifyListeners(key, value, removeEvent);
        }

        @Override
        public void onAdded(K key, V value) {
            notifyListeners(key, value, addEvent);
        }

        @Override
        public void onAllRemoved(Map<K, V> entries) {
            notifyListenersAll(entries, removeAllEvent);
        }
    };
    /**
     * Declared final with constant initializers, which makes them compile-time constants usable as
     * switch case labels.
     */
    private final int addEvent = 1;
    private final int updateEvent = 2;
    private final int removeEvent = 3;
    private final int addAllEvent = 4;
    private final int updateAllEvent = 5;
    private final int removeAllEvent = 6;

    public ListenableStorage(KeyValueStorage<K, V> delegate) {
        this.delegate = delegate;
    }

    @SuppressWarnings("unchecked")
    private Map<K, V> transformAll(Map<K, V> entries) {
        // Always returns a new map, empty for null or empty input. Null values are skipped, and
        // each remaining value is replaced by merge(null, value).
        Map<K, V> transformEntries = new HashMap<K, V>();
        if (entries == null || entries.isEmpty()) {
            return transformEntries;
        }
        for (K key : entries.keySet()) {
            V merged = entries.get(key);
            if (merged == null) {
                continue;
            }
            transformEntries.put(key, merge(null, merged));
        }
        return transformEntries;
    }

    /** 
     * Returns the merged values to store at index 0 and the values to report at index 1.
     * @param newEntries
     * @param oldEntries
     */
    private Map<K, V>[] splitForUpdate(Map<K, V> newEntries, Map<K, V> oldEntries) {
        // Example: with old {a:o} and new {a:n, b:m}, index 0 holds a→merge(o,n) and
        // b→merge(null,m). Index 1 holds a→merge(null,n) and b→merge(null,m); null new values
        // appear in neither.
        Map<K, V>[] result = new HashMap[2];
        result[0] = new HashMap<K, V>();
        result[1] = new HashMap<K, V>();
        
        if (newEntries == null || newEntries.isEmpty()) {
            return result;
        }
        
        for (K key : newEntries.keySet()) {
            V oldValue = oldEntries.get(key);
            V newValue = newEntries.get(key);
            if (newValue == null) {
                continue;
            }
            result[0].put(key, merge(oldValue, newValue));
            result[1].put(key, merge(null, newValue));
        }
        return result;
    }
    
    @Override
    public void updateAll(Map<K, V> entries) {
        if (entries == null || entries.isEmpty()) {
            return;
        }
        Map<K, V>[] splits;
        // If every incoming value is null the splits are empty, yet the delegate and listeners are
        // still called with empty maps.
        splits = splitForUpdate(entries, delegate.getAll());
        delegate.updateAll(splits[0]);
        listener.onAllUpdated(splits[1]);
    }
    
    @Override
    public void putAll(Map<K, V> entries) {
        if (entries == null || entries.isEmpty()) {
            return;
        }
        Map<K, V>[] splits;
        splits = splitForUpdate(entries, delegate.getAll());
        delegate.putAll(splits[0]);
        listener.onAllAdded(splits[1]);
    }

    @Override
    public Map<K, V> getSome(K... keys) {
        return transformAll(delegate.getSome(keys));
    }
    
    @Override
    public V remove(K key) {
        if (key == null) {
            return null;
        }
        // No event fires when nothing was stored under the key; the removed value is returned
        // unmerged.
        V removed = delegate.remove(key);
        if (removed != null) {
            listener.onRemoved(key, removed);
            return removed;
        } else {
            return null;
        }
    }

    @Override
    public void put(K key, V value) {
        mergeAndPut(key, value);
    }
    
    @Override
    public V get2(K key) {
        V value = delegate.get2(key);
        V merged = null;
        if (value != null) {
            merged = merge(null, value);
        }
        return merged;
    }

    @Override
    public void update(K key, V value) {
        mergeAndPut(key, value);
    }

    @Override
    public Map<K, V> getAll() {
        return transformAll(delegate.getAll());
    }

    @Override
    public Map<K, V> removeSome(K... keys) {
        // Returns a new empty map and fires no event when there are no keys or nothing was
        // removed. Otherwise the delegate's removed map is both reported and returned as is.
        if (keys == null || keys.length == 0) {
            return new HashMap<K, V>();
        }
        Map<K, V> removed = delegate.removeSome(keys);
        if (removed == null || removed.isEmpty()) {
            return new HashMap<K, V>();
        } else {
            listener.onAllRemoved(removed);
            return removed;
        }
    }

    public boolean contains(K key) {
        // True only when the delegate holds a non-null value for the key.
        return delegate.get2(key) != null;
    }

    /**
     * Chooses update or put by whether the delegate already holds a value. Example: with o stored
     * under k, put(k, n) stores merge(o, n) via update and fires onUpdated with merge(null,
     * merge(o, n)). With nothing stored, it stores merge(null, n) via put and fires onAdded.
     */
    protected void mergeAndPut(K key, V value) {
        if (key == null || value == null)
            return;
        
        V oldValue = delegate.get2(key);
        V newValue = merge(oldValue, value);
        if (oldValue != null) {
            delegate.update(key, newValue);
            listener.onUpdated(key, merge(null, newValue));
        } else {
            delegate.put(key, newValue);
            listener.onAdded(key, merge(null, newValue));
        }
    }
    
    /** 
     * MUST be null-safety!
     */
    protected abstract V merge(V oldValue, V newValue);
    
    /**
     * Handles only codes 1 to 3; other codes reach no listener. Null values are ignored entirely.
     */
    public void notifyListeners(K key, Object value, int operation) {
        if (value == null) {
            return;
        }
        // Cleared references are pruned and the map copied under the lock, so listeners can add or
        // remove themselves from a callback without deadlock or concurrent modification.
        Map<Integer, WeakReference<StorageListener<K, V>>> copy = new HashMap<Integer, WeakReference<StorageListener<K, V>>>();
        synchronized (listeners) {
            // remove non existing refs (eligible to be recycled)
            Iterator<Entry<Integer, WeakReference<StorageListener<K, V>>>> iter = listeners.entrySet().iterator();
            while (iter.hasNext()) {
                Entry<Integer, WeakReference<StorageListener<K, V>>> entry = iter.next();
                WeakReference<StorageListener<K, V>> weakRef = entry.getValue();
                if (weakRef.get() == null) {
                    iter.remove();
                }
            }
            copy.putAll(listeners);
        }
        // call back the listeners outside the "listeners" lock
        for (Entry<Integer, WeakReference<StorageListener<K, V>>> entry : copy.entrySet()) {
            StorageListener<K, V> listener = entry.getValue().get();
            if (listener == null || listener == null) {
                continue;
            }
            // Any throwable from one listener is swallowed so the rest are still called.
            try {
                switch (operation) {
                case addEvent:
                    listener.onAdded(key, (V) value);
                    break;
                case updateEvent:
                    listener.onUpdated(key, (V) value);
                    break;
                case removeEvent:
                    listener.onRemoved(key, (V) value);
                    break;
                default:
                    break;
                }
            } catch (Throwable e) {
            }
        }
    }
    
    /**
     * Handles only codes 4 to 6 and, unlike the single form, still notifies for an empty map; only
     * null is ignored.
     */
    public void notifyListenersAll(Map<K, V> entries, int operation) {
        if (entries == null) {
            return;
        }
        Map<Integer, WeakReference<StorageListener<K, V>>> copy = new HashMap<Integer, WeakReference<StorageListener<K, V>>>();
        synchronized (listeners) {
            Iterator<Entry<Integer, WeakReference<StorageListener<K, V>>>> iter = listeners.entrySet().iterator();
            while (iter.hasNext()) {
                Entry<Integer, WeakReference<StorageListener<K, V>>> entry = iter.next();
                WeakReference<StorageListener<K, V>> weakRef = entry.getValue();
                if (weakRef.get() == null) {
                    iter.remove();
                }
            }
            copy.putAll(listeners);
        }
        // call back the listeners outside the "listeners" lock
        for (Entry<Integer, WeakReference<StorageListener<K, V>>> entry : copy.entrySet()) {
            StorageListener<K, V> listener = entry.getValue().get();
            if (listener == null || listener == null) {
                continue;
            }
            try {
                switch (operation) {
                case addAllEvent:
                    listener.onAllAdded(entries);
                    break;
                case updateAllEvent:
                    listener.onAllUpdated(entries);
                    break;
                case removeAllEvent:
                    listener.onAllRemoved(entries);
                    break;
                default:
                    break;
                }
            } catch (Throwable e) {
            }
        }
    }

    public void addListener(StorageListener<K, V> listener) {
        synchronized (listeners) {
            // A listener whose hash code matches a live registered one is not stored. A collected
            // entry under that hash code is replaced.
            int hashCode = listener.hashCode();
            if (!listeners.containsKey(hashCode)) {
                listeners.put(hashCode, new WeakReference<StorageListener<K, V>>(listener));
            } else {
                WeakReference<StorageListener<K, V>> weakRef = listeners.get(hashCode);
                if (weakRef == null || weakRef.get() == null) {
                    // weak didn't get removed so we need to explicitly create a new one and substitute it
                    listeners.put(hashCode, new WeakReference<StorageListener<K, V>>(listener));
                }
            }
        }
    }

    public synchronized void removeListener(StorageListener<K, V> listener) {
        synchronized (listeners) {
            // Removes whatever is registered under the hash code, even if it is a different
            // listener object.
            int hashCode = listener.hashCode();
            if (listeners.containsKey(hashCode)) {
                listeners.remove(hashCode);
            }
        }
    }

}
