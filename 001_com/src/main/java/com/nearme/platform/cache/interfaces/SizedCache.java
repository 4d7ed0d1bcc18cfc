package com.nearme.platform.cache.interfaces;

/**
 * A cache with a size limit that can be read and changed.
 */
public interface SizedCache {

    long getSize();

    long getMaxSize();

    void setMaxSize(long maxSize);
}
