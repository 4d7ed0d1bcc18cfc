/*
 * Stand-in for the device vendor's framework class com.ixlalor.inner.content.pm.ApplicationInfoWrapper,
 * which only exists on the vendor's devices. It reads the platform's own ApplicationInfo.
 */
package com.ixlalor.inner.content.pm;

import android.content.pm.ApplicationInfo;

public class ApplicationInfoWrapper {

    public static long getlongVersionCode(ApplicationInfo applicationInfo) {
        return applicationInfo.longVersionCode;
    }
}
