/*
 * Backs BaseConfigCache with a ConfigPrefs instance created from the given context.
 */
package com.nearme.config.cache;

import android.content.Context;

import app.config2.ConfigPrefs;

import convert.DtoConverter;

public class PrefConfigCache extends BaseConfigCache {

    private final ConfigPrefs prefs;

    public PrefConfigCache(Context context, DtoConverter converter) {
        super(converter);
        prefs = new ConfigPrefs(context);
    }

    @Override
    public boolean put(String key, String value) {
        prefs.putString2(key, value);
        return true;
    }

    @Override
    public boolean clear() {
        prefs.clear2();
        return true;
    }

    @Override
    public String get(String key) {
        return prefs.getString(key);
    }

}
