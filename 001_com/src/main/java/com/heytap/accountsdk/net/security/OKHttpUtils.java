package com.heytap.accountsdk.net.security;

import okhttp3.OkHttpClient;

/**
 * Holds the account requests' shared OkHttp client; resetClient installs another one in its place.
 */
public class OKHttpUtils {
    private static volatile OKHttpUtils instance;
    private final OkHttpClient okHttpClient;

    private OKHttpUtils(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    public static OKHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OKHttpUtils.class) {
                if (instance == null) {
                    instance = new OKHttpUtils(new OkHttpClient());
                }
            }
        }
        return instance;
    }

    public static void resetClient(OkHttpClient client) {
        synchronized (OKHttpUtils.class) {
            instance = new OKHttpUtils(client);
        }
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
