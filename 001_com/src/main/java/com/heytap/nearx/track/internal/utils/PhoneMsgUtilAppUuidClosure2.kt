/*
 * Supplies an identifier that stays fixed per install: the first call stores a random UUID under
 * "app_uuid" in the Nearx shared preferences, and later calls return the stored value.
 */
package com.heytap.nearx.track.internal.utils

import com.heytap.nearx.track.internal.storage.SharePreHelper
import java.util.UUID

/**
 * 读取已保存的 app_uuid, 没有时生成一个新的并保存
 */
internal object PhoneMsgUtilAppUuidClosure2 : Function0<String> {
    override operator fun invoke(): String {
        var appUuid = SharePreHelper.getNearxSP().getString("app_uuid", null)
        if (appUuid == null) {
            appUuid = UUID.randomUUID().toString()
            SharePreHelper.getNearxSP().set("app_uuid", appUuid)
        }
        return appUuid
    }
}
