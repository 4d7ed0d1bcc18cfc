/*
 * Adds to CertTrustManager a lookup of the trust anchor for a certificate, done by calling a
 * method on the delegate through reflection.
 */
package com.nearme.network.engine.impl;

import com.nearme.network.cache.Cache2;

import java.lang.reflect.Method;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public class TrustAnchorTrustManager extends CertTrustManager {

    public TrustAnchorTrustManager(X509TrustManager delegate, Cache2 cacheStore) {
        super(delegate, cacheStore);
    }

    /**
     * getDeclaredMethod searches only the delegate's own class. A missing method, an access
     * failure or an error during the call is printed and gives null, as does a null delegate.
     */
    public TrustAnchor findTrustAnchor(X509Certificate cert) {
        if (delegate != null) {
            try {
                // not part of the public X509TrustManager API, so it is looked up reflectively
                Method method = delegate.getClass().getDeclaredMethod(
                    "findTrustAnchorByIssuerAndSignature", X509Certificate.class);
                return (TrustAnchor) method.invoke(delegate, cert);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
