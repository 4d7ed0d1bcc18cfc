/*
 * Internal callback contract exposing a single no-argument refresh hook.
 */
package com.oplus.nearx.track.internal.remoteconfig

internal interface ConfigUpdateListener {
    fun refresh()
}
