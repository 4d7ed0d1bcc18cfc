package com.oplus.offlineres

/** One offline package of the config: its zip's address and md5, and the time it ends. */
data class OfflinePackageEntity(
    val url: String = "",
    val md5: String = "",
    val deadline: String = "",
)
