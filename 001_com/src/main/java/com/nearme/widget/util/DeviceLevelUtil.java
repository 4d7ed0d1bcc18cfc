package com.nearme.widget.util;

import android.app.ActivityManager;
import android.content.Context;

import com.nearme.common.util.AppUtil;

/**
 * The performance level of the device: {@link #LEVEL_LOW} (1) for a low-memory device, else
 * {@link #LEVEL_HIGH}.
 */
public class DeviceLevelUtil {
    public static final int LEVEL_LOW = 1;
    public static final int LEVEL_HIGH = 3;

    public static int getDeviceLevel() {
        ActivityManager am = (ActivityManager) AppUtil.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isLowRamDevice() ? LEVEL_LOW : LEVEL_HIGH;
    }
}
