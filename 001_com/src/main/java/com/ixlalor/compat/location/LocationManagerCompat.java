/*
 * Turns location on or off for a given user through the hidden LocationManager method. It calls
 * LocationManagerWrapper on API 29 and up with AshmemSupport support, and uses reflection on API
 * 29 and up without it, API 28 or API 26. Any other level throws AppException. It also exposes the
 * settings action string for location mode changes.
 */
package com.ixlalor.compat.location;

import annotation.NonNull;

import android.location.LocationManager;
import android.os.Build;
import android.os.UserHandle;

import com.ixlalor.inner.location.LocationManagerWrapper;

import app.compat3.AppException;
import app.reflect2.ReflectMethods;
import support.AshmemSupport;

public class LocationManagerCompat {
    /**
     * Both branches of the static block assign the same action string, so the value is set at
     * class load and does not depend on the platform check.
     */
    public static String MODE_CHANGING_ACTION;
    static {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            MODE_CHANGING_ACTION = "com.android.settings.location.MODE_CHANGING";
        }else  {
            MODE_CHANGING_ACTION = "com.android.settings.location.MODE_CHANGING";
        }
    }

    public static void setLocationEnabledForUser(@NonNull LocationManager locationManager, boolean enabled, @NonNull UserHandle userHandle) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            LocationManagerWrapper.setLocationEnabledForUser(locationManager,enabled,userHandle);
        }else if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()) || Build.VERSION.SDK_INT ==Build.VERSION_CODES.P || Build.VERSION.SDK_INT ==Build.VERSION_CODES.O ) {
            // The method is matched by name with boolean and UserHandle parameters, in that order.
            ReflectMethods.invokeWithArgs(ReflectMethods.findMethodByParams(LocationManager.class,"setLocationEnabledForUser",boolean.class,UserHandle.class), locationManager,enabled,userHandle);
        }else throw new AppException("not Supported");
    }

}
