package com.heytap.nearx.track.internal.utils

import android.content.Context
import android.content.res.Resources
import android.os.Build
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper

/**
 * The app and device facts that go with each event: the app's version, name and uuid, the user's
 * serial number, the device's brand, model and Android version, and the region.
 */
internal object PhoneMsgUtil {

    val context: Context
        get() = GlobalConfigHelper.context

    fun getAppVersionCode(): Int = PhoneMsgUtilVersionCodeClosure2()

    fun getAppVersion(): String = PhoneMsgUtilVersionNameClosure2() ?: ""

    fun getAppName(): String = context.applicationInfo.loadLabel(context.packageManager).toString()

    fun getAppUuid(): String = PhoneMsgUtilAppUuidClosure2()

    fun getMultiUserId(): String = PhoneMsgUtilMultiDeviceSnClosure2()

    fun getRegion(): String = PhoneMsgUtilRegionClosure()

    /**
     * The region the device itself is set to (its system locale's country).
     */
    fun getROMRegionCode(): String = Resources.getSystem().configuration.locales[0].country

    fun getBrand(): String = Build.BRAND

    fun getModel(): String = Build.MODEL

    fun getAndroidVersion(): String = Build.VERSION.RELEASE
}
