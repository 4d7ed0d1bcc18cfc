/*
 * Declares callbacks for the stages of an OkHttp call, from callStart through DNS lookup,
 * connecting, TLS, request and response headers and bodies, to callEnd or callFailed. Each
 * callback takes a flow id string first, then the OkHttp Call, so an implementation can group the
 * events of one flow; the other arguments mirror what OkHttp passes for that stage. The interface
 * is package-private, so only classes in this package can implement it.
 */
package com.heytap.video.proxycache.net;

import annotation.Nullable;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

interface CallEventListener {
    void dnsStart(String flowUuid, Call call, String domainName);

    void dnsEnd(String flowUuid, Call call, String domainName, List<InetAddress> inetAddressList);

    void connectStart(String flowUuid, Call call, InetSocketAddress inetSocketAddress, Proxy proxy);

    void secureConnectStart(String flowUuid, Call call);

    /**
     * handshake may be null, as protocol may be in connectEnd and connectFailed.
     */
    void secureConnectEnd(String flowUuid, Call call, @Nullable Handshake handshake);

    // 连接的socket
    void connectEnd(String flowUuid, Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol);

    void connectFailed(String flowUuid, Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol, IOException ioe);

    void connectionAcquired(String flowUuid, Call call, Connection connection);

    void connectionReleased(String flowUuid, Call call, Connection connection);

    void responseBodyStart(String flowUuid, Call call);

    void callStart(String flowUuid, Call call);

    void requestHeadersStart(String flowUuid, Call call);

    void requestHeadersEnd(String flowUuid, Call call, Request request);

    void responseHeadersStart(String flowUuid, Call call);

    void responseHeadersEnd(String flowUuid, Call call, Response response);

    /**
     * Body读取结束
     */
    void responseBodyEnd(String flowUuid, Call call, long byteCount);

    void callEnd(String flowUuid, Call call);

    void callFailed(String flowUuid, Call call, IOException ioe);

    void requestBodyStart(String flowUuid, Call call);

    void requestBodyEnd(String flowUuid, Call call, long byteCount);
}
