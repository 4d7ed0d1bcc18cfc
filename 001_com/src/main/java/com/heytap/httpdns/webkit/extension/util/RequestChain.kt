package com.heytap.httpdns.webkit.extension.util

import com.heytap.nearx.net.IRequest
import com.heytap.nearx.net.IResponse
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * One request on its way to the http dns server; [proceed] sends it and reads the answer.
 */
class RequestChain(private val request: IRequest) {

    fun request(): IRequest = request

    @Throws(IOException::class)
    fun proceed(): IResponse {
        val connection = URL(request.url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = request.method
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            request.header.forEach { (name, value) -> connection.setRequestProperty(name, value) }
            val code = connection.responseCode
            val stream = if (code < 400) connection.inputStream else connection.errorStream
            val body = stream?.use { it.readBytes() }
            val headers = connection.headerFields
                .filterKeys { it != null }
                .mapValues { it.value.joinToString(",") }
            return object : IResponse {
                override fun getCode(): Int = code

                override fun getHeader(): Map<String, String> = headers

                override fun getBody(): ByteArray? = body
            }
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        private const val TIMEOUT_MS = 10_000
    }
}
