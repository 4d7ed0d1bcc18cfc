/*
 * Declares one no-argument finish method for implementers to provide.
 */
package com.oplus.common.card.interfaces

/**
 * 可结束的-finish
 */
interface Finishable {

    fun finish()
}
