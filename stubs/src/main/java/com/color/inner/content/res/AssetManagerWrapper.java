/*
 * Stand-in for the device vendor's framework class com.color.inner.content.res.AssetManagerWrapper,
 * which only exists on the vendor's devices. It passes each call to the platform's AssetManager.
 */
package com.color.inner.content.res;

import android.content.res.AssetManager;

public class AssetManagerWrapper {

    public static int addAssetPath(AssetManager assetManager, String path) {
        return assetManager.addAssetPath(path);
    }

    public static AssetManager createAssetManager() {
        return new AssetManager();
    }
}
