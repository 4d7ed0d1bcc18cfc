/*
 * Creates one instance per Singleton object on first use, with double-checked locking on a
 * volatile field. The param reaches create only on the first call, and every Singleton object
 * shares one class-level lock.
 */
package com.nearme.network.util;

public abstract class Singleton<T, P> {
    private volatile T instance;
    protected abstract T create(P param);
    /**
     * Returns a single instance of {@link T}.
     */
    public final T get(P param) {
        if (instance == null) {
            synchronized (Singleton.class) {
                if (instance == null) {
                    instance = create(param);
                }
            }
        }
        return instance;
    }
}
