/*
 * Closes a network stats session held by an ExposureEvent. On the wrapper path it passes the
 * event's session wrapper to TrafficStatsWrapper; otherwise it passes the event's raw session
 * object to TrafficStats.closeQuietly, found by reflection. The version gate matches the sibling
 * compat classes and throws AppException on unsupported levels.
 */
package com.ixlalor.compat.net;

import android.net.TrafficStats;
import android.os.Build;

import app.compat3.AppException;
import app.reflect2.ReflectClasses;
import app.reflect2.ReflectMethods;
import com.ixlalor.inner.net.TrafficStatsWrapper;
import support.AshmemSupport;

import java.lang.reflect.Method;

public class TrafficStatsCompat
{
    public static void closeQuietly(ExposureEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            TrafficStatsWrapper.closeQuietly(event.getSessionWrapper());
            return;
        }

        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || AshmemSupport.isSupported())
                && Build.VERSION.SDK_INT != Build.VERSION_CODES.P && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            throw new AppException("not Supported");
        }
        // API 28 and 26, or API 29+ without the inner API, go through reflection
        Class iNetwortStatsSessionClass = ReflectClasses.forName("android.net.INetworkStatsSession");
        Method method = ReflectMethods
                .findMethodByParams(TrafficStats.class, "closeQuietly",iNetwortStatsSessionClass);
        // This is a static call, so the receiver is null. event must be non-null on either path,
        // because an accessor is called on it.
        ReflectMethods.invokeWithArgs(method,null,event.getRawSession());
    }
}
