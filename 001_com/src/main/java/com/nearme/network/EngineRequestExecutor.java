/*
 * Sends a request through the Engine and turns the raw NetResponse2 into a parsed result. Both
 * public methods obtain the response through the overridable executeRequest hook, which
 * CacheRequestExecutor uses to add caching. They accept only 200, 204, or 301/302 when the request
 * does not follow redirects, and then call the request's own parseNetworkResponse. getData returns
 * only the parsed value, while getCompoundData pairs it with the raw response.
 */
package com.nearme.network;

import com.nearme.network.engine.Engine;
import com.nearme.network.exception.BaseDALException;
import com.nearme.network.internal.BaseRequest;
import com.nearme.network.internal.NetWorkError;
import com.nearme.network.util.LogUtility;

import response.NetResponse;
import response.NetResponse2;

public class EngineRequestExecutor<T> implements RequestExecutor<BaseRequest<T>, T> {

    private Engine engine;

    /**
     * A null engine is rejected here, so executeRequest can call it without a check.
     */
    public EngineRequestExecutor(Engine engine) {
        this.engine = engine;
        if (engine == null) {
            throw new IllegalArgumentException("Http Engine can not be initial with null!");
        }
    }

    /**
     * Subclasses override this to change how a response is obtained; getData and getCompoundData
     * both go through it, so an override affects both.
     */
    protected NetResponse2 executeRequest(BaseRequest request) throws BaseDALException {
        return engine.execute(request);
    }

    @Override
    public NetResponse<T> getCompoundData(BaseRequest<T> request) throws BaseDALException {
        LogUtility.debug("network", "getCompundData for " + request.getOriginUrl()
                + " started !!");
        long start = System.currentTimeMillis();
        NetResponse2 response = executeRequest(request);
        // Example: a 304 or 404 is rejected with a NetWorkError carrying the response. A 302
        // passes only when followRedirects() is false, and is then handed to the parser as is.
        if (!(response.getCode() == 200 || response.getCode() == 204
                || (!request.followRedirects() && (response.getCode() == 301 || response.getCode() == 302)))) {
            try {
                String resSt = new String(response.getBody(), "UTF-8");
            } catch (Exception e) {
                LogUtility.warn("network", "getCompundData error : " + e.toString());
            }
            throw new NetWorkError(response);
        }
        try {
            long netWorkEnd = System.currentTimeMillis();
            LogUtility.debug("network", "return  NetworkResponse for " + request
                    .getOriginUrl() + " took " + (netWorkEnd - start));
            T result = request.parseNetworkResponse(response);
            LogUtility
                    .debug("network", "desiriaize for " + request.getOriginUrl() + " return  NetworkResponse took "
                            + (System.currentTimeMillis() - netWorkEnd));
            LogUtility.debug("network",
                    "getCompundData for " + request.getOriginUrl() + " took : " + (System
                            .currentTimeMillis() - start));
            return new NetResponse<T>(response, result);
        } catch (Throwable e) {
            throw new NetWorkError(e, response);
        }

    }

    @Override
    public T getData(BaseRequest<T> request) throws BaseDALException {
        LogUtility.debug("network", "getData for " + request.getOriginUrl()
                + " started !!");
        long start = System.currentTimeMillis();
        NetResponse2 response = executeRequest(request);
        // Same acceptance rule as getCompoundData; the two methods differ only in what they
        // return.
        if (!(response.getCode() == 200 || response.getCode() == 204
                || (!request.followRedirects() && (response.getCode() == 301 || response.getCode() == 302)))) {
            try {
                String resSt = new String(response.getBody(), "UTF-8");
            } catch (Exception e) {
                LogUtility.warn("network", "getData error : " + e.toString());
            }
            throw new NetWorkError(response);
        }
        try {
            long netWorkEnd = System.currentTimeMillis();
            LogUtility.debug("network", "return  NetworkResponse for " + request
                    .getOriginUrl() + " took " + (netWorkEnd - start));
            T result = request.parseNetworkResponse(response);
            LogUtility
                    .debug("network", "desiriaize for " + request.getOriginUrl() + " return  NetworkResponse took "
                            + (System.currentTimeMillis() - netWorkEnd));
            LogUtility.debug("network",
                    "getData for " + request.getOriginUrl() + " took : " + (System.currentTimeMillis() - start));
            return result;
        } catch (Throwable e) {
            throw new NetWorkError(e, response);
        }
    }
}
