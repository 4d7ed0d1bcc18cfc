/*
 * Caches device identifier strings in static fields, fetching each one from DeviceIds the first
 * time it is asked for and again whenever the cached value is still empty. Every getter and
 * isSupported first makes sure DeviceIds.init has run, through ensureInit, so callers need no
 * separate setup step. getUserAgentId builds its string from two of these cached getters.
 */
package app.device;

import android.content.Context;
import android.text.TextUtils;

import identity.DeviceIds;

public class DeviceInfoCache {
    private static String imei = "";
    private static String oaid = "";
    private static String vaid = "";
    private static String aaid = "";
    private static String udid = "";
    private static final Object LOCK = new Object();
    private static boolean initialized = false;

    private static void initIfNeeded(Context context) {
        if (!initialized) {
            ensureInit(context);
        }
    }

    public static String getUdid(Context context) {
        initIfNeeded(context);
        // An empty result is not kept as an answer: the next call asks DeviceIds again, so an
        // identifier that was unavailable earlier can still be picked up later.
        if (TextUtils.isEmpty(udid)) {
            udid = DeviceIds.udid(context);
        }

        return udid;
    }

    public static String getAaid(Context context) {
        initIfNeeded(context);
        if (TextUtils.isEmpty(aaid)) {
            aaid = DeviceIds.aaid(context);
        }

        return aaid;
    }

    public static String getImei(Context context) {
        initIfNeeded(context);
        if (TextUtils.isEmpty(imei)) {
            imei = DeviceIds.imei(context);
        }

        return imei;
    }

    public static String getVaid(Context context) {
        initIfNeeded(context);
        if (TextUtils.isEmpty(vaid)) {
            vaid = DeviceIds.vaid(context);
        }

        return vaid;
    }

    public static String getUserAgentId(Context context) {
        StringBuilder sb = new StringBuilder();
        // Example: oaid "A" and imei "B" give "//A/B".
        sb.append("//").append(getOaid(context)).append("/").append(getImei(context));
        return sb.toString();
    }

    public static String getOaid(Context context) {
        initIfNeeded(context);
        if (TextUtils.isEmpty(oaid)) {
            oaid = DeviceIds.oaid(context);
        }

        return oaid;
    }

    /**
     * The flag is tested before taking LOCK so that later calls skip the lock, and again inside it
     * so that a caller that waited on LOCK does not repeat DeviceIds.init.
     */
    public static void ensureInit(Context context) {
        if (!initialized) {
            synchronized(LOCK) {
                if (!initialized) {
                    DeviceIds.init(context);
                    initialized = true;
                }
            }
        }

    }

    public static boolean isSupported(Context context) {
        initIfNeeded(context);
        return DeviceIds.isSupported();
    }
}
