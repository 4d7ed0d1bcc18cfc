package com.heytap.common.iinterface

/**
 * The app facts a center holds as a component.
 */
interface AppInfo {
    fun getHeyTapId(): String?
}
