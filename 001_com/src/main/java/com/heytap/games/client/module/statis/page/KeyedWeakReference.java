/*
 * Weak reference carrying a strongly held key, so whoever drains its ReferenceQueue knows which
 * entry the collected referent belonged to.
 */
package com.heytap.games.client.module.statis.page;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class KeyedWeakReference<K, T> extends WeakReference<T> {
    private K key;

    public KeyedWeakReference(K key, T referent, ReferenceQueue<? super T> q) {
        super(referent, q);
        this.key = key;
    }

    public K getKey() {
        return this.key;
    }
}
