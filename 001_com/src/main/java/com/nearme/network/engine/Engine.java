/*
 * Contract for an HTTP engine. execute runs a Request and returns a NetResponse2 or throws
 * BaseDALException. The other methods add request interceptors, OkHttp interceptors and a hostname
 * verifier, do DNS lookups, and shut the engine down through exit.
 */
package com.nearme.network.engine;

import response.NetResponse2;

import com.nearme.network.exception.BaseDALException;
import com.nearme.network.internal.Request;
import com.nearme.network.internal.RequestInterceptor;

import java.net.UnknownHostException;
import java.util.List;

import javax.net.ssl.HostnameVerifier;

import okhttp3.Interceptor;

public interface Engine {
    public List<String> dnsLookup(String hostname) throws UnknownHostException;

    public void exit();

    public NetResponse2 execute(Request request) throws BaseDALException;

    public void addRequestInterceptor(RequestInterceptor interceptor);

    public void addInterceptor(Interceptor interceptor);

    public void setHostnameVerifier(HostnameVerifier verifier);
}
