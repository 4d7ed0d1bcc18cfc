/*
 * Requests and releases CPU performance locks through one of two back ends, chosen on each call.
 * BoostFrameworkWrapper is used when AshmemSupport.isAvailable(); otherwise a reflective call goes
 * to an SDK class or to android.util.BoostFramework, gated by library support or API level.
 * acquireBoost checks policy and duration before locking, acquireBoostLocks forwards lock values
 * supplied by the caller, and releaseBoost undoes the lock. A call with no usable back end throws
 * AppException.
 */
package compat;

import android.os.Build;
import android.util.Log;

import app.compat3.AppException;
import app.reflect2.ReflectClasses;
import app.reflect2.ReflectMethods;

import com.ixlalor.compat.os.SystemPropertiesCompat;
import com.ixlalor.inner.util.BoostFrameworkWrapper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import support.AshmemSupport;

/**
 * 类说明：调频类
 */
public class BoostNative {

    /**
     * Read once at class load, so verbose logging follows the property value at that moment until
     * the process restarts.
     */
    private final static boolean DEBUG = "true".equals(SystemPropertiesCompat.get("persist.sys.assert.panic"));

    public static final int RESULT_OK = 0;
    /**
     * 无效的持续时间
     */
    public static final int RESULT_INVALID_DURATION = -2;
    /**
     * 无效的政策
     */
    public static final int RESULT_INVALID_POLICY = -3;
    /**
     * 例外
     */
    public static final int RESULT_EXCEPTION = -4;

    public static final int POLICY_DEFAULT = 0;
    /**
     * 最大持续时间
     */
    public static final int MAX_DURATION = 2000;
    /**
     * 没有结果
     */
    public static final int RESULT_NONE = 0;

    /**
     * 获取performance lock
     */
    public static int acquireBoost(int policy, int fps) {
        // The second argument is logged as the duration, which is how the rest of the method
        // treats it.
        if (DEBUG) {
            Log.v("OP_SUPPORT", "[BoostFrameworkNative] acquireBoostFor() : policy = " + policy);
            Log.v("OP_SUPPORT", "[BoostFrameworkNative] acquireBoostFor() : duration = " + fps);
        }

        if (AshmemSupport.isAvailable()) {
            int mResult = 0;

            // Only POLICY_DEFAULT is accepted. The checks run in order, so a bad policy is
            // reported even when the duration is also out of range.
            if (policy != POLICY_DEFAULT) {
                mResult = RESULT_INVALID_POLICY;
            } else if (fps > MAX_DURATION || fps < 0) {
                mResult = RESULT_INVALID_DURATION;
            } else {
                try {
                    if (DEBUG) {
                        Log.v("OP_SUPPORT", "[BoostFrameworkNative] Try to acquire full speed perf");
                    }
                    // Four fixed values are passed as one array together with the duration, and
                    // the array is rebuilt on every call.
                    int perfArray[] = new int[4];
                    perfArray[0] = 0x40800000;
                    perfArray[1] = 0x00000FFE;

                    perfArray[2] = 0x40800100;
                    perfArray[3] = 0x00000FFE;

                    // The wrapper's return value is not used, so the method reports RESULT_OK
                    // whenever no exception escapes.
                    BoostFrameworkWrapper.perfLockAcquire(fps, perfArray);
                } catch (Exception e) {
                    Log.e("OP_SUPPORT", "[BoostFrameworkNative] Exception " + e);
                    e.printStackTrace();
                    // Exceptions are logged and mapped to RESULT_EXCEPTION instead of reaching the
                    // caller.
                    mResult = RESULT_EXCEPTION;
                }
            }

            if (DEBUG) {
                Log.v("OP_SUPPORT", "[BoostFrameworkNative] acquireBoostFor : ret = " + mResult);
            }
            return mResult;
        } else if (com.ixlalor.sdk.upgradecenter.utils.LibraryUtils.isLibrarySupported("oplib.oneplus_sdk_utils:0.0.0")) {
            Class cls = ReflectClasses.forName("com.ixlalor.sdk.utils.OpBoostFramework");
            Method method = ReflectMethods.findMethodByParams(cls, "acquireBoostFor", int.class, int.class);
            // This path skips the local policy and duration checks and returns whatever the
            // reflected static method gives.
            return (Integer) ReflectMethods.invokeWithArgs(method, null, policy, fps);
        } else {
            throw new AppException("not Supported");
        }
    }

    /**
     * Passes the caller's lock values through without validation. On API 29+ with AshmemSupport it
     * uses the wrapper; on API 26, 28, or 29+ without AshmemSupport it builds a new
     * android.util.BoostFramework by reflection on each call. API 27 matches neither branch and
     * throws.
     */
    public static int acquireBoostLocks(int policy, int... perfLocks) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isAvailable()) {
            return BoostFrameworkWrapper.perfLockAcquire(policy, perfLocks);
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isAvailable())
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            Class cls = ReflectClasses.forName("android.util.BoostFramework");

            Constructor<?> cs = ReflectClasses.getConstructor("android.util.BoostFramework");
            Object instance;
            try {
                instance = cs.newInstance();
            } catch (ReflectiveOperationException e) {
                // Constructor failures are rethrown as AppException carrying only the exception's
                // text.
                throw new AppException(e.toString());
            }
            Method method = ReflectMethods.findMethodByParams(cls, "perfLockAcquire", int.class, int[].class);
            return (Integer) ReflectMethods.invokeWithArgs(method, instance, policy, perfLocks);
        } else {
            throw new AppException("not Supported");
        }
    }

    /**
     * 释放performance lock
     */
    public static int releaseBoost() {
        if (DEBUG) {
            Log.v("OP_SUPPORT", "[BoostFrameworkNative] releaseBoost");
        }

        if (AshmemSupport.isAvailable()) {
            int mResult;
            try {
                mResult = BoostFrameworkWrapper.perfLockRelease();
            } catch (Exception e) {
                Log.e("OP_SUPPORT", "[BoostFrameworkNative] Exception " + e);
                e.printStackTrace();
                // -4 equals RESULT_EXCEPTION.
                mResult = -4;
            }
            return mResult;
        } else if (com.ixlalor.sdk.upgradecenter.utils.LibraryUtils.isLibrarySupported("oplib.oneplus_sdk_utils:0.0.0")) {
            Class cls = ReflectClasses.forName("com.ixlalor.sdk.utils.OpBoostFramework");
            Method method = ReflectMethods.findMethod(cls, "releaseBoost");
            // A static call with no arguments; its int result is returned unchanged.
            return (Integer) ReflectMethods.invokeNoArgs(method, null);
        }
        throw new AppException("not Supported");
    }

}
