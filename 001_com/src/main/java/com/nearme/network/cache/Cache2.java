package com.nearme.network.cache;

import com.nearme.cache.Cache;

/**
 * The cache the network layer reads and fills: a com.nearme.cache.Cache.
 */
public interface Cache2 extends Cache {
}
