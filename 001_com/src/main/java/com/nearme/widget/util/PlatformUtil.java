package com.nearme.widget.util;

import android.os.Build;

import java.util.regex.Pattern;

public class PlatformUtil {
    /** MTK 平台 */
    public static final int PLATFORM_MTK = 1;
    /** 高通平台 */
    public static final int PLATFORM_QCOM = 2;

    /**
     * Matches hardware strings of two characters from {@code [mt]} followed by up to 10 alphanumerics
     */
    private static final Pattern MTK_HARDWARE_PATTERN = Pattern.compile("^[mt]{2}[a-zA-Z0-9]{0,10}$");

    private static String getHardware() {
        try {
            return Build.HARDWARE;
        } catch (Exception ignore) {
            // Falls back to "0", which matches neither platform, so the type becomes 0.
            return "0";
        }

    }

    public static int getPlatformType() {

        if ("qcom".equals(getHardware())) {
            return PLATFORM_QCOM;
        } else {
            if (MTK_HARDWARE_PATTERN.matcher(getHardware()).find()) {
                return PLATFORM_MTK;
            }
        }
        // 0 means the platform is unknown.
        return 0;
    }
}
