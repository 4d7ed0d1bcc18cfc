/*
 * Invocable init step that hands the given context to the jsbridge AppContext when called.
 */
package com.oplus.games.explore

import android.content.Context
import com.heytap.jsbridge.AppContext

internal class WebViewInitTask(private val context: Context) : () -> Unit {

    override fun invoke() {
        initWebView()
    }

    fun initWebView() {
        AppContext.init(context)
    }
}
