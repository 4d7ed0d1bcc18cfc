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

    /** The ids that init's build info holds ("" when it holds none). */
    fun getClientId(): String = GlobalConfigHelper.buildInfo?.getClientId() ?: ""

    fun getLocalId(): String = GlobalConfigHelper.buildInfo?.getLocalId() ?: ""

    fun getSsoid(): String = GlobalConfigHelper.buildInfo?.getSsoId() ?: ""

    fun getGuid(): String = GlobalConfigHelper.buildInfo?.getOpenId()?.udid ?: ""

    fun getDuid(): String = GlobalConfigHelper.buildInfo?.getOpenId()?.vaid ?: ""

    fun getOuid(): String = GlobalConfigHelper.buildInfo?.getOpenId()?.oaid ?: ""

    fun getPlatform(): String = "Android"

    fun getOsVersion(): String = Build.VERSION.RELEASE

    fun getRomVersion(): String = Build.DISPLAY

    /** The name of the mobile network's operator ("" without one). */
    fun getCarrier(context: Context): String =
        (context.getSystemService(Context.TELEPHONY_SERVICE) as? android.telephony.TelephonyManager)
            ?.networkOperatorName ?: ""

    /** The operator that the black list rules name. */
    fun getOperation(): String = getCarrier(context)

    /** The version of the vendor's service app: no vendor app runs here, so 0. */
    fun getHeyCenterAppVersionCode(): Int = 0
}
