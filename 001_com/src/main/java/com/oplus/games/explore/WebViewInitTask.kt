package com.oplus.games.explore

import android.content.Context
import com.oplus.games.explore.webview.WebViewConfig

/**
 * Runs as a plain no-argument task; invoking it just sets up the WebView configuration.
 */
internal class WebViewInitTask(private val context: Context) : () -> Unit {

    override fun invoke() {
        initWebView()
    }

    fun initWebView() {
        WebViewConfig.init(context)
    }
}
