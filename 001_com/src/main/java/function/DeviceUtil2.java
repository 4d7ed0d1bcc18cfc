package function;

import android.os.SystemProperties;

/**
 * Device switches that the app-list code and LogUtil2 read from system properties.
 */
public class DeviceUtil2 {

    /** The QE log switch, the property the other modules read for their debug logs. */
    private static final String KEY_QE_LOG = "persist.sys.assert.panic";

    /** The QE log switch on MTK platforms. */
    private static final String KEY_QE_LOG_MTK = "persist.sys.assert.panic.mtk";

    /** Set on devices whose cold boot level is fixed instead of taken from the white list. */
    private static final String KEY_FIXED_COLD_BOOT_LEVEL = "persist.sys.games.fixed_cold_boot_level";

    private DeviceUtil2() {
    }

    public static boolean isQeLogOn() {
        return SystemProperties.getBoolean(KEY_QE_LOG, false);
    }

    public static boolean isQeLogOnMtk() {
        return SystemProperties.getBoolean(KEY_QE_LOG_MTK, false);
    }

    public static boolean isFixedColdBootLevel() {
        return SystemProperties.getBoolean(KEY_FIXED_COLD_BOOT_LEVEL, false);
    }
}
