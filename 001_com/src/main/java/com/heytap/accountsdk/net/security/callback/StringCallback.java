/*
 * Callback whose parsed result is the whole response body read as one string, which consumes that
 * body.
 */
package com.heytap.accountsdk.net.security.callback;

import com.platform.usercenter.annotation.a_2;

import java.io.IOException;

import okhttp3.Response;

@a_2
public abstract class StringCallback extends Callback<String>
{

    @Override
    public String parseNetworkResponse(Response response, String requestTag) throws IOException {
        return response.body().string();
    }
}
