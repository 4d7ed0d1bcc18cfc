/*
 * OkHttp interceptor that records the remote IP of the connection in use, then proceeds with the
 * unchanged request.
 */
package com.nearme.network.ipcache;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Ip直连功能：记录当前连接所用的地址
 */
public class IpCacheStrategy implements Interceptor {



    @Override
    public Response intercept(Chain chain) throws IOException {
        // Any exception while reading the connection or recording the address is printed and
        // swallowed, so the request still proceeds.
        try{
            IPCacheUtil.recordConnectedIp(chain.connection().route().socketAddress().getAddress());
        }catch (Exception e){
            e.printStackTrace();
        }
        return chain.proceed(chain.request());
    }
}
