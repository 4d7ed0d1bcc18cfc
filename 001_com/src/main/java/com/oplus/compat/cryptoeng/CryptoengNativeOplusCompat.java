/*
 * Sends a raw byte command to the vendor cryptoeng HAL service and returns its byte reply, all
 * through reflection, so nothing here links to the HAL interface at compile time.
 * cryptoengInvokeCommand boxes the input, gets the service through getCryptoService, then calls
 * the method bound in ReflectInfo. Every failure path ends in a null return rather than an
 * exception.
 */
package com.oplus.compat.cryptoeng;

import android.util.Log;

import com.oplus.utils.reflect.RefClass;
import com.oplus.utils.reflect.ReflectMethod;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class CryptoengNativeOplusCompat {
    private static final String TAG = "CryptoengNativeOplusCom";

    private static class ReflectInfo {
        private static ReflectMethod<ArrayList<Byte>> cryptoeng_invoke_command;
        static {
            // Binds the reflective fields of this class to the HAL interface
            RefClass.load(ReflectInfo.class, "vendor.oppo.hardware.cryptoeng.V1_0.ICryptoeng");
        }
    }

    private static Object getCryptoService() {
        try {
            Class<?> cryptoClazz;
            cryptoClazz = Class.forName("vendor.oppo.hardware.cryptoeng.V1_0.ICryptoeng");
            Method declaredMethod = cryptoClazz.getMethod("getService");
            Object invoke = declaredMethod.invoke(cryptoClazz);
            return invoke;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Object initComponentName() {
        return "com.heytap.appplatform.CryptoengProvider";
    }

    /**
     * Returns null when data is null, the service is missing, the reply is null or empty, or
     * anything throws; for example, a two-byte reply yields a two-element array.
     */
    public static Object cryptoengInvokeCommand(byte[] data) {
        byte[] result = null;
        try {
            ArrayList<Byte> datas = new ArrayList<>();
            for (byte alien : data) {
                datas.add(Byte.valueOf(alien));
            }
            Object cryptoengObj = getCryptoService();
            ArrayList<Byte> ret = null;
            // ReflectInfo is first used here, so its static binding runs only once a service
            // object exists.
            if (cryptoengObj != null) {
                ret = ReflectInfo.cryptoeng_invoke_command.invoke(cryptoengObj, datas);
            }
            if (ret != null) {
                int datalen = ret.size();
                if (datalen > 0) {
                    result = new byte[datalen];
                    for (int i = 0; i < datalen; i++) {
                        result[i] = ret.get(i);
                    }
                }
            }
        } catch (Throwable t) {
            Log.e(TAG, t.toString());
        }
        return result;
    }
}
