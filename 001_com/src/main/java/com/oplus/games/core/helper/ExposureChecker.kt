package com.oplus.games.core.helper

import log.Logger

/**
 * The SafeModeHelper picked on Android Q. The access-control service that later platform levels
 * offer (see PrivateSafeModeOSEightHelper) is not there on Q, so no app reads as hidden and the
 * gallery never reads as encrypted.
 */
class ExposureChecker private constructor() : SafeModeHelper {

    val tag = "ExposureChecker"

    override fun isGalleryEncrypted(): Boolean = false

    override fun isAppHidden(packageName: String): Boolean = false

    override fun clear() {
        Logger.log(tag, " clear()")
    }

    override fun init() {
        Logger.log(tag, " init()")
    }

    companion object {

        @Volatile
        private var instance: ExposureChecker? = null

        fun getInstance(): ExposureChecker? {
            if (instance == null) {
                synchronized(PrivateSafeModeHelper::class.java) {
                    if (instance == null) {
                        instance = ExposureChecker()
                    }
                }
            }
            return instance
        }
    }
}
