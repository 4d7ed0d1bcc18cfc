package com.nearme.network.engine.impl;

import android.text.TextUtils;
import android.util.Log;

import com.nearme.network.cache.Cache2;
import com.nearme.network.exception.CustomCodeException;
import com.nearme.network.exception.InternalErrorException;
import com.nearme.network.exception.PreconditionFailedException;
import com.nearme.network.util.CertificateUtil;
import com.nearme.network.util.NetAppUtil;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.X509TrustManager;

/**
 * Checks server certificate chains on top of a delegate X509TrustManager and rejects chains whose
 * issuers match certificates in userCerts. The constructor opens the AndroidCAStore key store and
 * starts a background thread that hands userCerts and aliasByCert to
 * CertificateUtil.collectCertificates. Until that load finishes, isTrusted first tries key-store
 * aliases remembered per host in aliasCache or cacheStore; otherwise it blocks on certLock. After
 * each accepted chain, cacheCerts runs on a single-thread executor to record those aliases. When
 * the delegate rejects a chain, checkServerTrusted reports an expired certificate or a missing
 * root through distinct wrapped exceptions.
 */
public class CertTrustManager implements X509TrustManager {
    protected X509TrustManager delegate;
    Cache2 cacheStore;
    KeyStore keyStore;
    /**
     * Set once in the constructor from NetAppUtil.isMonitorWifi(). When false, server chains get
     * only the delegate's check, client chains are not checked, and getAcceptedIssuers returns an
     * empty array.
     */
    boolean enabled = true;
    /**
     * Maps a host name to an alias string such as "A;B;". cacheCerts writes it on the executor
     * thread while handshakes read it, so it has to be a concurrent map.
     */
    Map<String, String> aliasCache = new ConcurrentHashMap<>();
    /**
     * Maps a key-store certificate to its alias. It is a plain HashMap, so it is read only once
     * localCertsLoaded is true: cacheCerts checks the flag and isRootCertExist waits for it.
     */
    Map<X509Certificate, String> aliasByCert = new HashMap<X509Certificate, String>();
    List<X509Certificate> userCerts = new ArrayList<>();
    /**
     * Set once by the loader thread while holding certLock. It switches isTrusted from the cache
     * path to the direct userCerts check.
     */
    AtomicBoolean localCertsLoaded = new AtomicBoolean(false);
    Object certLock = new Object();

    /**
     * A single thread, so cacheCerts calls run one at a time, in submission order, away from the
     * handshake thread.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();

    public CertTrustManager(X509TrustManager delegate, Cache2 cacheStore) {
        this.delegate = delegate;
        this.cacheStore = cacheStore;

        enabled = NetAppUtil.isMonitorWifi();

        // If the key store cannot be opened or loaded, the error is printed and construction goes
        // on.
        try {
            keyStore = KeyStore.getInstance("AndroidCAStore");
            keyStore.load(null, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Started last, so keyStore is already assigned when the loader thread reads it.
        loadCertsFromKeyStore();
    }

    /**
     * Builds the alias string for the leaf certificate's host. For each chain certificate it
     * appends the alias of the first key-store certificate whose subject equals that certificate's
     * issuer (compared in lowercase), followed by ";". Example: a leaf issued by alias "A" and an
     * intermediate issued by "B" give "A;B;". It does nothing before the local load or when the
     * host already has an entry, and stores nothing if no issuer matched.
     */
    private void cacheCerts(X509Certificate[] certs) {
        String host = CertificateUtil.getDnsName(certs[0]);
        if (!TextUtils.isEmpty(host)) {
            if (localCertsLoaded.get()) {
                if (!aliasCache.containsKey(host)) {
                    StringBuilder sbAlias = new StringBuilder();
                    for (X509Certificate cert1 : certs) {
                        String subject = cert1.getIssuerDN().getName().toLowerCase();
                        Set<X509Certificate> sysCerts = aliasByCert.keySet();
                        for (X509Certificate sysCert : sysCerts) {
                            String issuer = sysCert.getSubjectDN().getName().toLowerCase();
                            if (NetAppUtil.isMonitorRunning()) {
                                Log.i("network", "cacheCerts, serverSubject =" + subject
                                    + ", sysSubject = " + issuer);
                            }
                            if (subject.equals(issuer)) {
                                sbAlias.append(aliasByCert.get(sysCert));
                                sbAlias.append(";");
                                break;
                            }
                        }
                    }

                    String strAlias = sbAlias.toString();

                    if (!TextUtils.isEmpty(strAlias)) {
                        if (NetAppUtil.isMonitorRunning()) {
                            Log.i("network",
                                "cacheCerts, host =" + host + ", aliases = "
                                    + sbAlias.toString());
                        }
                        // Also written to cacheStore, so isTrustedUsingCache can still find the
                        // aliases there when aliasCache has no entry.
                        if (cacheStore != null) {
                            cacheStore.put(host, strAlias);
                        }
                        aliasCache.put(host, strAlias);
                    }

                }

            }
        }
    }

    private void loadCertsFromKeyStore() {
        // Runs on its own thread so the constructor does not block on reading the key store.
        // notifyAll under certLock wakes any thread parked in waitForLocalCerts.
        new Thread(new Runnable() {
            @Override
            public void run() {
                long starttime = System.currentTimeMillis();
                synchronized (certLock) {
                    CertificateUtil.collectCertificates(keyStore, userCerts, aliasByCert);
                    // Set inside the lock before notifyAll, so a waiter that re-checks the flag
                    // under the lock cannot miss the signal.
                    localCertsLoaded.set(true);
                    certLock.notifyAll();
                }
                if (NetAppUtil.isMonitorRunning()) {
                    long end = System.currentTimeMillis();
                    Log.i("network", "getCertsFromKeyStore costs:" + (end - starttime));
                }
            }
        }).start();
    }

    /**
     * Loads the certificates for the given aliases from keyStore. Returns true when at least one
     * chain certificate's issuer equals one of their subjects (lowercase DN strings). Returns
     * false when nothing matches or loadCertificates returns null. An exception during the scan is
     * printed and gives true.
     */
    private boolean isAllSystemCerts(X509Certificate[] certs, List<String> aliases) {
        X509Certificate[] caCerts = CertificateUtil.loadCertificates(aliases, keyStore);
        if (caCerts != null) {
            try {
                boolean isServer = false;
                for (X509Certificate cert : certs) {
                    String subject = cert.getIssuerDN().getName().toLowerCase();
                    if (NetAppUtil.isMonitorRunning()) {
                        Log.i("network", "isAllSysCerts, serverSubject =" + subject);
                    }
                    for (X509Certificate caCert : caCerts) {
                        String issuer = caCert.getSubjectDN().getName().toLowerCase();
                        if (NetAppUtil.isMonitorRunning()) {
                            Log.i("network", "isAllSysCerts, systemSubject =" + issuer);
                        }
                        if (subject.equals(issuer)) {
                            isServer = true;
                            break;
                        }
                    }
                    if (isServer) {
                        break;
                    }
                }
                if (NetAppUtil.isMonitorRunning()) {
                    Log.i("network", "isAllSysCerts, isServer =" + isServer);
                }
                if (!isServer) {
                    if (NetAppUtil.isMonitorRunning()) {
                        Log.i("network", "isAllSysCerts, return false ");
                    }
                    return false;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (NetAppUtil.isMonitorRunning()) {
                Log.i("network", "isAllSysCerts, return true ");
            }
            return true;
        }
        if (NetAppUtil.isMonitorRunning()) {
            Log.i("network", "isAllSysCerts, return false ");
        }
        return false;
    }


    /**
     * Once the load is done, a chain is trusted unless some issuer matches a userCerts subject.
     * Before that, the cached-alias path is tried first. If it fails, the method waits for the
     * load, applies the userCerts check, and on success drops the host's aliasCache entry;
     * removeCache does this only once loading has finished.
     */
    private boolean isTrusted(X509Certificate[] certs) {
        if (NetAppUtil.isMonitorRunning()) {
            Log.i("network", "isTrusted, localCertsLoaded =" + localCertsLoaded.get());
        }
        if (localCertsLoaded.get()) {
            return !isUserCert(certs);
        }
        if (isTrustedUsingCache(certs)) {
            return true;
        }
        if (isTrustedAfterWait(certs)) {
            removeCache(certs);
            return true;
        }
        return false;

    }


    /**
     * Looks up the alias string for the leaf's DNS name, in aliasCache first and then in
     * cacheStore. It splits the string on ";" and keeps each non-empty alias once: "A;B;A;" gives
     * [A, B]. An empty host or empty string yields an empty list, which is still passed on to
     * isAllSystemCerts.
     */
    private boolean isTrustedUsingCache(X509Certificate[] certs) {
        String host = CertificateUtil.getDnsName(certs[0]);
        if (NetAppUtil.isMonitorRunning()) {
            Log.i("network", "isTrustedUsingCache, host =" + host);
        }
        List<String> caCerts = new ArrayList<>();
        if (!TextUtils.isEmpty(host)) {
            String aliases = aliasCache.containsKey(host) ? aliasCache.get(host)
                : (cacheStore == null ? null : (String) cacheStore.get(host));
            if (NetAppUtil.isMonitorRunning()) {
                Log.i("network", "isTrustedUsingCache, strAliases =" + aliases);
            }
            if (!TextUtils.isEmpty(aliases)) {
                String[] arrAliases = aliases.split(";");
                if (arrAliases != null) {
                    for (String alias : arrAliases) {
                        if (!TextUtils.isEmpty(alias)) {
                            if (!caCerts.contains(alias)) {
                                caCerts.add(alias);
                            }
                        }
                    }
                }
            }
        }
        return isAllSystemCerts(certs, caCerts);
    }

    private boolean isTrustedAfterWait(X509Certificate[] certs) {
        waitForLocalCerts();
        return !isUserCert(certs);
    }

    /**
     * True as soon as any chain certificate's issuer equals the subject of a certificate in
     * userCerts. An exception during the comparison is printed and counts as false.
     */
    private boolean isUserCert(X509Certificate[] certs) {
        try {
            for (X509Certificate cert : certs) {
                String subject = cert.getIssuerDN().getName().toLowerCase();
                for (X509Certificate cert2 : userCerts) {

                    String dnsName = cert2.getSubjectDN().getName().toLowerCase();
                    if (subject.equals(dnsName)) {
                        Log.i("network", "isUserCerts, return true ");
                        return true;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (NetAppUtil.isMonitorRunning()) {
            Log.i("network", "isUserCerts, return false ");
        }
        return false;
    }

    private void removeCache(X509Certificate[] certs) {
        String host = CertificateUtil.getDnsName(certs[0]);
        if (!TextUtils.isEmpty(host) && localCertsLoaded.get() && aliasCache.containsKey(host)) {
            if (NetAppUtil.isMonitorRunning()) {
                Log.i("network", "removeCache, host =" + host);
            }
            aliasCache.remove(host);
        }
    }


    /**
     * Waits for the key-store load, then returns true if the certificate's RFC 2253 subject equals
     * the issuer of any key-store certificate. An exception counts as true.
     */
    private boolean isRootCertExist(X509Certificate cert2) {
        waitForLocalCerts();

        try {
            String subj = cert2.getSubjectX500Principal().getName();
            Set<X509Certificate> sysCerts = aliasByCert.keySet();
            for (X509Certificate sysCert : sysCerts) {
                String issuer = sysCert.getIssuerX500Principal().getName();
                if (subj.equals(issuer)) {
                    return true;
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
            return true;
        }
        return false;
    }


    /**
     * Checks the flag again under certLock, so a load that finished between the two checks is not
     * waited for. It waits only once; on interruption it returns with the flag possibly still
     * false.
     */
    private void waitForLocalCerts() {
        if (!localCertsLoaded.get()) {
            synchronized (certLock) {
                if (NetAppUtil.isMonitorRunning()) {
                    Log.i("network", "waitUntileLocalCertsLoaded, mlock localCertsLoaded =" +
                        localCertsLoaded.get());
                }
                if (!localCertsLoaded.get()) {
                    try {
                        if (NetAppUtil.isMonitorRunning()) {
                            Log.i("network", "waitUntileLocalCertsLoaded, mlock wait");
                        }
                        certLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] certs, String s)
        throws CertificateException {

        if (!enabled) {
            return;
        }
        if (delegate != null) {
            delegate.checkClientTrusted(certs, s);
        }

    }

    /**
     * Synchronized, so server checks run one at a time. The delegate's verdict comes first. A
     * chain the delegate accepts is still rejected as "Proxy Certificate" if isTrusted fails;
     * otherwise its aliases are cached in the background.
     */
    @Override
    public synchronized void checkServerTrusted(X509Certificate[] certs, String s)
        throws CertificateException {
        if (NetAppUtil.isMonitorRunning()) {
            Log.i("network", "certificates:" + certs.length);
            for (int i = 0; i < certs.length; i++) {
                Log.i("network", "certificate:" + certs[i]);
            }
        }
        try {
            if (!enabled) {
                if (delegate != null) {
                    delegate.checkServerTrusted(certs, s);
                }
                return;
            }
            if (delegate != null) {
                delegate.checkServerTrusted(certs, s);
                if (!isTrusted(certs)) {
                    // CustomCodeException is caught separately from CertificateException below and
                    // wrapped in one, so the method still throws only CertificateException.
                    throw new CustomCodeException("Proxy Certificate");
                }
                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        cacheCerts(certs);
                    }
                });
            }

        } catch (CertificateException e) {
            // The delegate rejected the chain. An expired or not-yet-valid certificate is reported
            // first, then a missing root; otherwise the delegate's own exception is rethrown.
            try {

                for (X509Certificate ele : certs) {
                    ele.checkValidity();
                }
            } catch (CertificateExpiredException | CertificateNotYetValidException ce) {
                throw new CertificateException(
                    new PreconditionFailedException("Certificate not validate"));
            }
            // The last certificate is treated as the chain's root; an empty chain skips this
            // check.
            if (certs.length > 0 && !isRootCertExist(certs[certs.length - 1])) {
                throw new CertificateException(
                    new InternalErrorException("Root certificate not exist"));
            }
            throw e;
        } catch (CustomCodeException ce) {
            throw new CertificateException(ce);
        }

    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        if (enabled && delegate != null) {
            return delegate.getAcceptedIssuers();
        }
        return new X509Certificate[0];
    }
}
