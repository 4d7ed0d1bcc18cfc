package com.nearme.platform.cache.interfaces;

/**
 * The value coding a layered cache shares between its memory and disk layers.
 */
public interface CacheOptions<T> extends CacheSource<T> {
}
