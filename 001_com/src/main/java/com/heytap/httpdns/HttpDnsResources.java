/*
 * Non-instantiable holder exposing one string-resource identifier through a nested, also
 * non-instantiable, class.
 */
package com.heytap.httpdns;

public final class HttpDnsResources {
    private HttpDnsResources() {
    }

    public static final class StringResources {
        public static final int app_name = 2131886224;

        private StringResources() {
        }
    }
}
