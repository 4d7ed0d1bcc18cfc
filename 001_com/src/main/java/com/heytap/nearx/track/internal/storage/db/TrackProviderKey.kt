package com.heytap.nearx.track.internal.storage.db

import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper

/**
 * The addresses of the two providers that other processes of the app reach the main process's
 * track stores through: ConfigProvider (module configs and ids, the SDK's init) and DataProvider
 * (a module's records and its upload accounting). Both are declared in the manifest under these
 * authorities.
 */
internal object TrackProviderKey {

    val uri: String
        get() = "content://${GlobalConfigHelper.context.packageName}.track.ConfigProvider"

    fun getBaseUri(): String = "content://${GlobalConfigHelper.context.packageName}.track.DataProvider"

    fun uriPrefix(): String = getBaseUri()
}
