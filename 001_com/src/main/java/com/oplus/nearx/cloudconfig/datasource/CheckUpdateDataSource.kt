/*
 * Builds a check-update request from the device conditions for a given dimension and sends it to
 * the server. The request is encoded as protobuf, gzipped and then URL-safe Base64 encoded into a
 * query parameter. The response body is gunzipped and decoded as protobuf. A non-success status,
 * an empty body, an IOException or a TimeoutException is turned into a CheckUpdateConfigResponse
 * that carries only an error code, instead of being thrown.
 */
package com.oplus.nearx.cloudconfig.datasource

import com.oplus.nearx.cloudconfig.bean.CheckUpdateConfigResponse
import com.oplus.nearx.cloudconfig.bean.CheckUpdateRequest
import com.oplus.nearx.cloudconfig.bean.UpdateItem
import com.oplus.nearx.cloudconfig.bean.UpdateParams
import com.oplus.nearx.cloudconfig.bean.gunzip
import com.oplus.nearx.cloudconfig.bean.gzip
import com.oplus.nearx.cloudconfig.device.DeviceConditions
import com.oplus.nearx.cloudconfig.util.Base64
import com.oplus.nearx.net.HttpClient
import com.oplus.nearx.net.HttpRequest
import com.oplus.nearx.net.HttpResponse
import log.Logger
import java.io.IOException
import java.util.concurrent.TimeoutException

/**
 * productId is sent twice: inside the protobuf request and, via request.productId, as the
 * HEADER_KEY header.
 */
class CheckUpdateDataSource(
    private val client: HttpClient,
    private val logger: Logger,
    private val productId: String,
    private val matchConditions: DeviceConditions
) {

    fun checkUpdate(
        checkUpdateUrl: String,
        items: List<UpdateItem>,
        dimen: Int
    ): CheckUpdateConfigResponse {

        // Every field of UpdateParams, plus customParams, is read from this one bean, so the
        // reported device data always matches the requested dimen.
        val deviceBean = matchConditions.withDimen(dimen)

        val request = CheckUpdateRequest(
            items, productId, UpdateParams(
                deviceBean.regionCode,
                deviceBean.androidVersion,
                deviceBean.romVersion,
                deviceBean.osVersion,
                deviceBean.model,
                deviceBean.brand,
                deviceBean.appVersion,
                deviceBean.packageName,
                deviceBean.channelId,
                deviceBean.platformBrand,
                deviceBean.osType
            ), deviceBean.customParams
        )

        return requestCheckUpdate(checkUpdateUrl, request)
    }

    private fun requestCheckUpdate(
        url: String,
        request: CheckUpdateRequest
    ): CheckUpdateConfigResponse {
        // 请求体：protobuf 编码后 gzip 压缩，再做 URL 安全的 Base64 编码
        val body =
            Base64.getUrlEncoder().encodeToString(CheckUpdateRequest.ADAPTER.encode(request).gzip())
        // The encoded body travels in the URL query string, not in an HTTP body, so the URL length
        // grows with the number of items.
        val t = buildRequestUrl(url, body)
        val httpRequest = HttpRequest.Builder()
            .url(t)
            .header(HEADER_KEY, request.productId ?: "")
            .timeout(10000, 10000, -1)
            .build()
        // Declared outside the try so the fallback at the end can still report the HTTP code when
        // execute succeeded but a later step threw, for example a protobuf decode IOException.
        var httpResponse: HttpResponse? = null
        try {
            httpResponse = client.execute(httpRequest)
            val content = httpResponse.body()
            // A failing status or a null body returns the HTTP code as errorCode, so a 500 reply
            // yields errorCode 500 without attempting to decode anything.
            if (!httpResponse.isSuccessful()|| content==null) {
                val error =
                    "url: ${httpRequest.url()} , request: $request \n error response: code[${httpResponse.code()}], reason: ${httpResponse.message()}," +
                            " \n header[${httpResponse.headers()}],\n body:[${content?.let { String(it) }}] "
                logDebug(error)

                return CheckUpdateConfigResponse(errorCode = httpResponse.code())
            }
            // The server body is gzip-compressed protobuf, so it is gunzipped before the adapter
            // decodes it.
            val configResponse = CheckUpdateConfigResponse.ADAPTER.decode(content.gunzip())

            logInfo(
                "url: ${httpRequest.url()} \n" +
                        " request: $request \n" +
                        " response: $configResponse"
            )
            return configResponse
        } catch (e: IOException) {
            logDebug("url: ${httpRequest.url()} , request: $request \n error :$e ")
        } catch (e: TimeoutException) {
            logDebug("url: ${httpRequest.url()} , request: $request \n error :$e  ")
        }
        // Reached only after a caught exception. If execute itself threw, httpResponse is still
        // null and errorCode is -1. Exception types other than the two caught here propagate to
        // the caller.
        return CheckUpdateConfigResponse(errorCode = httpResponse?.code() ?: -1)
    }


    private fun buildRequestUrl(url: String, body: String): String {
        var t = url
        t = if (t.contains("?")) "$t&" else "$t?"
        t = "${t}body=$body&cloudConfigVersion=3.3.0"
        return t
    }

    /**
     * Both log helpers default to the "Request" tag and stringify any message object.
     */
    private fun logDebug(msg: Any, tag: String = "Request") = logger.d(tag, msg.toString())

    private fun logInfo(msg: Any, tag: String = "Request") = logger.i(tag, msg.toString())


    companion object {
        private const val HEADER_KEY = "cloud_conf_product_id"
    }
}
