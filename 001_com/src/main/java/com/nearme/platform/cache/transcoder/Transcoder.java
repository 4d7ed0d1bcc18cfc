package com.nearme.platform.cache.transcoder;

import com.nearme.platform.cache.interfaces.CacheOptions;

/**
 * Codes one kind of cache value to bytes and back.
 */
public interface Transcoder<T> extends CacheOptions<T> {
}
