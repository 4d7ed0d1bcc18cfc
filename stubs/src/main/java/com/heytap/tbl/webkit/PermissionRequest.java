/*
 * Stand-in for the web view SDK's com.heytap.tbl.webkit.PermissionRequest (the vendor's browser engine, served
 * by no public registry): a page's request for a device resource, handed to the platform's request.
 */
package com.heytap.tbl.webkit;

import android.net.Uri;

public class PermissionRequest {

    private final android.webkit.PermissionRequest request;

    PermissionRequest(android.webkit.PermissionRequest request) {
        this.request = request;
    }

    public Uri getOrigin() {
        return request.getOrigin();
    }

    public String[] getResources() {
        return request.getResources();
    }

    public void grant(String[] resources) {
        request.grant(resources);
    }

    public void deny() {
        request.deny();
    }
}
