/*
 * Process-wide factory for HTTP engines, created lazily through Singleton. getInstance passes null
 * as the creation argument, which create ignores. Each create method builds a new engine on every
 * call.
 */
package com.nearme.network.engine;

import com.nearme.network.cache.CacheManager;
import com.nearme.network.engine.impl.CacheHttpEngine;
import com.nearme.network.engine.impl.OkHttpEngine;
import com.nearme.network.util.Singleton;

public class EngineFactory {

    private static Singleton<EngineFactory, Void> instance =
        new Singleton<EngineFactory, Void>() {
            @Override
            protected EngineFactory create(Void ignore) {
                return new EngineFactory();
            }
        };

    public static EngineFactory getInstance() {
        return instance.get(null);
    }

    public Engine createHttpEngine() {

        // A plain network engine, built with no cache manager.
        return new OkHttpEngine(null);
    }

    public Engine createCacheEngine(CacheManager cacheManager) {
        return new CacheHttpEngine(cacheManager);
    }
}
