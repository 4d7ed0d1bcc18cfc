package com.nearme.permission;

import android.app.Activity;
import android.content.Context;

import annotation.Exported;

/**
 * Module Interface - Permission
 */
@Exported
public interface IPermissionService {

    /**
     * Checks the given {@code permissions} and requests the permissions that are not granted
     * if exist. This method checks permissions with the result-code 1.
     * @param activity activity trying to check the permissions.
     * @param permissions a list of permissions that need be checked.
     * @return true if all permissions are granted, false otherwise.
     */
    boolean checkAndRequestPermissions(Activity activity, String[] permissions);

    /**
     * Checks the given {@code permissions} and requests the permissions that are not granted
     * if exist. This method checks permissions with the given {@code requestCode}.
     *
     * @param activity activity trying to check the permissions.
     * @param permissions a list of permissions that need be checked.
     * @param requestCode request-code for checking permissions
     * @return true if all permissions are granted, false otherwise.
     */
    boolean checkAndRequestPermissions(Activity activity, String[] permissions, int requestCode);

    /**
     * Sets a permission handler to handler requests that do not prompt dialog for applying
     * for permissions.
     *
     * @see PermissionDeniedHandler
     * @param handler the permission handler.
     */
    void setPermissionHandler(PermissionDeniedHandler handler);

    /**
     * Marks if a permission has been denied by permission user.
     * This status of a permission will be used in the method {@link PermissionManager#checkAndRequestPermissions}.
     * @param context context used to for SharedPreferences.
     * @param permission permission
     * @param denied if a permission has been denied by permission user.
     */
    void setPermissionDenied(Context context, String permission, boolean denied);
}
