package com.cocos.vs.core.utils;

import android.content.Context;

/**
 * Google's advertising id, which Google Play services hands out. Its client library is not in
 * this build (no registry serves it), so no id can be read: the lookup fails and the launcher
 * goes on with an empty id.
 */
public class AdvertisingIdClient {

    public static String getGoogleAdId(Context context) {
        throw new IllegalStateException("Google Play services' advertising id is not available");
    }
}
