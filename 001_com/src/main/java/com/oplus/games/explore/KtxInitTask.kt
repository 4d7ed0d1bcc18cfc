/*
 * Invocable init step that runs one dpToPx conversion of 1 with the given context and discards the
 * result.
 */
package com.oplus.games.explore

import android.content.Context
import com.oplus.common.ktx.dpToPx

internal class KtxInitTask(private val context: Context) : () -> Unit {

    override fun invoke() {
        initKtx()
    }

    fun initKtx() {
        1.dpToPx(context)
    }
}
