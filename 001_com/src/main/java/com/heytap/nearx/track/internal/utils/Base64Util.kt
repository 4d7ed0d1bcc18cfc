/*
 * Wraps the Android Base64 class with the URL_SAFE flag, turning text into its URL-safe Base64
 * form and back using the default charset; any exception in either direction yields an empty
 * string.
 */
package com.heytap.nearx.track.internal.utils

import android.util.Base64

internal object Base64Util {

    private const val TAG = "Base64Util"

    fun base64Encode(source: String): String {

        return try {
            val bytes = source.toByteArray()
            val encode =
                Base64.encode(bytes, Base64.URL_SAFE)
            String(encode)
        } catch (e: Exception) {
            ""
        }

    }

    fun base64Decode(source: String?): String {
        return try {
            val result = Base64.decode(source, Base64.URL_SAFE)
            String(result)
        } catch (e: Exception) {
            ""
        }

    }
}
