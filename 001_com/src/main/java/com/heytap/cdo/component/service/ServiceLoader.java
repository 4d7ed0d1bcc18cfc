package com.heytap.cdo.component.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.cdo.component.components.DefaultFactory;
import com.heytap.cdo.component.core.ComponentLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.router.RouterConstants;
import app.router.ValueCallback2;

/**
 * The implementations registered for one interface, by key, in the order they were registered.
 * The registrations come from the generated ServiceLoaderInit, which is run once, by name, on
 * first use.
 */
public class ServiceLoader<I> {

    private static final Map<Class<?>, ServiceLoader<?>> SERVICES = new HashMap<>();

    /**
     * One instance per implementation class, for the implementations registered as singletons.
     */
    private static final Map<Class<?>, Object> SINGLETONS = new HashMap<>();

    private static final Object INIT_LOCK = new Object();

    private static volatile boolean sInitDone = false;

    private static boolean sInitRunning = false;

    /**
     * Runs the generated registrations once. Calls made while they run (from the same thread)
     * return at once.
     */
    public static void lazyInit() {
        if (sInitDone) {
            return;
        }
        synchronized (INIT_LOCK) {
            if (sInitDone || sInitRunning) {
                return;
            }
            sInitRunning = true;
            try {
                runInit(RouterConstants.SERVICE_LOADER_INIT, true);
                runInit(RouterConstants.FEATURE_SERVICE_LOADER_INIT, false);
            } finally {
                sInitRunning = false;
                sInitDone = true;
            }
        }
    }

    private static void runInit(String className, boolean required) {
        try {
            Class.forName(className).getMethod(RouterConstants.INIT_METHOD).invoke(null);
            ComponentLog.info("[ServiceLoader] init class invoked: %s", className);
        } catch (ClassNotFoundException e) {
            if (required) {
                ComponentLog.error("[ServiceLoader] init class not found: %s", className);
            }
        } catch (Throwable t) {
            ComponentLog.fatal(t);
        }
    }

    /**
     * Adds one implementation; a later entry under the same key replaces the earlier one.
     */
    public static void put(Class<?> interfaceClass, String key, Class<?> implementClass, boolean singleton) {
        if (interfaceClass == null || implementClass == null) {
            return;
        }
        ServiceLoader<?> loader;
        synchronized (SERVICES) {
            loader = SERVICES.get(interfaceClass);
            if (loader == null) {
                loader = new ServiceLoader<>(interfaceClass);
                SERVICES.put(interfaceClass, loader);
            }
        }
        loader.putImpl(key == null || key.isEmpty() ? RouterConstants.DEFAULT_SERVICE_KEY : key,
                implementClass, singleton);
    }

    @SuppressWarnings("unchecked")
    public static <T> ServiceLoader<T> load(Class<T> interfaceClass) {
        lazyInit();
        if (interfaceClass == null) {
            ComponentLog.fatal(new NullPointerException("ServiceLoader.load的class参数不应为空"));
            return new ServiceLoader<>(null);
        }
        synchronized (SERVICES) {
            ServiceLoader<T> loader = (ServiceLoader<T>) SERVICES.get(interfaceClass);
            if (loader == null) {
                loader = new ServiceLoader<>(interfaceClass);
                SERVICES.put(interfaceClass, loader);
            }
            return loader;
        }
    }

    private static class ServiceImpl {
        final String key;
        final Class<?> implementClass;
        final boolean singleton;

        ServiceImpl(String key, Class<?> implementClass, boolean singleton) {
            this.key = key;
            this.implementClass = implementClass;
            this.singleton = singleton;
        }
    }

    private final String mInterfaceName;

    private final LinkedHashMap<String, ServiceImpl> mMap = new LinkedHashMap<>();

    private ServiceLoader(Class<?> interfaceClass) {
        mInterfaceName = interfaceClass == null ? "" : interfaceClass.getName();
    }

    private synchronized void putImpl(String key, Class<?> implementClass, boolean singleton) {
        mMap.put(key, new ServiceImpl(key, implementClass, singleton));
    }

    private synchronized List<ServiceImpl> impls() {
        return new ArrayList<>(mMap.values());
    }

    private synchronized ServiceImpl impl(String key) {
        return key == null ? null : mMap.get(key);
    }

    /**
     * The keys registered for this interface, in registration order.
     */
    @NonNull
    public synchronized Set<String> getKeys() {
        return new LinkedHashSet<>(mMap.keySet());
    }

    /**
     * The implementation under the key, or null when none is registered or it cannot be built.
     */
    @Nullable
    public <T extends I> T get(String key, @Nullable IFactory factory, @Nullable ValueCallback2<T> initializer) {
        return createInstance(impl(key), factory, initializer);
    }

    @NonNull
    public <T extends I> List<T> getAll() {
        return getAllWithInitializer(null, null);
    }

    @NonNull
    public <T extends I> List<T> getAllWithContext(Context context) {
        return getAllWithInitializer(new ContextFactory(context), null);
    }

    @NonNull
    public <T extends I> List<T> getAllWithFactory(@Nullable IFactory factory) {
        return getAllWithInitializer(factory, null);
    }

    /**
     * Every implementation that could be built, in registration order.
     */
    @NonNull
    public <T extends I> List<T> getAllWithInitializer(@Nullable IFactory factory, @Nullable ValueCallback2<T> initializer) {
        List<T> list = new ArrayList<>();
        for (ServiceImpl impl : impls()) {
            T instance = createInstance(impl, factory, initializer);
            if (instance != null) {
                list.add(instance);
            }
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public <T extends I> List<Class<T>> getAllClasses() {
        List<Class<T>> list = new ArrayList<>();
        for (ServiceImpl impl : impls()) {
            list.add((Class<T>) impl.implementClass);
        }
        return Collections.unmodifiableList(list);
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T extends I> Class<T> getImplClass(String key) {
        ServiceImpl impl = impl(key);
        return impl == null ? null : (Class<T>) impl.implementClass;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    private <T extends I> T createInstance(@Nullable ServiceImpl impl, @Nullable IFactory factory,
                                           @Nullable ValueCallback2<T> initializer) {
        if (impl == null) {
            return null;
        }
        Class<T> clazz = (Class<T>) impl.implementClass;
        if (factory == null) {
            factory = DefaultFactory.getInstance();
        }
        try {
            if (impl.singleton) {
                synchronized (SINGLETONS) {
                    Object instance = SINGLETONS.get(clazz);
                    if (instance == null) {
                        T created = factory.create(clazz);
                        if (initializer != null) {
                            initializer.accept(created);
                        }
                        SINGLETONS.put(clazz, created);
                        return created;
                    }
                    return (T) instance;
                }
            }
            T created = factory.create(clazz);
            if (initializer != null) {
                initializer.accept(created);
            }
            return created;
        } catch (Throwable t) {
            ComponentLog.fatal(t);
            return null;
        }
    }

    @Override
    public String toString() {
        return "ServiceLoader (" + mInterfaceName + ")";
    }
}
