/*
 * Returns the Android user serial number of the calling process's own user as a string, so each
 * user profile on a shared device gets its own value.
 */
package com.heytap.nearx.track.internal.utils

import android.content.Context
import android.os.UserManager
import com.heytap.nearx.track.internal.extension.getLogger
import com.heytap.nearx.track.internal.extension.stackTraceOf

/**
 *
 * 获取当前用户的序列号, 支持多用户
 */
internal object PhoneMsgUtilMultiDeviceSnClosure2 : Function0<String> {

    override operator fun invoke(): String {

        // An exception is logged and gives an empty string; a missing UserManager makes the ?.
        // chain null, which the trailing elvis also turns into an empty string.
        return try {
            val userManager: UserManager? =
                PhoneMsgUtil.context.getSystemService(Context.USER_SERVICE) as? UserManager
            userManager?.getSerialNumberForUser(android.os.Process.myUserHandle())?.toString()
        } catch (e: Exception) {
            getLogger().error("PhoneMsgUtil", stackTraceOf(e))
            ""
        } ?: ""
    }
}
