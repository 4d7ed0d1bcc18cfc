/*
 * Stand-in for the web view SDK's com.heytap.tbl.webkit.GeolocationPermissions (the vendor's browser engine, served
 * by no public registry): the answer to a page's location request.
 */
package com.heytap.tbl.webkit;

public class GeolocationPermissions {

    public interface Callback {
        void invoke(String origin, boolean allow, boolean retain);
    }
}
