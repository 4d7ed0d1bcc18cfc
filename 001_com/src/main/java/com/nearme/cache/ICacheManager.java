/*
 * Adds access to an image memory cache to the inner cache manager.
 */
package com.nearme.cache;

import app.cache.BitmapCache;

import annotation.Exported;

@Exported
public interface ICacheManager extends ICacheManagerInner{
    
    public BitmapCache getImageMemoryCache();
}
