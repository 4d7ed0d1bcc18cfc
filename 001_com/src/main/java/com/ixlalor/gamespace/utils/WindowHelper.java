/*
 * Answers region and SKU questions from three sources: the configuration locale, a custom id from
 * CustomIdUtils cached in cachedRegionFlag, and the ro.rf_version property cached in
 * cachedRfVersion. The region checks fill the cache on first use, with -1 as the unset marker.
 * isChinaSku and isGlobalSku also consult FeatureSupport flags. DeviceInfo uses isChinaSku to
 * choose its ROM property.
 */
package com.ixlalor.gamespace.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.nearme.network.util.LogUtility;
import com.ixlalor.compat.os.SystemPropertiesCompat;
import com.ixlalor.custom.utils.CustomIdUtils;

import compat.FeatureSupport;

import java.util.Locale;

public class WindowHelper {

    /**
     * Android 7.0 API level, the first one where Configuration offers a locale list.
     */
    private static final int SDK_VERSION_N = 24;
    /**
     * Compared against the cached custom id: 1 makes isGlobalSku true, and 3 makes isTddFddRegion
     * true.
     */
    private static final int REGION_FLAG_1 = 1;
    private static final int REGION_FLAG_2 = 2;
    private static final int REGION_FLAG_3 = 3;
    private static final int REGION_FLAG_4 = 4;
    private static final int CUSTOM_FLAG_101 = 101;
    private static final int CUSTOM_FLAG_102 = 102;
    private static final int CUSTOM_FLAG_103 = 103;
    private static final int CUSTOM_FLAG_104 = 104;
    private static final String TDD_FDD_IN_ALL_PROP = "tdd_fdd_in_all";

    /**
     * -1 means not read yet. The custom id is stored unchanged, so an id that really is -1 is
     * queried again on every check.
     */
    private static int cachedRegionFlag = -1;
    /**
     * Null or empty means not read yet, so an empty property value is read again on each call.
     */
    private static String cachedRfVersion;

    public static String getRegion(Context context) {
    	String region;
    	// From 7.0 on, the first locale in the list is used; before that, the single locale field.
    	// Either way the country code may be empty.
    	if (Build.VERSION.SDK_INT >= SDK_VERSION_N) {
    		Locale locale = context.getResources().getConfiguration().getLocales().get(0);
    		region = locale.getCountry();
    	} else {
    		region = context.getResources().getConfiguration().locale.getCountry();
    	}
        LogUtility.debug("RegionUtil", "getRegion : " + region);
        return region;
    }

    private static int queryRegionFlag() {
        int custFlag = CustomIdUtils.getCustomId();
        Log.d("RegionUtil", "getRegionFlag custFlag: " + custFlag);
        return custFlag;
    }

    public static String getRegionFlagString() {
        if (cachedRegionFlag == -1) {
            cachedRegionFlag = queryRegionFlag();
        }
    	return String.valueOf(cachedRegionFlag);
    }

    public static String getRfVersion() {
        if (TextUtils.isEmpty(cachedRfVersion)) {
            cachedRfVersion = SystemPropertiesCompat.get("ro.rf_version");
        }
    	return cachedRfVersion;
    }

    public static boolean isInTddFddRegion(Context context) {
        return isTddFddRegion(context);
    }

    public static boolean isChinaSku(Context context) {
        return FeatureSupport.isFeatureSupported("OP_FEATURE_SKU_CHINA");
    }

    private static boolean isRegionFlag2(Context context) {
        if (cachedRegionFlag == -1) {
            cachedRegionFlag = queryRegionFlag();
        }
        return cachedRegionFlag == REGION_FLAG_2;
    }

    public static boolean isTddFddRegion(Context context) {
        if (cachedRegionFlag == -1) {
            cachedRegionFlag = queryRegionFlag();
        }
        boolean isRegionFlag3 = cachedRegionFlag == REGION_FLAG_3;
        LogUtility.debug("RegionUtil", "mRegionFlag " + cachedRegionFlag);

        // Flag 3 answers true without reading the RF property. Otherwise the property is compared
        // case-insensitively, so "TDD_FDD_IN_ALL" also matches.
        if (isRegionFlag3) {
            return true;
        } else {
            if (TextUtils.isEmpty(cachedRfVersion)) {
                cachedRfVersion = SystemPropertiesCompat.get("ro.rf_version");
                Log.d("RegionUtil", "rf_version " + cachedRfVersion);
            }
            return cachedRfVersion.equalsIgnoreCase(TDD_FDD_IN_ALL_PROP);
        }
    }

    public static boolean isGlobalSku(Context context) {
        final boolean opGlobalSku = FeatureSupport.isFeatureSupported("OP_FEATURE_SKU_GLOBAL");

        // Same as opGlobalSku || flag == 1. The custom id is read only when the feature flag is
        // off.
        return !opGlobalSku ? isRegionFlag1(context) : opGlobalSku;
    }

    private static boolean isRegionFlag1(Context context) {
        if (cachedRegionFlag == -1) {
            cachedRegionFlag = queryRegionFlag();
        }
        return cachedRegionFlag == REGION_FLAG_1;
    }

    /**
     * Reads the region flag and the RF version once, so later checks answer from the cache.
     */
    public static void init(Context context) {
        getRegionFlagString();
        getRfVersion();
    }
}
