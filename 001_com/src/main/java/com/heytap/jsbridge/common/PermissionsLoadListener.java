/*
 * Callback told each time a converted whitelist has been installed from cloud config.
 */
package com.heytap.jsbridge.common;

import java.util.List;

public interface PermissionsLoadListener {
    void onPermissionsLoaded(List<WhiteListPermissionModel> newPermissions);
}
