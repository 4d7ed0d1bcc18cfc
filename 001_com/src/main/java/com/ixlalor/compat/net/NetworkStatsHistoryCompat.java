/*
 * Gives access to an android.net.NetworkStatsHistory and its Entry, through a
 * NetworkStatsHistoryWrapper or through reflection, chosen by the shared SDK and AshmemSupport
 * gate. getValues asks the history for values over a start-to-end range at time now, filling a
 * recycle entry. It returns a HistoryEntryCompat whose rx and tx byte getters then read through
 * the same path.
 */
package com.ixlalor.compat.net;

import android.os.Build;

import app.compat3.AppException;
import app.reflect2.ReflectClasses;
import app.reflect2.ReflectMethods;
import com.ixlalor.inner.net.NetworkStatsHistoryWrapper;
import support.AshmemSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NetworkStatsHistoryCompat
{
    /**
     * At most one of these is set, by whichever constructor ran.
     */
    NetworkStatsHistoryWrapper historyWrapper;
    Object rawHistory;

    /**
     * Assigned in the static block below, where both branches give the same pair, so callers
     * always see 2 and 8.
     */
    public static int RX_FIELD;
    public static int TX_FIELD;

    static {
        // Same values on every version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            RX_FIELD = 2;
            TX_FIELD = 8;

        } else {
            RX_FIELD = 2;
            TX_FIELD = 8;
        }
    }
    public NetworkStatsHistoryCompat(Object impl) {
        Class networkStatsHistory = ReflectClasses.forName("android.net.NetworkStatsHistory");
        if(networkStatsHistory.isInstance(impl)) {
            rawHistory = impl;
        }
    }

    public NetworkStatsHistoryCompat(NetworkStatsHistoryWrapper impl) {
        historyWrapper = impl;
    }

    /**
     * start, end and now are passed unchanged to the underlying getValues. recycle must be
     * non-null, because its wrapper or raw entry is read first.
     */
    public HistoryEntryCompat getValues(long start,long end,long now,HistoryEntryCompat recycle) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            return new HistoryEntryCompat(historyWrapper.getValues(start, end, now,recycle.getEntryWrapper()));
        }

        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || AshmemSupport.isSupported())
                && Build.VERSION.SDK_INT != Build.VERSION_CODES.P && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            throw new AppException("not Supported");
        }
        // API 28 and 26, or API 29+ without the inner API, go through reflection
        Class networkStatsHistoryClazz = ReflectClasses.forName("android.net.NetworkStatsHistory");
        Class entryClass = ReflectClasses.getInnerClass(networkStatsHistoryClazz, "Entry");
        Method method = ReflectMethods.findMethodByParams(networkStatsHistoryClazz,
            "getValues",long.class,long.class,long.class,entryClass);
        Object result = ReflectMethods.invokeWithArgs(method,rawHistory,start, end, now,recycle.getRawEntry());
        // The result goes through the Object constructor of HistoryEntryCompat, which stores it
        // without any type check.
        return new HistoryEntryCompat(result);

    }

    public final static class HistoryEntryCompat {
        private Object rawEntry;
        private NetworkStatsHistoryWrapper.EntryWrapper entryWrapper;
        /**
         * These are resolved per instance as field initializers; readLongField depends on
         * entryClass being set.
         */
        private Class historyClass = ReflectClasses.forName("android.net.NetworkStatsHistory");
        private Class entryClass = ReflectClasses.getInnerClass(historyClass, "Entry");
        HistoryEntryCompat(NetworkStatsHistoryWrapper.EntryWrapper wrapper) {
            this.entryWrapper = wrapper;
        }

        public Object getRawEntry() {
            return rawEntry;
        }

        public NetworkStatsHistoryWrapper.EntryWrapper getEntryWrapper() {
            return entryWrapper;
        }

        public long getRxBytes() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
                return entryWrapper.getRxBytes();
            }

            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || AshmemSupport.isSupported())
                    && Build.VERSION.SDK_INT != Build.VERSION_CODES.P && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                throw new AppException("not Supported");
            }
            // rxBytes is read as a public field on rawEntry.
            return readLongField("rxBytes");
        }

        public long getTxBytes() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
                return entryWrapper.getTxBytes();
            }

            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || AshmemSupport.isSupported())
                    && Build.VERSION.SDK_INT != Build.VERSION_CODES.P && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                throw new AppException("not Supported");
            }
            return readLongField("txBytes");
        }

        /**
         * Shared by both byte getters. It looks up a public long field on Entry by name and reads
         * it from rawEntry, turning lookup or access errors into a RuntimeException.
         */
        private long readLongField(String name) {
            try {
                Field field = entryClass.getField(name);
                return field.getLong(rawEntry);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }

        /**
         * Unlike the other Object constructors in these classes, this one stores rawEntry with no
         * isInstance check.
         */
        HistoryEntryCompat(Object rawEntry) {
            this.rawEntry = rawEntry;
        }
    }

}
