/*
 * Sets up an OkHttp client builder to trust only the certificates read from a given stream. It
 * loads them into a fresh key store, builds a trust manager and a TLS socket factory from that
 * store, and installs both on the builder along with the platform's default hostname check. Any
 * failure along the way surfaces as a single IllegalStateException.
 */
package com.cocos.game.websocket;

import android.os.Build;

import okhttp3.OkHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Collection;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpsCerUtils {
    private static final String TAG="HttpsCerUtils";

    private static KeyStore newEmptyKeyStore(char[] password) throws KeyStoreException, NoSuchAlgorithmException, CertificateException {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream creates an empty key store of the default type instead of
            // reading one.
            keyStore.load(null, password);
            return keyStore;
        } catch (IOException e) {
            // Should never happen, because a null stream is passed to load().
            throw new AssertionError(e);
        }
    }

    public static void setCertificate(OkHttpClient.Builder builder, InputStream caInput) {
        try {
            // Every certificate in the stream is parsed using the provider registered as BC; the
            // stream is not closed here, so the caller still owns it.
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509", "BC");
            Collection<? extends Certificate> certificates = certificateFactory.generateCertificates(caInput);
            if (certificates.isEmpty()) {
                // This is thrown inside the try, so callers see it wrapped in the
                // IllegalStateException below.
                throw new IllegalArgumentException("expected non-empty set of trusted certificates");
            }

            // Put the certificates in a key store.
            char[] password = "password".toCharArray(); // Any password will work.
            KeyStore keyStore = newEmptyKeyStore(password);
            int index = 0;
            for (Certificate certificate : certificates) {
                // Each alias is the certificate's position in the stream, "0", "1" and so on, so
                // every certificate gets its own entry.
                String certificateAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(certificateAlias, certificate);
            }

            // Use it to build an X509 trust manager.
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            // The factory is built from this key store alone, so clients using it do not trust the
            // system's default certificate authorities.
            tmf.init(keyStore);


            SSLContext sslContext = SSLContext.getInstance("TLS");
            // SecureRandom.getInstanceStrong exists only from API level 26 (O), so older devices
            // fall back to a default SecureRandom.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                sslContext.init(null, tmf.getTrustManagers(), SecureRandom.getInstanceStrong());
            }else{
                sslContext.init(null, tmf.getTrustManagers(), new SecureRandom());
            }

            SSLSocketFactory socketFactory = sslContext.getSocketFactory();

            // OkHttp needs the X509 trust manager alongside the socket factory, and the first one
            // from the factory is used.
            final X509TrustManager trustManager = (X509TrustManager) tmf.getTrustManagers()[0];

            if (socketFactory == null) {
                throw new NullPointerException("sslSocketFactory == null");
            }

            if (trustManager == null) {
                throw new NullPointerException("trustManager == null");
            }

            builder.sslSocketFactory(socketFactory, trustManager);

            // Check the host name against the server certificate.
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String s, SSLSession sslSession) {
                    // Delegates to the platform's default verifier, the same one
                    // HttpsURLConnection uses.
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                }
            });
        } catch (Exception e) {
            // Every checked or runtime failure is wrapped with the original kept as its cause, so
            // callers deal with only one unchecked exception type.
            throw new IllegalStateException("ca trust failed, " + e, e);
        }
    }
}
