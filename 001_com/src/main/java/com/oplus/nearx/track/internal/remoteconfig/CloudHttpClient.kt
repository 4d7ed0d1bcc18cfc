/*
 * Adapts the cloud-config network interface to the track SDK's HTTP stack. a() turns an IRequest
 * into a GET HttpRequest, runs it synchronously through HttpRequestExecutor under this client's
 * appId, and wraps the HttpResponse in an IResponse. Body and length are passed as function
 * objects that read the already-fetched response.
 */
package com.oplus.nearx.track.internal.remoteconfig

import com.heytap.nearx.net.ICloudHttpClient
import com.heytap.nearx.net.IRequest
import com.heytap.nearx.net.IResponse
import com.oplus.nearx.track.internal.upload.net.HttpRequestExecutor
import com.oplus.nearx.track.internal.utils.getLogger
import http.HttpRequest
import http.HttpResponse

/**
 * 配置服务，云控的网络客户端
 **/
class CloudHttpClient(private val appId: Long) : ICloudHttpClient {

    override fun a(request: IRequest): IResponse {
        // The method is always GET, whatever the request holds.
        val requestBuilder = HttpRequest.HttpRequestBuilder().method("GET")
        for ((key, value) in request.b().entries) {
            // Values are stringified, so any non-string value reaches the request as its toString
            // form.
            requestBuilder.addParam(key, value.toString())
        }
        for ((key, value) in request.c().entries) {
            requestBuilder.addHeader(key, value)
        }
        requestBuilder.extras(request.d())
        // execute() blocks the caller until the response arrives.
        val response = HttpRequestExecutor.createCall(appId, requestBuilder.build(request.e())).execute()
        // Logs the whole body at debug level.
        getLogger().d("CloudHttpClient", "body=[${response.body}]")
        return IResponse(
            response.code,
            response.message,
            response.headers,
            BodyBytesGetter(response),
            BodyLengthGetter(response),
            mutableMapOf()
        )
    }

    /**
     * Returns contentLength as given, possibly null.
     */
    class BodyLengthGetter(private val response: HttpResponse) :
        () -> Long? {
        override fun invoke(): Long? {
            return response.contentLength
        }
    }

    class BodyBytesGetter(private val response: HttpResponse) :
        () -> ByteArray? {
        override fun invoke(): ByteArray? {
            return response.body
        }
    }
}
