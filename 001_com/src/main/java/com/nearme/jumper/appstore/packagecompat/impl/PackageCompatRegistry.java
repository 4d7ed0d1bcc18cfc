/*
 * Maps string keys to PackageCompat adapters. The five fixed keys are filled in by the static
 * initializer. Any other key gets a CustomPackageCompat that treats the key itself as a package
 * name.
 */
package com.nearme.jumper.appstore.packagecompat.impl;

import androidx.annotation.NonNull;

import android.text.TextUtils;

import app.compat.PackageCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of package adapters by key
 */
public class PackageCompatRegistry {

    public static final String BROWSER_KEY = "browser";
    public static final String MARKET_KEY = "market";
    public static final String THEME_KEY = "theme";
    public static final String PICTORIAL_KEY = "pictorial";
    public static final String GAMES_KEY = "games";

    /**
     * Shared by all callers; grows by one entry for each distinct unknown key passed to get.
     */
    private static final Map<String, PackageCompat> packageCompats;

    static {
        packageCompats = new HashMap<String, PackageCompat>();
        packageCompats.put(BROWSER_KEY, new BrowserPackageCompat());
        packageCompats.put(MARKET_KEY, new MarketPackageCompat());
        packageCompats.put(THEME_KEY, new ThemePackageCompat());
        packageCompats.put(PICTORIAL_KEY, new PictorialPackageCompat());
        packageCompats.put(GAMES_KEY, new GamePackageCompat());
    }

    public static PackageCompat get(@NonNull String packageKey) {
        // A null or empty key returns null instead of an adapter.
        if (TextUtils.isEmpty(packageKey)) {
            return null;
        }
        PackageCompat temp = packageCompats.get(packageKey);
        // An unknown key, such as a package name, is wrapped once and cached, so repeated calls
        // return the same adapter.
        if (temp == null) {
            temp = new CustomPackageCompat(packageKey);
            packageCompats.put(packageKey, temp);
        }
        return temp;
    }

}
