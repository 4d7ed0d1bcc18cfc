package com.nearme.network.internal;

import response.NetResponse2;

/**
 * Base for requests that turn a NetResponse2 into a typed result T; the one-argument constructor
 * defaults to GET.
 */
public abstract class BaseRequest<T> extends Request {

    public BaseRequest(String url) {
        this(Method.GET, url);
    }

    public BaseRequest(int method, String url) {
        super(method, url);
    }

    /**
     * Subclasses must implement this to parse the raw network response and return an appropriate
     * response type.
     * @param response Response from the network
     * @return The parsed response
     */
    public abstract T parseNetworkResponse(NetResponse2 response);


}
