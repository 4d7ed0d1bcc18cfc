/*
 * Deprecated, version-gated entry points for reading and writing the SIM number of a
 * WifiEnterpriseConfig. Each public method first checks the running Android release and only on Q
 * passes through a private helper to WifiEnterpriseConfigNativeOplusCompat; on R and on every
 * other release it throws UnSupportedApiVersionException instead.
 */
package com.oplus.compat.net.wifi;

import annotation.RequiresApiLevel;

import android.net.wifi.WifiEnterpriseConfig;

import com.oplus.compat.utils.util.UnSupportedApiVersionException;
import com.oplus.compat.utils.util.VersionUtils;

import app.annotation.MethodAnnotation;

/**
 * @hide
 */
@Deprecated
public class WifiEnterpriseConfigNative {

    /**
     * Private constructor: the class exposes only static methods.
     */
    private WifiEnterpriseConfigNative() {
    }

    /**
     * @see WifiEnterpriseConfigNativeOplusCompat#getSimNumCompat(WifiEnterpriseConfig)
     * @deprecated unsupported in android R
     */
    @Deprecated
    @RequiresApiLevel(api = 29)
    public static String getSimNum(WifiEnterpriseConfig wifiEnterpriseConfig) throws UnSupportedApiVersionException {
        // R is tested first so that it gets its own message; any other release that is not Q
        // reaches the message-less exception below.
        if (VersionUtils.isR()) {
            throw new UnSupportedApiVersionException("not supported in R");
        }

        if (VersionUtils.isQ()) {
            // The compat layer returns Object, which is cast to String here; a value of any other
            // type would fail with ClassCastException.
            return (String) getSimNumCompat(wifiEnterpriseConfig);
        } else {
            throw new UnSupportedApiVersionException();
        }
    }

    /**
     * @see WifiEnterpriseConfigNativeOplusCompat#getSimNumCompat(WifiEnterpriseConfig)
     */
    @MethodAnnotation
    private static Object getSimNumCompat(WifiEnterpriseConfig wifiEnterpriseConfig) {
        // The private helper keeps the only reference to the compat class inside a single
        // annotated method.
        return WifiEnterpriseConfigNativeOplusCompat.getSimNumCompat(wifiEnterpriseConfig);
    }

    /**
     * @see WifiEnterpriseConfigNativeOplusCompat#setSimNumCompat(WifiEnterpriseConfig, int)
     * @deprecated unsupported in android R
     */
    @Deprecated
    @RequiresApiLevel(api = 29)
    public static void setSimNum(WifiEnterpriseConfig wifiEnterpriseConfig, int simNum)
            throws UnSupportedApiVersionException {
        // Same gate as the getter: the R message first, then Q is the only release that reaches
        // the setter call.
        if (VersionUtils.isR()) {
            throw new UnSupportedApiVersionException("not supported in R");
        }

        if (VersionUtils.isQ()) {
            setSimNumCompat(wifiEnterpriseConfig, simNum);
        } else {
            throw new UnSupportedApiVersionException();
        }
    }

    /**
     * @see WifiEnterpriseConfigNativeOplusCompat#setSimNumCompat(WifiEnterpriseConfig, int)
     */
    @MethodAnnotation
    private static void setSimNumCompat(WifiEnterpriseConfig wifiEnterpriseConfig, int simNum) {
        WifiEnterpriseConfigNativeOplusCompat.setSimNumCompat(wifiEnterpriseConfig, simNum);
    }
}
