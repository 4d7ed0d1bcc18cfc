/*
 * Turns NFC off by one of three routes, chosen from the Android API level and AshmemSupport, and
 * returns whether the adapter reported that it was disabled.
 */
package nfc;

import annotation.NonNull;

import android.nfc.NfcAdapter;
import android.os.Build;

import com.ixlalor.inner.nfc.NfcAdapterWrapper;

import app.compat3.AppException;

import app.reflect2.ReflectMethods;

import support.AshmemSupport;

public class NfcHelper {
    public static boolean disable(@NonNull NfcAdapter adapter) {
        boolean disabled;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            disabled = NfcAdapterWrapper.disable(adapter);
        } else if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || AshmemSupport.isSupported()) && Build.VERSION.SDK_INT != Build.VERSION_CODES.P && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            throw new AppException("not Supported");
        } else {
            // 通过反射调用隐藏的 NfcAdapter.disable()
            disabled = ((Boolean) ReflectMethods.invokeNoArgs(ReflectMethods.findMethod(NfcAdapter.class, "disable"), adapter)).booleanValue();
        }
        return disabled;
    }
}
