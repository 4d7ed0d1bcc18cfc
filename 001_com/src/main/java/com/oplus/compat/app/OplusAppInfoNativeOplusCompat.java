package com.oplus.compat.app;

import android.os.Bundle;

import com.oplus.utils.reflect.ReflectField;
import com.oplus.utils.reflect.RefClass;
import com.oplus.utils.reflect.ReflectField;
import com.oplus.utils.reflect.ReflectField;

/**
 * Reflective access to the fields of com.color.app.ColorAppInfo.
 */
public class OplusAppInfoNativeOplusCompat {
    /**
     * The nested holder class defers binding until first use, so ColorAppInfo is looked up only
     * when one of the read methods below is called.
     */
    private static class ReflectInfo {
        /**
         * Binds the fields below to com.color.app.ColorAppInfo.
         */
        static {
            // The fields are never assigned in this file; this call must populate them, and it
            // runs before any field read because it is the class initializer.
            RefClass.load(ReflectInfo.class, "com.color.app.ColorAppInfo");
        }

        /**
         * Unlike the other fields, this one is typed HttpDnsRetryHandler; it is read through the
         * same get(Object) call.
         */
        private static ReflectField isRootActivity;
        private static ReflectField displayId;
        private static ReflectField orientation;
        private static ReflectField userId;

        private static ReflectField<String> launchedFromPackage;
        private static ReflectField<Bundle> extension;
    }

    /**
     * Reads the isRootActivity field of the given ColorAppInfo object.
     */
    public static Object initRootActivityForQ(Object oplusAppInfoNative) {
        // The boxed field value is returned as Object; callers must cast it to the field's actual
        // type.
        return ReflectInfo.isRootActivity.get(oplusAppInfoNative);
    }

    /**
     * Reads the displayId field of the given ColorAppInfo object.
     */
    public static Object initDisplayIdForQ(Object object) {
        return ReflectInfo.displayId.get(object);
    }

    /**
     * Reads the userId field of the given ColorAppInfo object.
     */
    public static Object initUserIdForQ(Object object) {
        return ReflectInfo.userId.get(object);
    }

    /**
     * Reads the orientation field of the given ColorAppInfo object.
     */
    public static Object initOrientationForQ(Object object) {
        return ReflectInfo.orientation.get(object);
    }

    /**
     * Reads the launchedFromPackage field of the given ColorAppInfo object.
     */
    public static Object initLaunchedFromPackageForQ(Object oplusAppInfoNative) {
        return ReflectInfo.launchedFromPackage.get(oplusAppInfoNative);
    }

    /**
     * Reads the extension field of the given ColorAppInfo object.
     */
    public static Object initExtensionForQ(Object oplusAppInfoNative) {
        return ReflectInfo.extension.get(oplusAppInfoNative);
    }
}
