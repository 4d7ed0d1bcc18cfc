/*
 * Supplies the current page URL to PermissionGuard when it checks bridge calls.
 */
package com.heytap.jsbridge.common;

public interface UrlGetter {
    String getUrl();
}
