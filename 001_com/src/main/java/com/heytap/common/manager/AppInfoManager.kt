package com.heytap.common.manager

import android.content.Context
import com.heytap.common.Logger
import com.heytap.common.iinterface.AppInfo

/**
 * The app facts a center holds; the HeyTap id is the one the app was set up with.
 */
class AppInfoManager(
    private val context: Context,
    private val logger: Logger?,
    private val heyTapId: String?
) : AppInfo {
    override fun getHeyTapId(): String? = heyTapId
}
