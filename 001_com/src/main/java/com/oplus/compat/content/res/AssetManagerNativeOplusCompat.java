/*
 * Static forwarders pass an AssetManager and path, or nothing, to AssetManagerWrapper and return
 * its result typed as Object.
 */
package com.oplus.compat.content.res;

import android.content.res.AssetManager;

import com.color.inner.content.res.AssetManagerWrapper;

public class AssetManagerNativeOplusCompat {
    public static Object addAssetPathCompat(AssetManager receiver, String path) {
        return AssetManagerWrapper.addAssetPath(receiver, path);
    }

    public static Object createAssetManagerCompat() {
        return AssetManagerWrapper.createAssetManager();
    }
}
