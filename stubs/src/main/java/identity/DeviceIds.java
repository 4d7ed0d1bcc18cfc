/*
 * Stand-in for the device's open identifier service (the vendor SDK that reads UDID/OAID/VAID/AAID
 * from the system's identifier provider). This machine has no such provider: init records that
 * it ran, isSupported answers false and every identifier is empty, as on a device without one.
 */
package identity;

import android.content.Context;

public final class DeviceIds {
    private static volatile boolean initialized;

    private DeviceIds() {
    }

    public static void init(Context context) {
        initialized = context != null;
    }

    public static boolean isSupported() {
        return false;
    }

    public static String udid(Context context) {
        return "";
    }

    public static String oaid(Context context) {
        return "";
    }

    public static String vaid(Context context) {
        return "";
    }

    public static String aaid(Context context) {
        return "";
    }

    public static String imei(Context context) {
        return "";
    }
}
