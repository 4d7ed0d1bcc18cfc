/*
 * Builds a TLS setup from the platform's default trust store and OkHttp's standard hostname
 * verifier, then swaps it into the shared client held by OKHttpUtils. trustAll reads the current
 * client, derives a copy through newBuilder with the new verifier, socket factory and trust
 * manager, and passes that copy to OKHttpUtils.resetClient. Each of the three private helpers
 * catches any exception, passes its message to q_2.c and returns null instead of throwing.
 */
package com.heytap.accountsdk.net.security;

import com.platform.usercenter.annotation.a_2;
import com.platform.usercenter.common.lib.utils.q_2;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.internal.tls.OkHostnameVerifier;

@a_2
public class HttpsTrustAllUtils {

    private static final String TAG = "HttpsTrustAllUtils";

    private static HostnameVerifier provideHostnameVerifier() {
        return OkHostnameVerifier.INSTANCE;
    }


    private static SSLSocketFactory provideSSLSocketFactory() {
        try {
            TrustManagerFactory trustManagerFactory = provideTrustManagerFactory();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, so only the server side is
            // checked, against the default trust managers.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            q_2.c(TAG, e.getMessage());
        }
        return null;
    }

    private static TrustManagerFactory provideTrustManagerFactory() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // The cast selects the init(KeyStore) overload, and a null KeyStore makes the factory
            // load the platform's default trusted certificates.
            factory.init((KeyStore) null);
            return factory;
        } catch (Exception e) {
            q_2.c(TAG, e.getMessage());
        }
        return null;
    }

    private static X509TrustManager provideTrustManagerForCertificates() {
        try {
            TrustManager[] trustManagers = provideTrustManagerFactory().getTrustManagers();
            // This builds a second factory from the same default store. OkHttp takes an
            // X509TrustManager together with the socket factory, so exactly one such manager is
            // required. The exception thrown here is caught below and becomes a null result.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:"
                        + Arrays.toString(trustManagers));
            } else {
                return (X509TrustManager) trustManagers[0];
            }
        } catch (Exception e) {
            q_2.c(TAG, e.getMessage());
        }
        return null;
    }

    public static void trustAll() {
        final OkHttpClient okHttpClient = OKHttpUtils.getInstance().getOkHttpClient();
        final OkHttpClient trustAllHttpClient = okHttpClient.newBuilder().hostnameVerifier(provideHostnameVerifier()).
                sslSocketFactory(provideSSLSocketFactory(), provideTrustManagerForCertificates()).build();
        OKHttpUtils.resetClient(trustAllHttpClient);
    }
}
