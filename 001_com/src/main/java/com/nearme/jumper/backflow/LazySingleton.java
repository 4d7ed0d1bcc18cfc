/*
 * Double-checked lazy holder: create runs at most once per holder, under the holder's lock. Later
 * calls return the same instance and ignore their argument.
 */
package com.nearme.jumper.backflow;

public abstract class LazySingleton<T, P> {
    /**
     * volatile so that a thread skipping the lock still sees a fully built instance.
     */
    private volatile T instance;

    public final T get(P paramP) {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = create(paramP);
                }
            }
        }
        return instance;
    }

    protected abstract T create(P paramP);
}
