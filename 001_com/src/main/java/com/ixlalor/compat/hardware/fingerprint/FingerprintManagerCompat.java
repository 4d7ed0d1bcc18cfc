/*
 * Static entry points for hidden FingerprintManager operations: checking enrolled fingerprints for
 * a user, removing a fingerprint, and switching the active user. Each method makes the same
 * three-way choice. API 29 and up with AshmemSupport support goes to FingerprintManagerWrapper.
 * API 29 and up without it, API 28 or API 26 call the hidden platform method by reflection. Every
 * other level throws AppException. Removal results come back through the nested RemovalCallback,
 * with each reported fingerprint rewrapped in a Fingerprint so callers never handle the raw
 * platform or wrapper type.
 */
package com.ixlalor.compat.hardware.fingerprint;

import annotation.NonNull;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import com.ixlalor.inner.hardware.fingerprint.FingerprintManagerWrapper;
import com.ixlalor.inner.hardware.fingerprint.FingerprintWrapper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import app.compat3.AppException;
import app.reflect2.ReflectClasses;
import app.reflect2.ReflectMethods;
import support.AshmemSupport;

public class FingerprintManagerCompat {
    public static boolean hasEnrolledFingerprints(FingerprintManager fingerprintManager,int userId) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport .isSupported()) {
            return FingerprintManagerWrapper.hasEnrolledFingerprints(fingerprintManager,userId);
        }else if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport .isSupported()) || Build.VERSION.SDK_INT ==Build.VERSION_CODES.P || Build.VERSION.SDK_INT ==Build.VERSION_CODES.O ) {
            // The hidden method is matched by name and a single int parameter, and its Boolean
            // result is unboxed here.
            return ((Boolean) ReflectMethods.invokeWithArgs(ReflectMethods.findMethodByParams(FingerprintManager.class,"hasEnrolledFingerprints",int.class), fingerprintManager,userId)).booleanValue();
        }else throw new AppException("not Supported");
    }



    public static void removeFingerprint(@NonNull FingerprintManager fingerprintManager,Fingerprint fp,int userId, @NonNull RemovalCallback callback) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport .isSupported()) {
            // This branch casts the delegate to FingerprintWrapper, so fp must have been built on
            // the same branch, for example with the four-argument Fingerprint constructor on API
            // 29 with support.
            FingerprintManagerWrapper.remove(fingerprintManager,(FingerprintWrapper) fp.getDelegate(),userId,new FingerprintManagerWrapper.RemovalCallbackWrapper() {
                public void handleRemovalError(FingerprintWrapper fp, int errMsgId, CharSequence errString) {
                    // The wrapper's own onRemovalError runs first, then the caller's callback gets
                    // the error with the fingerprint rewrapped.
                    super.onRemovalError(fp, errMsgId, errString);
                    callback.onRemovalError(new Fingerprint(fp),errMsgId,errString);

                }

                public void handleRemovalSucceeded(FingerprintWrapper fp, int remaining) {
                    // As with errors, the wrapper's handler runs before the caller sees the
                    // fingerprint and the remaining count.
                    super.onRemovalSucceeded(fp, remaining);
                    callback.onRemovalSucceeded(new Fingerprint(fp),remaining);
                }
            });
        }else if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport .isSupported()) || Build.VERSION.SDK_INT ==Build.VERSION_CODES.P || Build.VERSION.SDK_INT ==Build.VERSION_CODES.O ) {
            // RemovalCallback is a type nested in FingerprintManager, found by its simple name.
            Class removalCallbackClass = ReflectClasses.getInnerClass(FingerprintManager.class, "RemovalCallback");
            InvocationHandler handler = new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    // Calls are dispatched by method name only, and argument positions follow the
                    // callback: fingerprint, then error code and message, or fingerprint and
                    // remaining count.
                    if ("onRemovalError".equals(method.getName())) {
                        callback.onRemovalError(new Fingerprint(args[0]), (Integer) args[1],
                                (CharSequence) args[2]);
                    } else if ("onRemovalSucceeded".equals(method.getName())) {
                        callback.onRemovalSucceeded(new Fingerprint(args[0]), (Integer) args[1]);
                    }
                    return null;
                }
            };
            // remove is looked up with the delegate's runtime class as its first parameter type,
            // so fp must hold a non-null platform Fingerprint whose class matches the declared
            // parameter exactly.
            ReflectMethods.invokeWithArgs(
                    ReflectMethods.findMethodByParams(FingerprintManager.class, "remove", fp.getDelegate().getClass(), int.class, removalCallbackClass),
                    fingerprintManager, fp.getDelegate(), userId,
                    Proxy.newProxyInstance(removalCallbackClass.getClassLoader(), new Class[]{removalCallbackClass}, handler));
        }else throw new AppException("not Supported");

    }



    public static void setActiveUser(FingerprintManager fingerprintManager,int userId) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport .isSupported()) {
            FingerprintManagerWrapper.setActiveUser(fingerprintManager,userId);
        }else if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport .isSupported()) || Build.VERSION.SDK_INT ==Build.VERSION_CODES.P || Build.VERSION.SDK_INT ==Build.VERSION_CODES.O ) {
            ReflectMethods.invokeWithArgs(ReflectMethods.findMethodByParams(FingerprintManager.class,"setActiveUser",int.class), fingerprintManager,userId);
        }else throw new AppException("not Supported");
    }





    /**
     * Receives removal results on the caller's side; both methods do nothing by default, so
     * subclasses override only what they need.
     */
    public static abstract class RemovalCallback {
        public void onRemovalError(Fingerprint fp, int errMsgId, CharSequence errString) {

        }
        public void onRemovalSucceeded(Fingerprint fp, int remaining) {

        }
    }

}
