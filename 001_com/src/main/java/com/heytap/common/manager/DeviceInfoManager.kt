package com.heytap.common.manager

import android.content.Context
import android.provider.Settings
import com.heytap.common.Logger
import com.heytap.common.iinterface.DeviceInfo

/**
 * The device facts from the platform: its token is the device's Android id.
 */
class DeviceInfoManager(private val context: Context, private val logger: Logger?) : DeviceInfo {
    override fun getToken(): String? {
        return try {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            logger?.warn("DeviceInfoManager", "no android id: ${e.message}")
            null
        }
    }
}
