/*
 * Public contract of the network library. The request and compoundRequest variants that return a
 * value hand back the parsed result or a NetResponse wrapper, and throw BaseDALException. The void
 * overloads take a TransactionListener to receive the result instead. The remaining methods
 * configure app identity, DNS use, hostname verification, interceptors, MIME type and
 * deserialization.
 */
package com.nearme.network;

import com.nearme.network.exception.BaseDALException;
import com.nearme.network.internal.BaseRequest;
import com.nearme.network.internal.Request;
import com.nearme.network.internal.RequestInterceptor;
import com.nearme.network.request.IRequest;
import com.nearme.transaction.ITagable;
import com.nearme.transaction.TransactionListener;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;

import javax.net.ssl.HostnameVerifier;

import response.NetResponse;
import response.NetResponse2;
import response.RetryStrategy;
import annotation.Exported;

@Exported
public interface INetRequestEngine {

    void setInterceptor(RequestInterceptor interceptor);

    void setAppVersion(String versionName);

    void setAppId(String appId);

    <T> T request(BaseRequest<T> request) throws BaseDALException;

    <T> T request(ITagable tagable, IRequest request, HashMap<String, String> headers) throws BaseDALException;

    <T> NetResponse<T> compoundRequest(BaseRequest<T> request) throws BaseDALException;

    <T> NetResponse<T> compoundRequest(ITagable tagable, IRequest request, HashMap<String, String> headers) throws BaseDALException;

    /**
     * Returns the raw NetResponse2, with no parsing into a result type.
     */
    NetResponse2 execute(Request request) throws BaseDALException;

    void setNeedPublicDns(boolean usePublicDns);

    void setNeedHttpDns(boolean useHttpDns);

    boolean isInitialed();

    <T> void compoundRequest(IRequest request, TransactionListener<NetResponse<T>> listener);

    <T> void compoundRequest(String url, IRequest request, RetryStrategy retryStrategy,
                             HashMap<String, String> headers, TransactionListener<NetResponse<T>> listener);

    <T> void request(ITagable tagable, IRequest dataRequest,
            RetryStrategy retryStrategy, HashMap<String, String> headers, TransactionListener<T> listener);

    <T> void compoundRequest(BaseRequest<T> tBaseRequest, TransactionListener<NetResponse<T>> listener);

    <T> void request(ITagable tagable, IRequest dataRequest, HashMap<String, String> headers, TransactionListener<T> listener);

    <T> void request(BaseRequest<T> tBaseRequest, TransactionListener<T> listener);

    /**
     * Resolves a host name to a list of address strings, throwing UnknownHostException when
     * resolution fails.
     */
    List<String> dnsLookup(String hostname) throws UnknownHostException;

    void setDeserializeWithJson(boolean deserializeWithJson);

    /**
     * Replaces the HostnameVerifier used when checking server certificates during TLS connections.
     */
    void setHostnameVerifier(HostnameVerifier hostnameVerifier);

    void setDefaultMimeType(String mimeType);

    void setServerEnvType(int type);
}
