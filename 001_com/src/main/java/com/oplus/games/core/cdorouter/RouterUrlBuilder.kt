package com.oplus.games.core.cdorouter

import com.oplus.games.BuildConfig

/**
 * Builds the app links that [CdoRouter] opens: the app's own scheme and host, a page path and its query.
 */
object RouterUrlBuilder {

    @JvmStatic
    fun build(path: String, query: String?): String {
        val url = "games://" + BuildConfig.APPLICATION_ID + path
        return if (query.isNullOrEmpty()) url else "$url?$query"
    }

    @JvmStatic
    fun buildUrl(path: String, query: String?): String = build(path, query)

    /** A link with the given query params, each value URL-encoded. */
    @JvmStatic
    fun build(path: String, vararg params: Pair<String, String>): String =
        build(path, params.joinToString("&") { "${it.first}=${android.net.Uri.encode(it.second)}" })
}
