/*
 * Reads and writes the animator duration scale through ValueAnimator's static getDurationScale and
 * setDurationScale. It uses ValueAnimatorWrapper on API 29 and up when
 * AshmemSupport.isSupported(), and reflection with a null receiver on API 29 and up without it or
 * on API 28 or 26. Any other level throws AppException.
 */
package com.ixlalor.compat.app;

import android.animation.ValueAnimator;
import android.os.Build;

import app.compat3.AppException;
import app.reflect2.ReflectMethods;
import com.ixlalor.inner.animation.ValueAnimatorWrapper;
import support.AshmemSupport;

import java.lang.reflect.Method;

public class ValueAnimatorCompat {
    public static float getDurationScale() {
        int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel >= Build.VERSION_CODES.Q && AshmemSupport.isSupported())
        {
            return ValueAnimatorWrapper.getDurationScale();
        }
        else if (apiLevel >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported() || apiLevel == Build.VERSION_CODES.P || apiLevel == Build.VERSION_CODES.O)
        {
            Method method = ReflectMethods.findMethod(ValueAnimator.class, "getDurationScale");
            Object aObject = ReflectMethods.invokeNoArgs(method, null);
            // The cast unboxes a Float from the reflective result. A null result throws
            // NullPointerException here.
            return (float)aObject;
        }else
        {

            throw new AppException("not Supported");
        }
    }

    public static void setDurationScale(float f) {

        int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel >= Build.VERSION_CODES.Q && AshmemSupport.isSupported())
        {
            ValueAnimatorWrapper.setDurationScale(f);
        } else if (apiLevel >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported() || apiLevel == Build.VERSION_CODES.P || apiLevel == Build.VERSION_CODES.O)
        {
            Method method = ReflectMethods.findMethodByParams(ValueAnimator.class,"setDurationScale",float.class);
            // The lookup names float.class, the primitive parameter type, and the null receiver
            // makes this a static call.
            ReflectMethods.invokeWithArgs(method, null, f);
        } else
        {
            throw new AppException("not Supported");
        }
    }

}
