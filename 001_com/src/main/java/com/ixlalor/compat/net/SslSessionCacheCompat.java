/*
 * Installs an SSLSessionCache into an SSLContext, delegating to SSLSessionCacheWrapper when
 * SDK_INT is at least Q and AshmemSupport.isSupported() holds. On API 28, API 26, or Q and later
 * without that support, it calls SSLSessionCache's static install method by reflection. On every
 * other level it throws AppException.
 */
package com.ixlalor.compat.net;

import android.net.SSLSessionCache;
import android.os.Build;

import app.compat3.AppException;
import app.reflect2.ReflectMethods;
import com.ixlalor.inner.net.SSLSessionCacheWrapper;
import support.AshmemSupport;

import java.lang.reflect.Method;

import javax.net.ssl.SSLContext;

public class SslSessionCacheCompat
{

    public static void install(SSLSessionCache cache, SSLContext context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            SSLSessionCacheWrapper.install(cache,context);
            return;
        }

        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || AshmemSupport.isSupported())
                && Build.VERSION.SDK_INT != Build.VERSION_CODES.P && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            throw new AppException("not Supported");
        }
        // API 28 and 26, or API 29+ without the inner API, go through reflection
        Method method = ReflectMethods
                .findMethodByParams(SSLSessionCache.class, "install",SSLSessionCache.class,SSLContext.class);
        // install is static, hence the null receiver. cache and context are passed in the order of
        // the looked-up parameter types.
        ReflectMethods.invokeWithArgs(method,null,cache,context);
    }
}
