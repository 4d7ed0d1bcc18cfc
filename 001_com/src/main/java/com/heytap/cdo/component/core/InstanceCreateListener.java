package com.heytap.cdo.component.core;

/**
 * Told when the router builds an empty stand-in for a service that has no implementation.
 */
public interface InstanceCreateListener {

    void onInstanceCreated(Class<?> clazz, String key);
}
