package com.nearme.platform.cache.interfaces;

/**
 * Turns the values of a cache into bytes to store, and back.
 */
public interface CacheSource<T> {

    byte[] encode(T value) throws Exception;

    T decode(byte[] data) throws Exception;
}
