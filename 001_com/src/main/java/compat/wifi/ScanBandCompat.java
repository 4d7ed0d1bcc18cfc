/*
 * Tells whether an int value lies in the 2.4 GHz or 5 GHz band, choosing a route on each call. On
 * Q and newer with AshmemSupport reporting support it uses a wrapper. On Q and newer without that
 * support, or on O and P, it reflects on ScanResult's static method of the same name. Every other
 * level throws AppException.
 */
package compat.wifi;

import android.net.wifi.ScanResult;
import android.os.Build;

import app.compat3.AppException;
import app.reflect2.ReflectMethods;
import com.ixlalor.inner.net.wifi.ScanResultWapper;
import support.AshmemSupport;

public class ScanBandCompat {

    /**
     * Below Q only exactly O and P avoid the throw, so O_MR1 throws; the reflective call passes a
     * null receiver because the target is static.
     */
    public static boolean isBand24GHz(int i) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q&&AshmemSupport.isSupported()) {
            return ScanResultWapper.is24GHz(i);
        } else if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.Q||AshmemSupport.isSupported()) && Build.VERSION.SDK_INT != Build.VERSION_CODES.P && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            throw new AppException("not Supported");
        } else {
            return (Boolean) ReflectMethods.invokeWithArgs(ReflectMethods.findMethodByParams(ScanResult.class, "is24GHz", Integer.TYPE), null, i);
        }
    }

    public static boolean isBand5GHz(int i) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q&&AshmemSupport.isSupported()) {
            return ScanResultWapper.is5GHz(i);
        } else if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.Q||AshmemSupport.isSupported()) && Build.VERSION.SDK_INT != Build.VERSION_CODES.P && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            throw new AppException("not Supported");
        } else {
            return (Boolean) ReflectMethods.invokeWithArgs(ReflectMethods.findMethodByParams(ScanResult.class, "is5GHz", Integer.TYPE), null, i);
        }
    }
}
