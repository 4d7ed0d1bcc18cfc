package com.oplus.common.app

/** Something that can be [release]d. */
interface Releasable {
    fun release()
}
