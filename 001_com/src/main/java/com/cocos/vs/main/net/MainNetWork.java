/*
 * Gives callers one shared MainApi client, built on first request. Also holds the auth-token
 * method name, which is formed from the service prefix inherited from CoreNetWork.
 */
package com.cocos.vs.main.net;

import platform.base.lib.core.net.ApiFactory;

import com.cocos.vs.core.net.CoreNetWork;

public class MainNetWork extends CoreNetWork {
    public static MainApi mMainApi;

    //getAuthToken获取授权Token
    public static final String GET_AUTHTOKEN = JK_SERVICE_NAME + "api.getAuthToken";

    public static MainApi getMainApi() {
        // ApiFactory builds the client on the first call, and later calls return the same
        // instance.
        if (mMainApi == null) {
            mMainApi = ApiFactory.create(MainApi.class);
        }
        return mMainApi;
    }
}
