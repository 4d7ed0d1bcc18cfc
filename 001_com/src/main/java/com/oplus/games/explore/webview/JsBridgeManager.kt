/*
 * Gives a web view its links to native code: it hooks score upload for interrupted games,
 * registers the GamesJS bridge object and serves local web files. interceptLocalRequest maps
 * requests on the custom local host to files under the app's HTML template directory. It returns
 * null in every other case, and the web view then loads the request itself.
 */
package com.oplus.games.explore.webview

import android.util.Log
import android.view.View
import android.webkit.MimeTypeMap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import app.bradanex.H5Navigator
import com.heytap.jsbridge.Interceptor2
import com.nearme.common.util.AppUtil
import com.nearme.lanrelin.webview.PlusWebView
import log.Logger
import java.io.File
import java.io.FileInputStream

object JsBridgeManager {
    const val TAG = "JSBridgeManager"
    /**
     * Passes the request on down the chain, logs the request with its result, and returns the
     * result unchanged.
     */
    private fun handleAndLog(chain: Interceptor2.Chain): Any? {
        val result = chain.proceed(chain.request())
        Log.i(TAG, "request=${chain.request()}, result=$result")
        return result
    }

    fun attachWebView(webView: PlusWebView) {
        H5Navigator.uploadScoreWhenInterruptGame(webView)
    }

    fun bindJsBridge(webView: View) {
        // A view of any other type gets no bridge object.
        if (webView is PlusWebView) {
            webView.addBridgeObject(GamesJS(webView))
        }
    }

    // 本地web文件自定义加载域名
    const val LOCAL_FILE_HOST = "localres"

    fun interceptLocalRequest(request: WebResourceRequest): WebResourceResponse? {
        var response: WebResourceResponse? = null
        // The host match ignores case, so a URL with host LOCALRES is served too.
        if (request.url?.host?.equals(LOCAL_FILE_HOST,true) == true) {
            val filePath = request.url?.path
            val file = File(filePath ?: "")
            // The trailing separator stops a sibling folder whose name starts with the HTML
            // directory name from passing the prefix check.
            val localWebDir = File(AppUtil.getAppContext().filesDir, TemplateInitTransaction.HTML_DIR).canonicalPath + File.separator
            // Canonical paths resolve ".." segments, so a path that leaves the directory fails
            // this check and falls through to null.
            if (file.exists() && file.canonicalPath.startsWith(localWebDir)) {
                var mimeType =
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(request.url.toString()))
                mimeType = mimeType ?: "*/*"
                Logger.info(TAG, "read local file mimeType--->$mimeType    local path--->${file.absolutePath}")
                // The response takes the open stream, and the web view reads from it.
                val inputStream = FileInputStream(file)
                response = WebResourceResponse(mimeType, "UTF-8", inputStream)
            }
        }
        return response
    }
}
