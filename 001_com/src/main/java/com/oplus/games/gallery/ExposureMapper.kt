package com.oplus.games.gallery

/**
 * One picture of the gallery: its normal and its HD url. When the two differ and both are given,
 * the normal picture is shown as the HD one's thumbnail while the HD one loads.
 */
class ExposureMapper(private val normal: String, private val hd: String = normal) {

    fun normalUrl(): String = normal

    fun hdUrl(): String = hd

    fun useThumbnail(): Boolean = normal.isNotBlank() && hd.isNotBlank() && normal != hd
}
