/*
 * Answers whether a named system feature is supported. On API 29+ with AshmemSupport it asks the
 * wrapper. On API 26, 28, or 29+ without AshmemSupport it reflects on android.util.OpFeatures. Any
 * other level, such as 27, throws AppException.
 */
package compat;

import android.os.Build;

import app.compat3.AppException;
import app.reflect2.ReflectClasses;
import app.reflect2.ReflectFields;
import app.reflect2.ReflectMethods;

import com.ixlalor.inner.util.OpFeaturesWrapper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import support.AshmemSupport;

/**
 * 类说明：系统特征支持
 */
public class FeatureSupport {

    /**
     * @param feature 功能
     */
    public static boolean isFeatureSupported(String feature) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isAvailable()) {
            return OpFeaturesWrapper.isSupport(feature);
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isAvailable())
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            Class<?> cls = ReflectClasses.forName("android.util.OpFeatures");
            // The feature name must match a static int field of that class. An unknown name, or a
            // missing isSupport method, yields false rather than an error.
            Field field = ReflectFields.findFieldOfType(cls, feature, int.class);
            if (null != field) {
                int featureId = (Integer) ReflectFields.getFieldValue(field, null);
                Method method = ReflectMethods.findMethodByParams(cls, "isSupport", int[].class);
                if (null != method) {
                    // The single id is wrapped in a one-element array to fit the isSupport(int[])
                    // signature.
                    return (Boolean) ReflectMethods.invokeWithArgs(method, null, new int[]{featureId});
                }
            }
            return false;
        }
        throw new AppException("not Supported");
    }


}
