/*
 * Stand-in for the device identifier SDK (identity.DeviceIds: the device's open ids UDID, OAID,
 * VAID, AAID and the IMEI), which no registry serves. Each id is made here as a random UUID when
 * first asked for and kept for the process; apps get no IMEI here, so it is empty.
 */
package identity;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DeviceIds {
    private static final Map<String, String> IDS = new HashMap<>();
    private static volatile boolean sInitialized;
    private static String sPackageName = "";

    public static void init(Context context) {
        if (context != null) {
            sPackageName = context.getPackageName();
        }
        sInitialized = true;
    }

    public static boolean isSupported() {
        return sInitialized;
    }

    public static String udid(Context context) {
        return id("UDID", "");
    }

    public static String oaid(Context context) {
        return id("OAID", "");
    }

    public static String vaid(Context context) {
        return id("VAID", context == null ? sPackageName : context.getPackageName());
    }

    public static String aaid(Context context) {
        return id("AAID", context == null ? sPackageName : context.getPackageName());
    }

    public static String imei(Context context) {
        return "";
    }

    private static String id(String kind, String pkg) {
        synchronized (IDS) {
            String key = kind + "/" + pkg;
            String id = IDS.get(key);
            if (id == null) {
                id = UUID.randomUUID().toString();
                IDS.put(key, id);
            }
            return id;
        }
    }
}
