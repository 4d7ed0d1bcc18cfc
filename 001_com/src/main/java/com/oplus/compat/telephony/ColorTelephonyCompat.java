/*
 * Calls telephony methods on ColorOSTelephonyManager through reflection and also returns the
 * related class, method and key names as string constants. Each query method first gets a manager
 * object from telephonyManagerMethod, passing a null receiver and the context. It then invokes its
 * own method on that object with the slot or subscription argument. The reflective bindings live
 * in a nested holder, so they are resolved only when one of the four query methods first uses it,
 * and the name getters never trigger that loading.
 */
package com.oplus.compat.telephony;

import android.content.Context;

import com.oplus.utils.reflect.RefClass;
import com.oplus.utils.reflect.ReflectMethod;

public class ColorTelephonyCompat {

    /**
     * Java initializes this holder the first time one of its fields is read, so the binding
     * happens lazily and only once.
     */
    private static class ColorTelephonyHolder {
        private static ReflectMethod<Object> telephonyManagerMethod;
        private static ReflectMethod<String> imeiMethod;
        private static ReflectMethod<String[]> stringArrayMethod;
        private static ReflectMethod<Boolean> imsRegisteredMethod;
        private static ReflectMethod<String> imsRegisteredResultMethod;
        private static ReflectMethod<Boolean> volteEnabledMethod;
        static {
            // Binds the fields above reflectively against ColorOSTelephonyManager.
            RefClass.load(ColorTelephonyHolder.class, "android.telephony.ColorOSTelephonyManager");
        }
    }

    public static Object getImei(Context context, int slot) {
        Object telephonyManager = ColorTelephonyHolder.telephonyManagerMethod.call(null , context);
        return ColorTelephonyHolder.imeiMethod.call(telephonyManager, slot);
    }

    public static String getImsRegisteredResult(Context context, int sub) {
        Object telephonyManager = ColorTelephonyHolder.telephonyManagerMethod.call(null, context);
        // Unlike the IMS-registered and VoLTE checks, this call passes only the subscription to
        // the manager, not the context again.
        return ColorTelephonyHolder.imsRegisteredResultMethod.call(telephonyManager, sub);
    }

    public static Object isImsRegistered(Context context, int sub) {
        Object telephonyManager = ColorTelephonyHolder.telephonyManagerMethod.call(null , context);
        return ColorTelephonyHolder.imsRegisteredMethod.call(telephonyManager , context , sub);
    }

    public static Object isVolteEnabled(Context context, int sub) {
        Object telephonyManager = ColorTelephonyHolder.telephonyManagerMethod.call(null , context);
        return ColorTelephonyHolder.volteEnabledMethod.call(telephonyManager , context , sub);
    }

    public static Object getTelephonyManagerClassName() {
        return "android.telephony.ColorOSTelephonyManager";
    }

    public static Object getImeiMethodName() {
        return "color_get_qcom_ltecdma_imei";
    }

    public static Object getImeiMethodAlias() {
        return "colorGetQcomLTECDMAImei";
    }

    public static Object getImsRegisteredMethodName() {
        return "colorIsImsRegistered";
    }

    public static Object getImsRegisteredResultKey() {
        return "color_is_ims_registered_result";
    }

    public static Object getVolteEnabledMethodName() {
        return "colorIsVolteEnabledByPlatform";
    }
}
