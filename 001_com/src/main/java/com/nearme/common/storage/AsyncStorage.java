/*
 * Fronts a persistent KeyValueStorage with an in-memory copy. Every write is applied to a
 * MemoryStorage at once and also posted to one background thread that replays it on the persistent
 * store. Every read is answered from memory alone. The constructor starts that thread, then copies
 * the persistent contents into memory synchronously on the caller's thread. Because all posted
 * writes share one looper, the persistent store receives them in the order they were issued.
 */
package com.nearme.common.storage;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AsyncStorage<K, V> implements KeyValueStorage<K, V> {
    /**
     * Static, so all instances share a single background thread; set only by startHandlerThread,
     * which leaves an existing handler in place.
     */
    private static Handler handler;
    private String name = "Storage";
    private KeyValueStorage<K, V> memoryStorage = new MemoryStorage<K, V>();
    private KeyValueStorage<K, V> persistentStorage = null;
    private boolean initialized = false;
    
    public AsyncStorage(KeyValueStorage<K, V> delegate) {
        this.persistentStorage = delegate;
        startHandlerThread();
        // Memory is filled from persistent storage before the constructor returns, so the first
        // reads already see persisted entries.
        loadAll();
    }

    /**
     * Removes entries in place through the key-set iterator, for example any entry with a null
     * key, and returns the same map; null passes through.
     */
    private Map<K, V> removeNulls(Map<K, V> entries) {
        if (entries != null && !entries.isEmpty()) {
            Iterator<K> iter = entries.keySet().iterator();
            while (iter.hasNext()) {
                K key = iter.next();
                V v = entries.get(key);
                if (key == null || v == key) {
                    iter.remove();
                }
            }
        }
        return entries;
    }
    
    @Override
    public void updateAll(final Map<K, V> entries) {
        // The persistent write is queued first but runs later on the background thread, while
        // memory changes before this returns. The same map object is handed to both stores.
        handler.post(new Runnable() {
            @Override
            public void run() {
                persistentStorage.updateAll(entries);
            }
        });
        memoryStorage.updateAll(entries);
    }

    @Override
    public void putAll(final Map<K, V> entries) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                persistentStorage.putAll(entries);
            }
        });
        memoryStorage.putAll(entries);
    }

    @Override
    public Map<K, V> getSome(final K... keys) {
        return memoryStorage.getSome(keys);
    }
    
    @Override
    public V remove(final K key) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                persistentStorage.remove(key);
            }
        });
        // The return value comes from memory; the persistent removal's result is discarded.
        return memoryStorage.remove(key);
    }

    @Override
    public void put(final K key, final V value) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                persistentStorage.put(key, value);
            }
        });
        memoryStorage.put(key, value);
    }

    @Override
    public V get2(K key) {
        return memoryStorage.get2(key);
    }

    @Override
    public void update(final K key, final V value) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                persistentStorage.update(key, value);
            }
        });
        memoryStorage.update(key, value);
    }

    @Override
    public Map<K, V> getAll() {
        return memoryStorage.getAll();
    }

    @Override
    public Map<K, V> removeSome(final K... keys) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                persistentStorage.removeSome(keys);
            }
        });
        return memoryStorage.removeSome(keys);
    }
    
    public KeyValueStorage<K, V> getPersistentStorage() {
        return persistentStorage;
    }

    public KeyValueStorage<K, V> getMemoryStorage() {
        return memoryStorage;
    }

    public synchronized void startHandlerThread() {
        if (handler == null) {
            HandlerThread handlerThread = new HandlerThread("thread_storage", Process.THREAD_PRIORITY_BACKGROUND);
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
    }
    
    /**
     * Reads the whole persistent store on the calling thread and adds it to memory without
     * clearing it first. Returns a fresh map of what was loaded.
     */
    public Map<K, V> loadAll() {
        Map<K, V> result = new HashMap<K, V>();
        Map<K, V> entries = removeNulls(persistentStorage.getAll());
        if (entries != null && !entries.isEmpty()) {
            result.putAll(entries);
        }
        memoryStorage.putAll(result);
        return result;
    }
}
