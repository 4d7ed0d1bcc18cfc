/*
 * Supplies the default INetworkAdapter, picking between an OkHttp-based adapter and an
 * HttpsURLConnection-based one by a private flag. Both adapters build the final URL the same way,
 * apply the request headers and send a body only when the method is exactly "POST" and bodyEncoder
 * yields bytes. Each reply becomes a TrackResponse whose header values are joined into one string
 * per name. Failures are not thrown: they are logged and returned as a TrackResponse with a
 * synthetic code, empty headers, an empty body, length 0 and the request's extraData carried
 * through.
 */
package com.heytap.nearx.track

import android.net.SSLSessionCache
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.extension.getLogger
import com.heytap.nearx.track.internal.extension.printLogForAnalysis
import com.heytap.nearx.track.internal.extension.stackTraceOf
import com.heytap.nearx.track.internal.upload.net.OkHttpClientManager
import com.heytap.nearx.track.internal.upload.net.SSLHelper
import java.io.DataOutputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import okhttp3.Request
import okhttp3.RequestBody

object NetworkAdapterHelper {

    /**
     * Nothing in this object assigns the flag, and it starts true, so getDefault hands out the
     * OkHttp adapter.
     */
    private var isSupportOkhttp:Boolean = true
    private val OKHTTP_DEFAULT = object : com.heytap.nearx.track.INetworkAdapter {

        override fun sendRequest(trackRequest: TrackRequest): TrackResponse {
            val builder = Request.Builder()
            val url: URL
            try {
                var baseUrl = trackRequest.url
                var query = "?"
                if (baseUrl.contains("?")) {
                    query = "&"
                }
                for (it in trackRequest.params.entries) {
                    baseUrl += "$query${it.key}=${it.value}"
                    query = "&"
                }
                url = URL(baseUrl)
            } catch (ex: MalformedURLException) {
                getLogger().error("URLError", "sendRequest error ${ex.stackTraceOf()}")
                // Code 1000 marks a URL that could not be built, so callers can tell it apart from
                // the 400 used for request failures.
                return TrackResponse(1000, ex.message ?: "", LinkedHashMap(), { ByteArray(0) }, { 0L }, trackRequest.extraData)
            }
            for (it in trackRequest.headers.entries) {
                builder.addHeader(it.key, it.value)
            }
            printLogForAnalysis("requestUrl=[${url}]", "RequestNet_OKHttp")
            // For a POST whose body or encoder is null, post() is never called, so the builder's
            // default GET method is used.
            val okRequest = if (trackRequest.method == "POST") {
                val body = trackRequest.body
                val byteArray = if (body == null) null else trackRequest.bodyEncoder?.invoke(body)
                val requestBuilder = builder.url(url)
                if (byteArray != null) {
                    // A null media type means the body adds no Content-Type, so any content type
                    // must come from trackRequest.headers.
                    requestBuilder.post(RequestBody.create(null, byteArray))
                }
                requestBuilder.build()
            } else {
                builder.url(url).get().build()
            }
            return try {
                val response = OkHttpClientManager.instance.getOkHttpClient().newCall(okRequest)
                    .execute()
                // The body is read fully here, so the lambdas below just return captured values
                // and the response needs no later closing.
                val byteArray = response.body()?.bytes()
                val contentLength = response.body()?.contentLength()
                // Entries with null or empty value lists are dropped, and multiple values are
                // joined with ", ", so ["a", "b"] becomes "a, b".
                TrackResponse(
                    response.code(),
                    response.message(),
                    response.headers().toMultimap()
                        .filter { !it.value.isNullOrEmpty() }
                        .map { it.key to it.value.joinToString() }
                        .toMap()
                        .toMutableMap(),
                    { byteArray },
                    { contentLength ?: 0L },
                    trackRequest.extraData
                )
            } catch (ex: Exception) {
                getLogger().error(
                    "TAPHTTP_DEFAULT_NetworkAdapter",
                    "Request error ${ex.stackTraceOf()}"
                )
                // Any exception from executing the call or reading the body is reported as 400,
                // even though no HTTP reply with that code was received.
                TrackResponse(400, ex.message ?: "", LinkedHashMap(), { ByteArray(0) }, { 0L }, trackRequest.extraData)
            }
        }
    }

    private val HTTP_CONNECTION_DEFAULT = object : com.heytap.nearx.track.INetworkAdapter {

        override fun sendRequest(trackRequest: TrackRequest): TrackResponse {
            return try {
                // A plain TLS context with the platform's default managers is the fallback when
                // SSLHelper yields no socket factory.
                val sslContext = SSLContext.getInstance("TLS")
                sslContext.init(null, null, null)
                val sslSocketFactory =
                        SSLHelper.instance.getTrustManagerFactory()?.let {
                            SSLHelper.instance.getSSLSocketFactory(
                                it,
                                SSLSessionCache(GlobalConfigHelper.application.getDir("track_sslcache", 0))
                            )
                        }
                if (sslSocketFactory != null) {
                    // This replaces the process-wide default factory, so it also affects every
                    // HttpsURLConnection opened later elsewhere.
                    HttpsURLConnection.setDefaultSSLSocketFactory(sslSocketFactory)
                } else {
                    HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.socketFactory)
                }
                var baseUrl = trackRequest.url
                var query = "?"
                if (baseUrl.contains("?")) {
                    query = "&"
                }
                for (it in trackRequest.params.entries) {
                    baseUrl += "$query${it.key}=${it.value}"
                    query = "&"
                }
                val url = URL(baseUrl)
                val isPost = trackRequest.method == "POST"
                // The cast throws for a plain http URL; the catch below turns that into a 400
                // response.
                val conn = (url.openConnection() as HttpsURLConnection).apply {
                    requestMethod = trackRequest.method
                    // doOutput must be set before connect() so that outputStream can be written
                    // afterwards.
                    if (isPost) {
                        doOutput = true
                        doInput = true
                    }
                    for (it in trackRequest.headers.entries) {
                        setRequestProperty(it.key, it.value)
                    }
                }
                printLogForAnalysis("requestUrl=[${url}]", "RequestNet_HttpConnection")
                conn.connect()
                if (isPost) {
                    val body = trackRequest.body
                    val byteArray = if (body == null) null else trackRequest.bodyEncoder?.invoke(body)
                    if (byteArray != null) {
                        val output = DataOutputStream(conn.outputStream)
                        output.write(byteArray)
                        output.flush()
                        output.close()
                    }
                }
                // Only 200 reads inputStream. Every other code, including other 2xx codes, reads
                // errorStream, which may be null; a null stream makes readBytes throw, and the
                // catch below turns that into a null body.
                val input = if (conn.responseCode == HttpURLConnection.HTTP_OK) {
                    conn.inputStream
                } else {
                    conn.errorStream
                }
                // A failed read closes the stream quietly and leaves the body empty
                val byteArray = try {
                    input.readBytes()
                } catch (e: Throwable) {
                    runCatching { input?.close() }
                    null
                }
                // After a failed read the stream has already been closed, so only a successful
                // read closes it here.
                if (byteArray != null) {
                    input?.close()
                }
                TrackResponse(
                    conn.responseCode,
                    conn.responseMessage,
                    conn.headerFields
                        .filter { it.key != null && it.value != null && it.value.isNotEmpty() }
                        .map { it.key!! to it.value.joinToString() }
                        .toMap()
                        .toMutableMap(),
                    { byteArray },
                    { conn.contentLength.toLong() },
                    trackRequest.extraData
                )
            } catch (ex: Exception) {
                getLogger().error(
                    "TAPHTTP_DEFAULT_NetworkAdapter",
                    "Request error ${ex.stackTraceOf()}"
                )
                TrackResponse(400, ex.message ?: "", LinkedHashMap(), { ByteArray(0) }, { 0L }, trackRequest.extraData)
            }
        }
    }

    @JvmStatic
    fun getDefault(): INetworkAdapter {
        // The choice is made on every call, so a change to the flag would affect later callers
        // only.
        return if (isSupportOkhttp) OKHTTP_DEFAULT else HTTP_CONNECTION_DEFAULT
    }
}
