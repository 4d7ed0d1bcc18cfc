package com.heytap.cdo.component.service;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import app.router.ValueCallback2;

/**
 * Initializers registered for the implementations of one interface, by service key; the router
 * runs the one for the key on each instance it builds.
 */
public class InitializerLoader<T> {

    private static final Map<Class<?>, InitializerLoader<?>> LOADERS = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> InitializerLoader<T> of(Class<T> interfaceClass) {
        synchronized (LOADERS) {
            InitializerLoader<T> loader = (InitializerLoader<T>) LOADERS.get(interfaceClass);
            if (loader == null) {
                loader = new InitializerLoader<>();
                LOADERS.put(interfaceClass, loader);
            }
            return loader;
        }
    }

    private final Map<String, ValueCallback2<T>> mInitializers = new HashMap<>();

    public synchronized void put(String key, ValueCallback2<T> initializer) {
        mInitializers.put(key, initializer);
    }

    @Nullable
    public synchronized ValueCallback2<T> getInitializer(String key) {
        return mInitializers.get(key);
    }
}
