package com.oplus.gams.push

import android.content.Context
import com.heytap.msp.push.HeytapPushManager

/**
 * Push setup: the app key and secret, the SDK's debug log and the on/off switch are set first,
 * then init2 starts the push SDK and registers the app with them. While switched off, init2 does
 * nothing.
 */
object OPushManager {

    private var appKey: String? = null
    private var appSecret: String? = null
    private var debugLogEnabled = false
    private var enabled = false

    @JvmStatic
    fun setAppKeyAndSecret(appKey: String?, appSecret: String?) {
        this.appKey = appKey
        this.appSecret = appSecret
    }

    @JvmStatic
    fun setDebugLogEnabled(enabled: Boolean) {
        debugLogEnabled = enabled
    }

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    @JvmStatic
    fun init2(context: Context?) {
        if (!enabled || context == null) {
            return
        }
        HeytapPushManager.init(context, debugLogEnabled)
        HeytapPushManager.register(context, appKey, appSecret)
    }
}
