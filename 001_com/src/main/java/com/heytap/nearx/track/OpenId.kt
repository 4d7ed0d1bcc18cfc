package com.heytap.nearx.track

/**
 * The device's open ids: the unique, the vendor and the advertising one.
 */
data class OpenId(val udid: String?, val vaid: String?, val oaid: String?)
