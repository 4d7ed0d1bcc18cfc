/*
 * Wraps android.net.NetworkStats and its Entry inner class, so callers can read per-entry values
 * through either a NetworkStatsWrapper or reflection, chosen by the same SDK and AshmemSupport
 * gate as the sibling compat classes. getValues fills a recycle entry for an index and returns a
 * new NetworkStatsEntryCompat around the result, and its getUid then reads through the matching
 * path.
 */
package com.ixlalor.compat.net;

import android.os.Build;

import app.compat3.AppException;
import app.reflect2.ReflectClasses;
import app.reflect2.ReflectMethods;
import com.ixlalor.inner.net.NetworkStatsWrapper;
import support.AshmemSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NetworkStatsCompat
{
    /**
     * At most one of these is set, by whichever constructor ran. rawStats stays null if the Object
     * passed in is not a NetworkStats.
     */
    NetworkStatsWrapper statsWrapper;
    Object rawStats;
    public final static class NetworkStatsEntryCompat {
        private Object rawEntry;
        private NetworkStatsWrapper.EntryWrapper entryWrapper;

        /**
         * These field initializers run before either constructor body, so entryClass is already
         * resolved when the isInstance check below uses it.
         */
        private Class statsClass = ReflectClasses.forName("android.net.NetworkStats");
        private Class entryClass = ReflectClasses.getInnerClass(statsClass, "Entry");

        NetworkStatsEntryCompat(NetworkStatsWrapper.EntryWrapper wrapper) {
            this.entryWrapper = wrapper;
        }

        public Object getRawEntry() {
            return rawEntry;
        }

        public NetworkStatsWrapper.EntryWrapper getEntryWrapper() {
            return entryWrapper;
        }

        public int getUid() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
                return entryWrapper.getUid();
            }

            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || AshmemSupport.isSupported())
                    && Build.VERSION.SDK_INT != Build.VERSION_CODES.P && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                throw new AppException("not Supported");
            }
            // uid is read as a public int field of rawEntry.
            try {
                Field field = entryClass.getField("uid");
                return field.getInt(rawEntry);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                // Reflection failures come out as an unchecked RuntimeException, not an
                // AppException.
                throw new RuntimeException(e);
            }
        }

        /**
         * An object that is not an Entry leaves rawEntry null.
         */
        NetworkStatsEntryCompat(Object impl) {
            if(entryClass.isInstance(impl)) {
                rawEntry = impl;
            }
        }
    }

    public NetworkStatsCompat(Object impl) {
        Class networkPolicy = ReflectClasses.forName("android.net.NetworkStats");
        if(networkPolicy.isInstance(impl)) {
            rawStats = impl;
        }
    }

    public NetworkStatsCompat(NetworkStatsWrapper impl) {
        statsWrapper = impl;
    }

    /**
     * recycle must be non-null on both paths, because its wrapper or raw entry is read before the
     * call. i is passed through unchanged.
     */
    public NetworkStatsEntryCompat getValues(int i, NetworkStatsEntryCompat recycle) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            return new NetworkStatsEntryCompat(statsWrapper.getValues(i,recycle.getEntryWrapper()));
        }

        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || AshmemSupport.isSupported())
                && Build.VERSION.SDK_INT != Build.VERSION_CODES.P && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            throw new AppException("not Supported");
        }
        // API 28 and 26, or API 29+ without the inner API, go through reflection
        Class statsClass = ReflectClasses.forName("android.net.NetworkStats");
        Class entryClass = ReflectClasses.getInnerClass(statsClass, "Entry");
        Method method = ReflectMethods.findMethodByParams(statsClass,
                "getValues",int.class,entryClass);
        Object result = ReflectMethods.invokeWithArgs(method,rawStats,i,recycle.getRawEntry());
        // The result goes through the Object constructor, which keeps it only if it is a
        // NetworkStats.Entry.
        return new NetworkStatsEntryCompat(result);

    }
}
