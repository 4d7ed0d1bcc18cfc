package com.heytap.cdo.component.service;

/**
 * Entry point of the generated ServiceInit classes: each call adds one implementation of an
 * interface under a key.
 */
public class ServiceRegistry {

    public static void register(Class<?> interfaceClass, String key, Class<?> implementClass,
                                boolean singleton) {
        ServiceLoader.put(interfaceClass, key, implementClass, singleton);
    }
}
