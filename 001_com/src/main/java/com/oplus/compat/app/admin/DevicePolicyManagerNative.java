/*
 * Wraps one privileged call. It builds an Epona request naming the platform DevicePolicyManager
 * component and its removeActiveAdmin action, then runs it synchronously, turning any throwable
 * into UnSupportedApiVersionException.
 */
package com.oplus.compat.app.admin;

import annotations.RequiresApiLevel;

import android.content.ComponentName;

import com.oplus.compat.annotation.PrivilegedApi;
import com.oplus.compat.utils.util.UnSupportedApiVersionException;
import com.oplus.compat.utils.util.VersionUtils;
import com.oplus.epona.Epona;
import com.oplus.epona.Request;

public class DevicePolicyManagerNative {
    /**
     * Set as the request's component name so Epona routes the call to the device policy component.
     */
    private static final String COMPONENT_NAME = "android.app.admin.DevicePolicyManager";

    /**
     * Removes an active device admin component. Does nothing before Android R.
     *
     * @param adminReceiver         The name of the admin component to remove.
     */
    @PrivilegedApi
    @RequiresApiLevel(api = 30)
    public static void removeActiveAdmin(ComponentName adminReceiver) throws UnSupportedApiVersionException {
        try {
            // When this check is false, the method returns without sending anything and without
            // throwing.
            if (VersionUtils.isR()) {
                Request request = new Request.Builder()
                        .setComponentName(COMPONENT_NAME)
                        .setActionName("removeActiveAdmin")
                        .withParcelable("component", adminReceiver)
                        .build();
                Epona.newCall(request).execute();
            }
            return;
        } catch (Throwable e) {
            // Catching Throwable means errors from building or executing the request all reach
            // callers as this one checked exception.
            throw new UnSupportedApiVersionException(e);
        }
    }
}
