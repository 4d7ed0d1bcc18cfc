package com.oplus.games.mygames.api.impl

import android.text.TextUtils
import com.google.gson.Gson
import com.heytap.global.community.dto.res.UpdateConfigDto
import com.oplus.games.core.cdorouter.ResultCallback
import log.Logger
import router.ExpRouter

/**
 * Asks the server (router entry "get_app_new_version_info") for the update config of a package and
 * tells the listener whether its version is newer than the installed one.
 */
object VersionChecker {

    private const val TAG = "VersionChecker"

    fun checkVersion(pkgName: String, versionCode: Long, listener: VersionCheckListener) {
        ExpRouter.callMethod<Boolean>("get_app_new_version_info", pkgName, object : ResultCallback<String> {
            override fun onSuccess(result: String?) {
                Logger.d(TAG, "onSuccess json=$result")
                if (TextUtils.isEmpty(result)) {
                    listener.onSuccess(false, 0, 0, 0, "", "", "", "")
                    return
                }
                val config = try {
                    Gson().fromJson(result, UpdateConfigDto::class.java)
                } catch (e: Exception) {
                    listener.onFail("Json is invalid")
                    return
                }
                if (config == null) {
                    listener.onSuccess(false, 0, 0, 0, "", "", "", "")
                    return
                }
                // The server names the version by its code; a version that is not a number is
                // never newer.
                val serverCode = config.version?.toLongOrNull() ?: 0L
                listener.onSuccess(
                    serverCode > versionCode,
                    config.gapSeconds.toLong(),
                    config.forceUpdate,
                    config.popupStyle,
                    config.version ?: "",
                    config.appUpdateDesc ?: "",
                    config.jumpUrlStore ?: "",
                    config.jumpUrlGp ?: "",
                )
            }

            override fun onFailure(errCode: String?) {
                listener.onFail(errCode ?: "")
            }
        })
    }

    interface VersionCheckListener {
        fun onSuccess(
            hasNewVersion: Boolean,
            frequency: Long,
            forceUpdate: Int,
            popupStyle: Int,
            versionName: String,
            versionDescriptor: String,
            jumpUrlStore: String,
            jumpUrlGp: String,
        )

        fun onFail(message: String)
    }
}
