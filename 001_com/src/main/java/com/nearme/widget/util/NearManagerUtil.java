/*
 * Reports whether the NearManager singleton has finished initializing.
 */
package com.nearme.widget.util;

import com.heytap.nearx.uikit.NearManager;

public class NearManagerUtil {

    public static boolean isNearUiEnabled() {
        return NearManager.INSTANCE.isInitialized();
    }
}
