/*
 * Reads the host app's version code from PackageManager as an Int.
 */
package com.heytap.nearx.track.internal.utils

import android.content.pm.PackageManager
import android.os.Build
import com.heytap.nearx.track.internal.extension.getLogger
import com.heytap.nearx.track.internal.extension.stackTraceOf

internal object PhoneMsgUtilVersionCodeClosure2 : Function0<Int> {

    override fun invoke(): Int {
        // Stays 0 when NameNotFoundException is caught, so callers get 0 rather than an exception.
        var versionCode = 0
        try {
            val packageInfo = PhoneMsgUtil.context.getPackageManager().getPackageInfo(PhoneMsgUtil.context.packageName, 0)
            // From API 28 the long version code is read and narrowed by toInt(), which keeps only
            // its low 32 bits and drops the versionCodeMajor part.
            versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.getLongVersionCode().toInt()
            } else {
                packageInfo.versionCode
            }
        } catch (e: PackageManager.NameNotFoundException) {
            getLogger().error("PhoneMsgUtil", stackTraceOf(e))
        }

        return versionCode
    }
}
