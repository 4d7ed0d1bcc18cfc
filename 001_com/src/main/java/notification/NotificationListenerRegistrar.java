/*
 * Registers or unregisters a NotificationListenerService as a system listener, choosing the route
 * by SDK level. On Q and later with ashmem support it delegates to
 * NotificationListenerServiceWrapper. On Q and later without that support, and on O, O_MR1 and P,
 * it calls the service's own method found by reflection. Anything older throws AppException.
 */
package notification;

import annotation.NonNull;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.RemoteException;
import android.service.notification.NotificationListenerService;

import com.ixlalor.inner.service.notification.NotificationListenerServiceWrapper;

import support.AshmemSupport;

import java.lang.reflect.Method;

import app.reflect2.ReflectMethods;

import app.compat3.AppException;

public class NotificationListenerRegistrar {

    /**
     * Register NotificationListenerService as system service
     *
     * @param listener     the listener service to be register
     * @param context      use for package context
     * @param component    component name of the listener
     * @param currentUser  user id to register the listener for
     */
    public static void registerAsSystemService(@NonNull NotificationListenerService listener,
                                               Context context,
                                               ComponentName component, int currentUser)
            throws RemoteException {
        int systemVersion = Build.VERSION.SDK_INT;
        // Since && binds tighter than ||, the else-if reads as (Q or later without ashmem) or P or
        // O_MR1 or O, that is, API 26 to 28 plus unsupported Q and later.
        if (systemVersion >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            NotificationListenerServiceWrapper.registerAsSystemService(listener, context, component, currentUser);
        } else if (systemVersion >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()
                || systemVersion == Build.VERSION_CODES.P
                || systemVersion == Build.VERSION_CODES.O_MR1 || systemVersion == Build.VERSION_CODES.O) {
            // Looked up by name and the parameter types Context, ComponentName and int, so the
            // target's parameter list must match those three types.
            Method registerAsSystemService = ReflectMethods.findMethodByParams(NotificationListenerService.class, "registerAsSystemService", Context.class, ComponentName.class, int.class);
            ReflectMethods.invokeWithArgs(registerAsSystemService, listener, context, component, currentUser);
        } else {
            // Reached only below API 26; for example, SDK 25 falls through both branches.
            throw new AppException("not Supported");
        }
    }

    /**
     * Unregister NotificationListenerService as system service
     */
    public static void unregisterAsSystemService(
            @NonNull NotificationListenerService listener)
            throws RemoteException {

        int systemVersion = Build.VERSION.SDK_INT;
        if (systemVersion >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            NotificationListenerServiceWrapper.unregisterAsSystemService(listener);
        } else if (systemVersion >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()
                || systemVersion == Build.VERSION_CODES.P
                || systemVersion == Build.VERSION_CODES.O_MR1 || systemVersion == Build.VERSION_CODES.O) {
            // Looked up by name only, then invoked on the listener with no arguments.
            Method objectNameMethod = ReflectMethods.findMethod(NotificationListenerService.class, "unregisterAsSystemService");
            ReflectMethods.invokeNoArgs(objectNameMethod, listener);
        } else {
            throw new AppException("not Supported");
        }

    }
}
