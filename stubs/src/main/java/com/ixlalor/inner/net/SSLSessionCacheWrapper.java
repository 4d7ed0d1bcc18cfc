/*
 * Stand-in for the device vendor's framework class com.ixlalor.inner.net.SSLSessionCacheWrapper
 * (TLS session cache calls the vendor opens to its apps), which only exists on the vendor's
 * devices. The call goes to the platform's SSLSessionCache.
 */
package com.ixlalor.inner.net;

import android.net.SSLSessionCache;

import javax.net.ssl.SSLContext;

public class SSLSessionCacheWrapper {

    public static void install(SSLSessionCache cache, SSLContext context) {
        SSLSessionCache.install(cache, context);
    }
}
