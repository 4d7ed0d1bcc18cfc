/*
 * Wraps a lambda as a named function type and runs it on each invoke.
 */
package com.oplus.games.gamecenter.detail

internal class DelegatingAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
