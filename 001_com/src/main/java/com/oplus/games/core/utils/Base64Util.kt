/*
 * Converts strings to and from Base64 over their UTF-8 bytes, using java.util.Base64 from API 26
 * and android.util.Base64 below it; null or empty input yields null in both directions.
 */
package com.oplus.games.core.utils

import android.os.Build
import android.text.TextUtils
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.Base64

object Base64Util {

    @JvmStatic
    fun decodeBase64(src: String?): String? {
        if (TextUtils.isEmpty(src)) {
            return null
        }
        return try {
            val decoded: ByteArray
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Malformed input makes either decoder throw IllegalArgumentException, which the
                // catch below does not take, so it reaches the caller.
                decoded = Base64.getDecoder().decode(src)
            } else {
                decoded = android.util.Base64.decode(src, android.util.Base64.DEFAULT)
            }
            String(decoded, Charsets.UTF_8)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun encodeBase64(src: String): String? {
        if (TextUtils.isEmpty(src)) {
            return null
        }
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Base64.getEncoder()
                    .encodeToString(src.toByteArray(Charset.forName("UTF-8")))
            } else {
                // With DEFAULT flags this encoder wraps lines and ends with a newline, so below
                // API 26 the output differs from the unwrapped java.util result.
                val encoded = android.util.Base64.encode(src.toByteArray(Charsets.UTF_8), android.util.Base64.DEFAULT)
                String(encoded, Charsets.UTF_8)
            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            null
        }
    }

}
