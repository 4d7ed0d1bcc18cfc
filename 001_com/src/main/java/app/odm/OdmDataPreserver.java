/*
 * Passes an app's package name and two string maps to a device-manager preserveAppData call,
 * choosing the route by Android version. On Q and later with AshmemSupport available it calls the
 * injector wrapper directly. On O through P, or on Q and later without that support, it reaches
 * the same operation by reflection.
 */
package app.odm;

import android.content.Context;
import android.os.Build;

import app.compat3.AppException;
import app.reflect2.ReflectClasses;
import app.reflect2.ReflectMethods;

import com.ixlalor.inner.odm.OpDeviceManagerInjectorWrapper;

import java.lang.reflect.Method;
import java.util.Map;

import support.AshmemSupport;

public class OdmDataPreserver {

    public static void preserveAppData(Context context, String pkgName, Map<String, String> verdors, Map<String, String> others) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            OpDeviceManagerInjectorWrapper.preserveAppData(context, pkgName, verdors, others);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported() ||
                Build.VERSION.SDK_INT == Build.VERSION_CODES.P ||
                Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 ||
                Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // The class and both methods are looked up again on every call; nothing is cached
            // between calls.
            Class<?> clazz = ReflectClasses.forName("net.oneplus.odm.OpDeviceManagerInjector");
            Method instanceMethod = ReflectMethods.findMethod(clazz, "getInstance");
            // getInstance is invoked with a null receiver, as a static method.
            Object instance = ReflectMethods.invokeNoArgs(instanceMethod, null);
            Method preserveAppDataMethod = ReflectMethods.findMethodByParams(clazz, "preserveAppData", Context.class, String.class, Map.class, Map.class);
            ReflectMethods.invokeWithArgs(preserveAppDataMethod, instance, context, pkgName, verdors, others);
        } else {
            // Reached only below Android O, since every level from O upward matches one of the
            // branches above.
            throw new AppException("not Supported");
        }
    }

}
