/*
 * Keeps weakly referenced Bindable listeners and delivers value changes to those whose key
 * matches. Subclasses call notifyByKey or notifyEntries from any thread, and each match is posted
 * to the main looper. There onChanged runs only after the key is checked again. Entries whose
 * listener has been collected are pruned during notification and during unregisterByTag.
 */
package com.nearme.common.bind;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BindRegistry<K, V, T> {
    /**
     * Keyed by listener hash code, so two listeners with equal hash codes share one slot;
     * ConcurrentHashMap lets the loops remove entries while iterating.
     */
    private Map<Integer, Reference<Bindable<K, V, T>>> listeners = new ConcurrentHashMap<Integer, Reference<Bindable<K, V, T>>>();
    private Handler handler = new Handler(Looper.getMainLooper());
    
    public BindRegistry() {
    }

    /**
     * Replaces any earlier listener with the same hash code; only a weak reference is kept, so
     * registration lasts only while the listener is strongly held elsewhere.
     */
    public void register(Bindable<K, V, T> listener) {
        int hashCode = listener.hashCode();
        listeners.put(hashCode, new WeakReference<Bindable<K, V, T>>(listener));
    }

    protected boolean matchesKey(K key, Bindable<K, V, T> listener) {
        return key != null && listener != null && key.equals(listener.getKey());
    }

    protected void notifyByKey(final K key, final V value) {
        for (int id : listeners.keySet()) {
            Reference<Bindable<K, V, T>> reference = listeners.get(id);
            if (reference == null) {
                continue;
            }
            
            final Bindable<K, V, T> listener = reference.get();
            if (listener != null && matchesKey(key, listener)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on the main thread because setKey may have changed the key
                        // between posting and running, in which case the value is not delivered.
                        if (matchesKey(key, listener)) {
                            listener.onChanged(key, value);
                        }
                    }
                });
            } else if (listener == null) {
                listeners.remove(id);
                continue; // Weak ref has been removed.
            }
        }
    }

    protected void notifyEntries(Map<K, V> entries) {
        if (entries == null || entries.isEmpty()) {
            return;
        }
        for (K key : entries.keySet()) {
            V v = entries.get(key);
            notifyByKey(key, v);
        }
    }

    public void unregister(Bindable<K, V, T> listener) {
        listeners.remove(listener.hashCode());
    }

    /**
     * Removes every listener whose tag equals the given one, and drops collected entries along the
     * way.
     */
    public void unregisterByTag(T tag) {
        if (tag == null) {
            return;
        }
        Iterator<Integer> keys = listeners.keySet().iterator();
        while(keys.hasNext()) {
            int id = (int) keys.next();
            Reference<Bindable<K, V, T>> reference = listeners.get(id);
            if (reference == null) {
                continue;
            }
            
            Bindable<K, V, T> listener = reference.get();
            if (listener == null) {
                keys.remove();
            } else if (listener != null && listener.getTag().equals(tag)) {
                keys.remove();
            }
        }
    }
}
