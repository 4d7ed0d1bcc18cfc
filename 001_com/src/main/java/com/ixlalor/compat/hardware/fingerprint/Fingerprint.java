/*
 * Wraps one fingerprint record so callers get the same type however the platform is reached. On
 * API 29 and up with AshmemSupport reporting support, it holds a FingerprintWrapper. On API 29 and
 * up without that support, API 28 or API 26, it holds a platform
 * android.hardware.fingerprint.Fingerprint that is built and queried through reflection. On any
 * other level, such as 27 or below 26, delegate stays null and getBiometricId2 throws
 * AppException. The package-private getDelegate lets FingerprintManagerCompat hand the held object
 * back to the platform.
 */
package com.ixlalor.compat.hardware.fingerprint;

import android.os.Build;

import com.ixlalor.inner.hardware.fingerprint.FingerprintWrapper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.compat3.AppException;
import app.reflect2.ReflectClasses;
import app.reflect2.ReflectMethods;
import support.AshmemSupport;

public class Fingerprint {
    /**
     * Either a FingerprintWrapper or a platform Fingerprint, depending on which constructor and
     * branch set it; null when neither applied.
     */
    private Object delegate;

    public Fingerprint(CharSequence name, int groupId, int fingerId, long deviceId) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport .isSupported()) {
            delegate = new FingerprintWrapper(name,groupId,fingerId,deviceId);
        }else if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport .isSupported()) || Build.VERSION.SDK_INT ==Build.VERSION_CODES.P || Build.VERSION.SDK_INT ==Build.VERSION_CODES.O ) {
            // The hidden constructor is found by exact parameter types, so the arguments below
            // must keep this order: name, group id, finger id, device id.
            Constructor<?> constructor = ReflectClasses.getConstructor("android.hardware.fingerprint.Fingerprint", CharSequence.class,int.class,int.class,long.class);
            try {
                delegate = constructor.newInstance(name,groupId,fingerId,deviceId);
            } catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
                // A reflection failure is only printed, and construction still finishes with
                // delegate null.
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps rawFingerprint only if it is a platform Fingerprint or a FingerprintWrapper. Any other
     * object, including null, leaves delegate null.
     */
    public Fingerprint(Object rawFingerprint){
        Class<?> fingerprintClass = ReflectClasses.forName("android.hardware.fingerprint.Fingerprint");
        if(fingerprintClass.isInstance(rawFingerprint) || (rawFingerprint instanceof FingerprintWrapper)){
            delegate = rawFingerprint;
        }
    }

    Object getDelegate(){
        return delegate;
    }

    public int getBiometricId2(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport .isSupported()) {
            // If delegate is missing or holds the platform type on this branch, control falls
            // through to the AppException below.
            if(delegate != null && (delegate instanceof FingerprintWrapper)){
                return ((FingerprintWrapper) delegate).getBiometricId();
            }
        }else if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport .isSupported()) || Build.VERSION.SDK_INT ==Build.VERSION_CODES.P || Build.VERSION.SDK_INT ==Build.VERSION_CODES.O ) {
            Class<?> FingerprintClass = ReflectClasses.forName("android.hardware.fingerprint.Fingerprint");
            // The reflected getBiometricId result comes back boxed and is unboxed by the int cast.
            return (int) ReflectMethods.invokeNoArgs(ReflectMethods.findMethod(FingerprintClass,"getBiometricId"),delegate);
        }
        throw new AppException("not Supported");
    }

}
