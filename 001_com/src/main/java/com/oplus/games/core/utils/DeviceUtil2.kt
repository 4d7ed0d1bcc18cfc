/*
 * Answers device questions from Build fields, shared preferences, OplusBuild and FeatureGates. The
 * brand checks share one cached classification in sDeviceBrand, which detectBrand fills on the
 * first brand query. The OS-version checks read the version on each call, but only in debug
 * builds. Two methods return a fixed false.
 */
package com.oplus.games.core.utils

import android.os.Build
import app.bridge.FeatureGates
import log.Logger
import com.oplus.games.core.AppConfig
import com.oplus.games.core.AppConstants
import com.oplus.games.core.SharedPrefUtil
import com.oplus.os.OplusBuild

object DeviceUtil2 {
    private const val TAG = "DeviceUtil"

    /**
     * Holds BRAND_UNKNOWN only until the first brand query; detectBrand never assigns
     * BRAND_UNKNOWN, so the value never changes after that.
     */
    private var sDeviceBrand = BRAND_UNKNOWN

    private const val BRAND_UNKNOWN = 0

    private const val BRAND_YIJIA = 1

    private const val BRAND_ZHENWO = 2

    private const val BRAND_OUPO = 3

    private const val FEATURE_ZHEN_WO_GT = "oplus.software.support.gt.mode"

    @JvmStatic
    fun isAndroid11OrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    @JvmStatic
    fun getDeviceName(): String {
        val value =
            SharedPrefUtil.getString(AppConfig.getContext(), "device_name", "")
        // A non-empty stored device_name wins; otherwise the brand and model are joined by a
        // space.
        return if (value.isNotEmpty()) {
            value
        } else {
            "${Build.BRAND} ${Build.MODEL}"
        }
    }

    // The brand is resolved once and cached
    private fun detectBrand() {
        if (sDeviceBrand == BRAND_UNKNOWN) {
            sDeviceBrand = when {
                // Matching ignores case and checks LOOKUP_NAME_01 first; any brand matching
                // neither name counts as BRAND_OUPO.
                AppConstants.LOOKUP_NAME_01.equals(Build.BRAND, true) -> BRAND_YIJIA
                AppConstants.LOOKUP_NAME_02.equals(Build.BRAND, true) -> BRAND_ZHENWO
                else -> BRAND_OUPO
            }
        }
    }

    @JvmStatic
    fun isAndroid11Above(): Boolean = Build.VERSION.SDK_INT > Build.VERSION_CODES.R

    @JvmStatic
    fun isAndroid12OrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    @JvmStatic
    fun isOsVersion12(): Boolean {
        // Outside debug builds this check and the three below return false whatever the OS
        // version.
        if (!FeatureFlags.isDebugBuild()) {
            return false
        }
        return try {
            val osVersion = OplusBuild.getOplusOSVERSION()
            Logger.debug(TAG, "isOsVersion12 osVersion:$osVersion")
            // The thresholds rise across the four checks: a version of 25 passes this check and
            // isOsVersion12_1 but neither isOsVersion13 check. Any Throwable from the lookup
            // yields false.
            return osVersion >= 23
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    @JvmStatic
    fun isOsVersion12_1(): Boolean {
        if (!FeatureFlags.isDebugBuild()) {
            return false
        }
        return try {
            val osVersion = OplusBuild.getOplusOSVERSION()
            Logger.debug(TAG, "isOsVersion12_1 osVersion:$osVersion")
            return osVersion >= 24
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    @JvmStatic
    fun isOsVersion13(): Boolean {
        if (!FeatureFlags.isDebugBuild()) {
            return false
        }
        return try {
            val osVersion = OplusBuild.getOplusOSVERSION()
            Logger.debug(TAG, "isOsVersion13 osVersion:$osVersion")
            return osVersion >= 26
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    @JvmStatic
    fun isOsVersion13_1(): Boolean {
        if (!FeatureFlags.isDebugBuild()) {
            return false
        }
        return try {
            val osVersion = OplusBuild.getOplusOSVERSION()
            Logger.debug(TAG, "isOsVersion13_1 osVersion:$osVersion")
            return osVersion >= 27
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    @JvmStatic
    val isOuPoDevice: Boolean
        get() {
            // Each brand getter calls detectBrand first, so the cache is filled before comparing;
            // exactly one of the three getters is true.
            detectBrand()
            return sDeviceBrand == BRAND_OUPO
        }

    @JvmStatic
    val isYiJiaDevice: Boolean
        get() {
            detectBrand()
            return sDeviceBrand == BRAND_YIJIA
        }

    @JvmStatic
    val isZhenWoDevice: Boolean
        get() {
            detectBrand()
            return sDeviceBrand == BRAND_ZHENWO
        }

    fun hasGtModeFeature(): Boolean {
        // True only when FeatureGates reports the GT mode feature string as enabled.
        return FeatureGates.isFeatureEnabled(FEATURE_ZHEN_WO_GT)
    }

    /** Whether the hide-icon setting holds one flag rather than a set of bits; no device here does. */
    @JvmStatic
    fun usesSingleHideIconFlag(): Boolean = false

    /** Whether the device keeps auto brightness on in games by default; none here does. */
    @JvmStatic
    fun keepsAutoBrightnessByDefault(): Boolean = false
}
