/*
 * Converts between this library's request and response types and OkHttp's. toRequestBody turns a
 * NetRequestBody into an OkHttp RequestBody. toNetResponse copies an OkHttp Response into a
 * NetResponse2 whose body stays unread as a stream. It also takes the server IP and the resolved
 * IPs that a NetEventMonitor recorded for the call.
 */
package com.nearme.network.engine.impl;

import response.NetResponse2;

import android.text.TextUtils;

import com.nearme.network.cache.CacheConstants;
import com.nearme.network.internal.NetRequestBody;
import com.nearme.network.monitor.NetEventMonitor;
import network.body.FileRequestBody;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpBridge {

    public static RequestBody toRequestBody(NetRequestBody requestBody)
        throws IOException {
        if (requestBody == null) {
            throw new IOException("body is null");
        }

        MediaType mediaType;

        // Falls back to CacheConstants.DEFAULT_CONTENT_TYPE when the body declares no type.
        if (!TextUtils.isEmpty(requestBody.getType())) {
            mediaType = MediaType.parse(requestBody.getType());
        } else {
            mediaType = MediaType.parse(CacheConstants.DEFAULT_CONTENT_TYPE);
        }

        // A FileRequestBody with no in-memory content is sent from its file; when content is
        // present, the content is used instead.
        if (requestBody instanceof FileRequestBody) {
            FileRequestBody bodyV2 = (FileRequestBody) requestBody;
            if (bodyV2.getContent() == null && bodyV2.getFile() != null) {
                return RequestBody.create(mediaType, bodyV2.getFile());

            }
        }
        if (requestBody.getContent() == null) {
            throw new IOException("body content is null!");
        }
        return RequestBody.create(mediaType, requestBody.getContent());


    }

    public static NetResponse2 toNetResponse(Response okResponse, Call okCall,
        NetEventMonitor netEventMonitor)
        throws IOException {
        if (okResponse == null) {
            return null;
        }
        NetResponse2 response = new NetResponse2();
        response.protocol = okResponse.protocol().toString();
        // 304 is recorded both as notModified and as the status code, which CacheHttpEngine checks
        // to serve its cached copy.
        response.notModified = (okResponse.code() == 304);
        response.statusCode = okResponse.code();
        response.message = okResponse.message();
        response.setReceivedResponseAtMillis(okResponse.receivedResponseAtMillis());
        response.setSentRequestAtMillis(okResponse.sentRequestAtMillis());
        Headers headers = okResponse.headers();
        // A repeated header name keeps only its last value, because each value is put into a
        // HashMap. With no headers, response.headers is not set here.
        if (headers != null && headers.size() != 0) {
            response.headers = new HashMap<String, String>(headers.size());
            for (int i = 0; i < headers.size(); i++) {
                response.headers.put(headers.name(i), headers.value(i));
            }
        }

        ResponseBody body = okResponse.body();
        if (body != null) {
            // The body is wrapped, not read, so whoever consumes the response must close that
            // stream to release the OkHttp body.
            response.setBodyStream(new ResponseBodyStream(body));
        }
        // Taken from the response's own request, which after redirects carries the final URL.
        response.setUrl(okResponse.request().url().url().toString());

        // removeCallAddress takes out the entry recorded for this call. netEventMonitor must not
        // be null here.
        response.setServerIp(
            netEventMonitor.removeCallAddress(okCall));
        response.setResolvedIps(
            netEventMonitor.getCachedIps(okResponse.request().url().host()));

        return response;
    }
}
