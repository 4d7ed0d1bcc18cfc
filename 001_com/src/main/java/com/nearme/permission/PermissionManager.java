/*
 * Singleton enum that checks runtime permissions and asks the system for any that are missing.
 * When a missing permission was earlier recorded as denied and the system would no longer show a
 * rationale for it, the missing permissions go to a registered handler instead. Denial marks live
 * in private SharedPreferences keyed by the permission string; setPermissionDenied writes them and
 * isPermissionDenied reads them.
 */
package com.nearme.permission;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.nearme.ComponentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Permission Manager
 */

public enum PermissionManager implements IPermissionService {
    INSTANCE;

    private static final String LOG_TAG = "permission";
    private static final String PREF_NAME = "pref.framework.permission";
    private static final int DEFAULT_REQUEST_CODE = 1;

    PermissionDeniedHandler permissionHandler;

    public static IPermissionService getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean checkAndRequestPermissions(Activity activity, String[] permissions, int requestCode) {
        // A null or destroyed activity returns false without checking or requesting anything.
        if (activity == null || activity.isDestroyed()) {
            return false;
        }

        List<String> deniedPermissionList = new ArrayList<>();
        boolean hasPermissionNotPrompted = false;
        for (String permission : permissions) {
            int result = ContextCompat.checkSelfPermission(activity, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                deniedPermissionList.add(permission);
                // One permission in this state is enough to send the whole missing list to the
                // handler instead of the system request.
                if (isPermissionDenied(activity, permission) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    hasPermissionNotPrompted = true;
                }
            }
        }

        // Returns false whenever any permission is missing, whichever path runs. With no handler
        // set and a not-prompted permission, nothing is shown at all. An empty permissions array
        // returns true.
        if (deniedPermissionList.size() > 0) {
            String[] deniedPermissions = deniedPermissionList.toArray(new String[0]);
            if (hasPermissionNotPrompted) {
                if (permissionHandler != null) {
                    ComponentManager.getInstance().getLogService().d(LOG_TAG, "onPermissionNotPrompt:" + Arrays.toString(deniedPermissions));
                    permissionHandler.onPermissionNotPrompt(activity, deniedPermissions);
                }
            } else {
                ActivityCompat.requestPermissions(activity, deniedPermissions, requestCode);
            }
            return false;
        }
        return true;
    }

    @Override
    public boolean checkAndRequestPermissions(Activity activity, String[] permissions) {
        return checkAndRequestPermissions(activity, permissions, DEFAULT_REQUEST_CODE);
    }

    @Override
    public void setPermissionDenied(Context context, String permission, boolean denied) {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        sp.edit().putBoolean(permission, denied).apply();
    }

    @Override
    public void setPermissionHandler(PermissionDeniedHandler handler) {
        this.permissionHandler = handler;
    }

    private boolean isPermissionDenied(Context context, String permission) {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // A permission that was never marked defaults to not denied.
        return sp.getBoolean(permission, false);
    }
}
