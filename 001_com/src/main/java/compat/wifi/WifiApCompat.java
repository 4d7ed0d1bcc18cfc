/*
 * Routes soft-AP and backup calls on WifiManager through one version check that is repeated in
 * every method. On Q and newer with AshmemSupport reporting support, the call goes to
 * WifiManagerWrapper. On Q and newer without that support, or on O and P, the method is found by
 * name with ReflectMethods and invoked on the manager passed in. Any other level throws
 * AppException. The class also publishes the AP state broadcast action, its extra key and two
 * state codes as static fields, set once at class load.
 */
package compat.wifi;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;

import app.compat3.AppException;
import app.reflect2.ReflectMethods;
import com.ixlalor.inner.net.wifi.WifiManagerWrapper;
import support.AshmemSupport;

import java.lang.reflect.Method;

public class WifiApCompat {

    /**
     * These are not final, so any caller can reassign them after the static block below has set
     * them.
     */
    public static String WIFI_STATE_EXTRA;
    public static String AP_STATE_CHANGED_ACTION;
    public static int AP_STATE_FAILED;
    public static int AP_STATE_ENABLED;
    private static Method cachedSetConfigMethod;

    static {
        // Both branches assign the same four values, so the result does not depend on the version
        // check; for example, AP_STATE_ENABLED is 13 either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q&&AshmemSupport.isSupported()) {
            WIFI_STATE_EXTRA = "wifi_state";
            AP_STATE_CHANGED_ACTION = "android.net.wifi.WIFI_AP_STATE_CHANGED";
            AP_STATE_FAILED = 14;
            AP_STATE_ENABLED = 13;
        } else {
            WIFI_STATE_EXTRA = "wifi_state";
            AP_STATE_CHANGED_ACTION = "android.net.wifi.WIFI_AP_STATE_CHANGED";
            AP_STATE_FAILED = 14;
            AP_STATE_ENABLED = 13;
        }
    }


    /**
     * The reflective path calls the zero-argument getWifiApConfiguration on the given manager and
     * casts the result; a null result passes through the cast unchanged.
     */
    public static WifiConfiguration getApConfig(WifiManager wifiManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q&&AshmemSupport.isSupported()) {
            return WifiManagerWrapper.getWifiApConfiguration(wifiManager);
        } else if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.Q||AshmemSupport.isSupported()) && Build.VERSION.SDK_INT != Build.VERSION_CODES.P && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            throw new AppException("not Supported");
        } else {
            return (WifiConfiguration) ReflectMethods.invokeNoArgs(ReflectMethods.findMethod(WifiManager.class, "getWifiApConfiguration"), wifiManager);
        }
    }

    /**
     * Boolean results are unboxed on return, so a null from the reflective call would raise
     * NullPointerException instead of returning false.
     */
    public static boolean isDualBandSupported(WifiManager wifiManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q&&AshmemSupport.isSupported()) {
            return WifiManagerWrapper.isDualBandSupported(wifiManager);
        } else if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.Q||AshmemSupport.isSupported()) && Build.VERSION.SDK_INT != Build.VERSION_CODES.P && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            throw new AppException("not Supported");
        } else {
            return (Boolean) ReflectMethods.invokeNoArgs(ReflectMethods.findMethod(WifiManager.class, "isDualBandSupported"), wifiManager);
        }
    }

    public static boolean isWifiApEnabled(WifiManager wifiManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q&&AshmemSupport.isSupported()) {
            return WifiManagerWrapper.isWifiApEnabled(wifiManager);
        } else if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.Q||AshmemSupport.isSupported()) && Build.VERSION.SDK_INT != Build.VERSION_CODES.P && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            throw new AppException("not Supported");
        } else {
            return (Boolean) ReflectMethods.invokeNoArgs(ReflectMethods.findMethod(WifiManager.class, "isWifiApEnabled"), wifiManager);
        }
    }

    /**
     * Returns whatever byte array the chosen route yields, with no copying or checking in this
     * method.
     */
    public static byte[] retrieveBackup(WifiManager wifiManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q&&AshmemSupport.isSupported()) {
            return WifiManagerWrapper.retrieveBackupData(wifiManager);
        } else if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.Q||AshmemSupport.isSupported()) && Build.VERSION.SDK_INT != Build.VERSION_CODES.P && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            throw new AppException("not Supported");
        } else {
            return (byte[]) ReflectMethods.invokeNoArgs(ReflectMethods.findMethod(WifiManager.class, "retrieveBackupData"), wifiManager);
        }
    }

    /**
     * Unlike the getters, the reflective path passes the configuration as an argument, yet it
     * still calls findMethod with only the method name; the returned Boolean is unboxed.
     */
    public static boolean setApConfig(WifiManager wifiManager,WifiConfiguration wifiConfiguration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q&&AshmemSupport.isSupported()) {
            return com.ixlalor.inner.net.wifi.WifiManagerWrapper.setWifiApConfiguration(wifiManager,wifiConfiguration);
        } else if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.Q||AshmemSupport.isSupported()) && Build.VERSION.SDK_INT != Build.VERSION_CODES.P && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            throw new AppException("not Supported");
        } else {
            return (Boolean) ReflectMethods.invokeWithArgs(ReflectMethods.findMethod(WifiManager.class, "setWifiApConfiguration"), wifiManager,wifiConfiguration);
        }
    }
}
