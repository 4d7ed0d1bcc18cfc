package com.ixlalor.gamespace.webview;

import android.util.Log;

import com.nearme.lanrelin.connect.INetRequestEngine;
import com.nearme.lanrelin.util.URLUtil2;
import com.nearme.lanrelin.util.WebLog;

import response.NetResponse2;
import lanrelin.core.WebViewResponse;

import java.io.IOException;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetRequestEngine implements INetRequestEngine {

    private WebViewResponse toWebResponse(NetResponse2 response) {
        WebViewResponse retWebViewResponse = null;
        if (response != null) {
            try {
                byte[] body = response.getBody();
                Map<String, String> headers = response.headers;
                if (body != null && headers != null) {
                    retWebViewResponse = new WebViewResponse(body, headers);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return retWebViewResponse;
    }

    private WebViewResponse fetchResponse(String url, Map<String, String> headers) {
        OkHttpClient okHttpClient = new OkHttpClient();
        Log.d("NetRequestEngine", "requestSync request:"+url +", mimetype:"+URLUtil2.getMimeTypeFromUrl(url)); 
        Request.Builder builder =  new Request.Builder()
                .cacheControl(CacheControl.FORCE_NETWORK)
                .url(url);
        if (headers != null && headers.size() > 0) {
            builder.headers(Headers.of(headers));
        }
        try {
            Request request = builder.build();
            WebLog.logDebug("NetRequestEngine", "reuqest:"+url +", mimetype:"+URLUtil2.getMimeTypeFromUrl(url)+"\n"+request.headers()); 
            Response response = okHttpClient.newCall(request).execute();
            WebLog.logDebug("NetRequestEngine", "response:"+response.code()+"," + url +"\n"+response.headers().toString()); 
            if (null != response.body())
                return new WebViewResponse(response.body().bytes(), URLUtil2.flattenHeaders(response.headers().toMultimap()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }

    @Override
    public WebViewResponse requestSync(String url, Map<String, String> headers) {
        return toWebResponse(WebTransactions.requestSync(url));
    }
}
