package com.heytap.httpdns

import android.net.Uri
import java.util.concurrent.ConcurrentHashMap

/**
 * The cookies set for each host, sent with that host's requests.
 */
class CookieStore {
    private val cookies = ConcurrentHashMap<String, String>()

    fun setCookie(uri: Uri, cookie: String) {
        val host = uri.host ?: return
        cookies[host] = cookie
    }

    fun getCookie(uri: Uri): String? = uri.host?.let { cookies[it] }
}
