/*
 * Static accessors read and write extra fields of a Configuration, and most of them forward
 * straight to ConfigurationWrapper. Only getFlipFontNCompat uses reflection instead. Two nested
 * holder classes bind ReflectField handles by name, one against Configuration and one against the
 * named extra-configuration class. The read chains them: from the Configuration into its
 * extra-configuration object, then into that object's flip-font field.
 */
package com.oplus.compat.content.res;

import android.content.res.Configuration;

import com.color.inner.content.res.ConfigurationWrapper;
import com.oplus.utils.reflect.RefClass;
import com.oplus.utils.reflect.ReflectField;
import com.oplus.utils.reflect.ReflectField;

public class ConfigurationNativeOplusCompat {

    // Fields are bound reflectively by name from the given class name.
    private static class ReflectExtraConfigurationTypeInfo {
        /**
         * Java runs the holder's static block only when the holder is first used, so this handle
         * is bound on the first getFlipFontNCompat call.
         */
        private static ReflectField mFlipFont;

        static {
            RefClass.load(ReflectExtraConfigurationTypeInfo.class, "oppo.content.res.OppoExtraConfiguration");
        }
    }

    // Fields are bound reflectively by name from Configuration.
    private static class ReflectInfo {
        /**
         * Holds the Configuration's extra-configuration object, which is the target that mFlipFont
         * is read from.
         */
        private static ReflectField<Object> mOppoExtraConfiguration;

        static {
            RefClass.load(ReflectInfo.class, Configuration.class);
        }
    }

    public static Object getAccessibleChangedCompat(Configuration receiver) {
        return ConfigurationWrapper.getAccessibleChanged(receiver);
    }

    public static Object getFlipFontNCompat(Configuration receiver) {
        // The receiver's extra-configuration object is fetched first, and mFlipFont is read from
        // that object, not from the Configuration; getFlipFontQCompat asks ConfigurationWrapper
        // instead.
        return ReflectExtraConfigurationTypeInfo.mFlipFont.get(ReflectInfo.mOppoExtraConfiguration.get(receiver));
    }

    public static Object getFlipFontQCompat(Configuration receiver) {
        return ConfigurationWrapper.getFlipFont(receiver);
    }

    public static Object getThemeChangedCompat(Configuration receiver) {
        return ConfigurationWrapper.getThemeChanged(receiver);
    }

    public static Object getThemeChangedFlagsCompat(Configuration receiver) {
        return ConfigurationWrapper.getThemeChangedFlags(receiver);
    }

    public static Object getUxIconConfigCompat(Configuration receiver) {
        return ConfigurationWrapper.getUxIconConfig(receiver);
    }

    public static void setAccessibleChangedCompat(Configuration receiver, int v) {
        ConfigurationWrapper.setAccessibleChanged(receiver, v);
    }

    public static void setThemeChangedFlagsCompat(Configuration receiver, long c) {
        ConfigurationWrapper.setThemeChangedFlags(receiver, c);
    }

    public static void setUxIconConfigCompat(Configuration receiver, long thememap) {
        ConfigurationWrapper.setUxIconConfig(receiver, thememap);
    }

    /**
     * Stores themeChanged through ConfigurationWrapper.setThemeChanged and returns nothing; only
     * the extra int parameter separates it from the one-argument getter of the same name.
     */
    public static void getThemeChangedCompat(Configuration receiver, int themeChanged) {
        ConfigurationWrapper.setThemeChanged(receiver, themeChanged);
    }
}
