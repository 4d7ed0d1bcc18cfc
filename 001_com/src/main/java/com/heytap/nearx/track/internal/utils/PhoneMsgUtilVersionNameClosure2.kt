/*
 * Returns the host app's versionName from PackageManager, or logs and returns an empty string when
 * the lookup throws NameNotFoundException; other exceptions are not caught and reach the caller.
 */
package com.heytap.nearx.track.internal.utils

import android.content.pm.PackageManager
import com.heytap.nearx.track.internal.extension.getLogger
import com.heytap.nearx.track.internal.extension.stackTraceOf

internal object PhoneMsgUtilVersionNameClosure2 : Function0<String> {
    // versionName 按平台类型原样返回, 未设置时可能为 null
    override operator fun invoke() = try {
        PhoneMsgUtil.context.getPackageManager().getPackageInfo(PhoneMsgUtil.context.packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        getLogger().error("PhoneMsgUtil", stackTraceOf(e))
        ""
    }
}
