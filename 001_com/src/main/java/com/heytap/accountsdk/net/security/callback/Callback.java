package com.heytap.accountsdk.net.security.callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * A request's callback: turns the network response of the request with the given tag into its
 * result.
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, String requestTag) throws IOException;
}
