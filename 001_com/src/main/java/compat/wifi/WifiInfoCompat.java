/*
 * Passes an SSID string to a removeDoubleQuotes routine and returns its String result. On Q and
 * newer with AshmemSupport reporting support it calls the wrapper. On Q and newer without that
 * support, or on O and P, it reflects on WifiInfo's static method with a null receiver. Every
 * other level throws AppException.
 */
package compat.wifi;

import android.net.wifi.WifiInfo;
import android.os.Build;

import app.compat3.AppException;
import app.reflect2.ReflectMethods;
import com.ixlalor.inner.net.wifi.WifiInfoWrapper;
import support.AshmemSupport;

public class WifiInfoCompat {

    public static String stripDoubleQuotes(String ssid) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q&&AshmemSupport.isSupported()) {
            return WifiInfoWrapper.removeDoubleQuotes(ssid);
        } else if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.Q||AshmemSupport.isSupported()) && Build.VERSION.SDK_INT != Build.VERSION_CODES.P && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            throw new AppException("not Supported");
        } else  {
            return (String) ReflectMethods.invokeWithArgs(ReflectMethods.findMethod(WifiInfo.class, "removeDoubleQuotes"), null, ssid);
        }
    }
}
