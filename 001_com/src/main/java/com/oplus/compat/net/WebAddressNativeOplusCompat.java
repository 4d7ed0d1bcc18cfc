/*
 * Wraps a URL string in a WebAddressWrapper and exposes its parts through static methods taking
 * and returning untyped Object. Callers build the wrapper with the String overload, then pass that
 * result to the other methods.
 */
package com.oplus.compat.net;

import com.color.inner.net.WebAddressWrapper;

public class WebAddressNativeOplusCompat {
    public static Object WebAddressNativeCompat(String url) {
        return new WebAddressWrapper(url);
    }

    public static Object getPathCompat(Object address) {
        return ((WebAddressWrapper) address).getPath();
    }

    public static Object getHostCompat(Object address) {
        return ((WebAddressWrapper) address).getHost();
    }

    // Despite its name, this overload returns the scheme of the given address.
    public static Object WebAddressNativeCompat(Object address) {
        return ((WebAddressWrapper) address).getScheme();
    }

    /**
     * Changes the passed wrapper in place rather than returning a new one.
     */
    public static void setPathCompat(Object address, String path) {
        ((WebAddressWrapper) address).setPath(path);
    }

    public static Object toStringCompat(Object address) {
        return ((WebAddressWrapper) address).toString();
    }
}
