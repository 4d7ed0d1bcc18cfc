/*
 * Builds a DeviceConditions for the receiver by combining its brand, model, app version, version
 * code and extras with values read through DeviceInfo and the current process name, then attaches
 * the application context.
 */
package com.oplus.nearx.cloudconfig.device

import android.content.Context
import com.oplus.nearx.cloudconfig.util.ProcessNameResolver
import log.Logger

public fun CustomParamsSource.buildCustomParams(context: Context, logger: Logger): DeviceConditions {
    val deviceInfo = DeviceInfo(context)
    // A null process name becomes an empty caller string.
    val caller = ProcessNameResolver.getProcessName(context) ?: ""
    val guid = deviceInfo.deviceId()
    val sdkVersion = deviceInfo.sdkVersion()
    val androidVersion = deviceInfo.osVersion()
    // Surrounding spaces are removed and letters upper-cased, so " abc " becomes "ABC".
    val market = brand().trim().toUpperCase()
    val areaCode = model()
    val codeVer = appVersion()
    // Only the last four decimal digits are kept, e.g. 123456 gives 3456.
    val codeId = versionCode() % 10000
    val custom = extras().toMap()

    val conditions = DeviceConditions(
        caller = caller,
        market = market,
        guid = guid,
        sdkVersion = sdkVersion,
        codeVer = codeVer,
        areaCode = areaCode,
        androidVersion = androidVersion,
        codeId = codeId,
        custom = custom
    )
    conditions.setContext(context.applicationContext)
    return conditions
}
