package com.nearme.permission;

import android.app.Activity;

/**
 * Handler to handle permission request when the permission is blocked before granting by users.
 */

public interface PermissionDeniedHandler {

    /**
     * This method will be called if a given permission does not prompt dialog for granting permission
     * when calling the method {@code ActivityCompat.requestPermissions()}.
     *
     * @param activity  Activity that tries to request the given permissions.
     * @param permissions the permissions that do not prompt dialog for granting permission.
     */
    void onPermissionNotPrompt(Activity activity, String[] permissions);
}
