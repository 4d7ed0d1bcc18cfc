/*
 * Two-level store of HTTPDNS results for the current network. An in-memory map holds records per
 * host. Behind it sits one file cache holding one SsidDnsCache per network identifier, a map of
 * default-host records and one saved DEFAULT_HOST record. Every read and write of this state takes
 * lock. A dedicated handler thread turns scheduleUpdate calls into HttpDnsManager.tryNormalUpdate,
 * and a network state change empties memory and schedules a forced update. saveDnsResult replaces
 * the stored data with a new query result, getRecord reads it back with validity checks, and
 * handleIpFail reorders addresses that keep failing.
 */
package com.nearme.network.httpdns;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import app.cache.CacheManager;
import app.cache.PlatformCache;

import com.nearme.cache.Cache;
import com.nearme.network.NetworkManager;
import com.nearme.network.monitor.NetStateMonitor;
import com.nearme.network.util.LogUtility;

import dnscache.DnsAddress;
import dnscache.DnsRecord;
import dnscache.SsidDnsCache;
import dnsquery.DnsHostResult;
import dnsquery.DnsQueryResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class HttpDnsPool implements
        NetStateMonitor.NetStateListener {

    private static final String GSLB_CACHE_NAME = "cache_gslb";
    private static final String DEFAULT_CACHE_KEY = "key_default_gslb_cache";
    private static final String DEFAULT_DNS_CACHE_KEY = "key_default_gslb_dns_cache";


    private static final int MSG_UPDATE = 10000;

    /**
     * Holds records for the current network only. It is cleared on a network change and refilled
     * from the file cache by getRecord when it is empty.
     */
    Map<String, DnsRecord> memoryCache = new HashMap<String, DnsRecord>();
    Cache fileCache = null;
    final Object lock = new Object();
    CacheManager cacheManager = null;
    private Handler handler;
    private HandlerThread handlerThread;

    /**
     * Opens the file cache once with a 15 MB limit (15,728,640 bytes) and reuses it afterwards for
     * any non-empty name. If opening throws, null is returned and callers act as if there is no
     * file cache.
     */
    private Cache getFileCache(String name) {
        if (!TextUtils.isEmpty(name)) {
            Cache cache = null;
            try {
                if (fileCache == null) {
                    fileCache = cacheManager.getFileCache(name, 15 * 1024 * 1024, false, false);
                }
                cache = fileCache;
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return cache;
        }
        return null;
    }

    public HttpDnsPool(Context context) {
        cacheManager = NetworkManager.getCacheManager();
        startThread();
        NetStateMonitor.getInstance().addListener(this);
    }

    private void startThread() {
        handlerThread = new HandlerThread("HttpDnsThread");
        handlerThread.start();
        // Messages run on the HttpDnsThread looper, so update checks run off the caller's thread
        // and one at a time.
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_UPDATE) {
                    HttpDnsManager.getInstance().tryNormalUpdate(msg.arg1);
                }
            }
        };
    }

    @Override
    public void onStateChanged() {
        synchronized (lock) {
            memoryCache.clear();
        }
        // The manager's interval is reset and a forced source is passed, so the new network gets a
        // query without waiting out the 10-minute normal spacing.
        HttpDnsManager.getInstance().resetUpdateTime();
        scheduleUpdate(HttpDnsManager.SOURCE_FORCE);
    }

    public void scheduleUpdate(int source) {
        // Requests are collapsed: while one update message is queued, later calls are dropped
        // along with their source. A queued normal request can therefore absorb a later forced
        // one.
        if (!handler.hasMessages(MSG_UPDATE)) {
            Message msg = handler.obtainMessage();
            msg.what = MSG_UPDATE;
            msg.arg1 = source;
            handler.sendMessage(msg);
        }
    }

    public synchronized void clearAllCache() {
        synchronized (lock) {
            long l = System.currentTimeMillis();
            Cache cache = getFileCache(GSLB_CACHE_NAME);
            if (cache != null) {
                try {
                    ((PlatformCache) cache).getCache().clear();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            memoryCache.clear();
            cacheManager.removeFileCaches(GSLB_CACHE_NAME);
            // Nulling fileCache makes the next getFileCache call open a fresh cache instead of
            // reusing the removed one.
            fileCache = null;
            LogUtility.debug(HttpDnsConstants.TAG, "HttpDnsPool::clearAllCache" + "@" + (System.currentTimeMillis() - l));
        }
    }

    public void clearMemoryCache() {
        synchronized (lock) {
            memoryCache.clear();
        }
    }

    public DnsRecord getRecord(String hostname) {

        synchronized (lock) {
            String networkIdentifier = NetStateMonitor.getInstance().getNetworkIdentifier();
            // Nothing is served while the network identifier is empty.
            if (TextUtils.isEmpty(networkIdentifier)) {
                LogUtility.debug(HttpDnsConstants.TAG, "HttpDnsPool::get" + " fail" + "#ERROR:UNKNOWN NET SSID!!!");
                return null;
            }

            final long starttime = System.currentTimeMillis();
            Cache cache = getFileCache(GSLB_CACHE_NAME);

            // Memory is refilled from the file entry for the current network, keeping only records
            // that are still valid.
            if (memoryCache.isEmpty()) {
                LogUtility.debug(HttpDnsConstants.TAG, "HttpDnsPool::load file cache" + " for ssid" + "#" + networkIdentifier);
                if (cache != null) {
                    final SsidDnsCache pool = (SsidDnsCache) cache.get(networkIdentifier);
                    if (null != pool) {
                        Map<String, DnsRecord> records = pool.records;
                        if (null != records && records.size() > 0) {
                            Iterator<Map.Entry<String, DnsRecord>> it = pool.records.entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry<String, DnsRecord> entry = it.next();
                                if (null != entry && !TextUtils.isEmpty(entry.getKey())) {
                                    String key = entry.getKey();
                                    DnsRecord val = entry.getValue();
                                    if (null != val && val.isValid()) {
                                        memoryCache.put(key, val);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            DnsRecord dnsCache = null;
            boolean fromDefault = false;
            // The default-host map is consulted only when memory is still empty after loading.
            // Example: if memory holds only a.com, a lookup for b.com returns null even when the
            // default map has b.com.
            if (!memoryCache.isEmpty()) {
                if (memoryCache.containsKey(hostname)) {
                    dnsCache = memoryCache.get(hostname);
                    if (null != dnsCache && !dnsCache.isValid()) {
                        dnsCache = null;
                    }
                }
            } else {
                if (cache != null) {
                    Map<String, DnsRecord> defDnsPool = (Map<String, DnsRecord>) cache.get(DEFAULT_CACHE_KEY);
                    if (defDnsPool != null && !defDnsPool.isEmpty()) {
                        dnsCache = defDnsPool.get(hostname);
                        if (null != dnsCache && dnsCache.isValid()) {
                            fromDefault = true;
                        } else {
                            dnsCache = null;
                        }
                    }
                }
            }
            // The saved default host record is the last fallback when the file cache is open.
            if (dnsCache == null && cache != null && HttpDnsConstants.DEFAULT_HOST.equals(hostname)) {
                // This record is returned without a validity check.
                dnsCache = (DnsRecord) cache.get(DEFAULT_DNS_CACHE_KEY);
            }

            if (dnsCache != null) {
                LogUtility.debug(HttpDnsConstants.TAG, "HttpDnsPool::get dnsCache isDefault:  "
                        + fromDefault + " ssid:" + networkIdentifier + "#" + hostname
                        + "#" + dnsCache + "#" + (System.currentTimeMillis() - starttime));
            }

            return dnsCache;
        }
    }

    /**
     * Counts a failure on the given address and rebuilds its host's record. The address replaces
     * its match in place, or, once failCount reaches maxFailCount, it is removed, reset to zero
     * and appended at the end. Example with maxFailCount 3 and addresses [A,B,C]: A's third
     * failure yields [B,C,A] with A's count at 0.
     */
    public void handleIpFail(DnsAddress ip) {
        synchronized (lock) {

            String networkIdentifier = NetStateMonitor.getInstance().getNetworkIdentifier();

            if (ip == null || TextUtils.isEmpty(ip.ip)) {
                return;
            }

            if (TextUtils.isEmpty(networkIdentifier)) {
                LogUtility.debug(HttpDnsConstants.TAG, "HttpDnsPool::handleIpFail" + "@ERROR:UNKNOWN NET SSID!!!");
                return;
            }

            ip.failCount++;
            DnsRecord old = memoryCache.get(ip.host);

            // Nothing changes unless memory already holds a record with addresses for this host.
            if (old != null && old.addresses != null && old.addresses.size() > 0) {
                List<DnsAddress> ipCaches = new ArrayList<DnsAddress>();
                for (DnsAddress ipCache : old.addresses) {
                    if (ip.matches(ipCache)) {
                        if (ip.failCount >= ip.maxFailCount) {
                            continue;
                        }
                        ipCaches.add(ip);
                    } else {
                        ipCaches.add(ipCache);
                    }
                }
                if (ip.failCount >= ip.maxFailCount) {
                    LogUtility.info("network", "ip " + ip + " fail reach max!");
                    ip.failCount = 0;
                    ipCaches.add(ip);
                }

                old.addresses = ipCaches;
                memoryCache.put(ip.host, old);

                Cache cache = getFileCache(GSLB_CACHE_NAME);
                if (cache != null) {
                    final SsidDnsCache ssidDnsCache = (SsidDnsCache) cache.get(networkIdentifier);
                    // The file copy is updated only when the current network's entry already
                    // contains the host, so failures never add hosts to the file cache.
                    if (ssidDnsCache != null && ssidDnsCache.records.containsKey(ip.host)) {
                        ssidDnsCache.records.put(ip.host, old);
                        cache.put(networkIdentifier, ssidDnsCache);
                    }
                }
            }

        }
    }

    /**
     * True when the current network's entry was written in the past and is younger than its TTL
     * minus one hour. Example: a TTL of 2 h with an age of 30 min gives true; an age of 70 min
     * gives false. With a TTL of one hour or less it is never available, so updates go ahead.
     */
    public boolean isCacheAvailable(String networkIdentifier) {
        synchronized (lock) {
            long time = System.currentTimeMillis();
            Cache cache = getFileCache(GSLB_CACHE_NAME);
            if (cache != null) {
                final SsidDnsCache ssidDnsPool = (SsidDnsCache) cache.get(networkIdentifier);

                if (ssidDnsPool != null && ssidDnsPool.updateTimeMs > 0
                        && ssidDnsPool.updateTimeMs < time) {
                    if (time - ssidDnsPool.updateTimeMs < (ssidDnsPool.ttlMs - 60 * 60000)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Looser than isCacheAvailable: the entry counts until its age passes TTL plus grace. The
     * manager uses this to decide whether to send history with a query.
     */
    public boolean isCacheValid() {
        synchronized (lock) {
            String networkIdentifier = NetStateMonitor.getInstance().getNetworkIdentifier();
            if (TextUtils.isEmpty(networkIdentifier)) {
                LogUtility.debug(HttpDnsConstants.TAG, "HttpDnsPool::put" + "@ERROR:UNKNOWN NET SSID!!!");
                return false;
            }
            Cache cache = getFileCache(GSLB_CACHE_NAME);
            if (cache != null) {
                final SsidDnsCache ssidDnsPool = (SsidDnsCache) cache.get(networkIdentifier);

                return ssidDnsPool != null && ssidDnsPool.updateTimeMs > 0
                        && System.currentTimeMillis() - ssidDnsPool.updateTimeMs
                        < ssidDnsPool.ttlMs + ssidDnsPool.graceMs;
            } else {
                return false;
            }
        }
    }

    public void saveDnsResult(DnsQueryResult response) {
        synchronized (lock) {

            String networkIdentifier = NetStateMonitor.getInstance().getNetworkIdentifier();

            if (TextUtils.isEmpty(networkIdentifier)) {
                LogUtility.debug(HttpDnsConstants.TAG, "HttpDnsPool::saveDnsResult" + " error" + "@UNKNOWN NET SSID!!!");
                return;
            }

            if (response == null || response.getCode() != 0) {
                LogUtility.debug(HttpDnsConstants.TAG, "HttpDnsPool::saveDnsResult" + " error" + "@"
                        + (response == null ? "result null" : response.getCode())
                        + " ssid:" + networkIdentifier);
                return;
            }

            long start = System.currentTimeMillis();
            Cache fCache = getFileCache(GSLB_CACHE_NAME);
            if (fCache != null) {
                // The old entry for this network and the default map are cleared before writing,
                // so a result without hosts leaves nothing stored for them.
                fCache.put(networkIdentifier, null);
                fCache.put(DEFAULT_CACHE_KEY, null);
            }
            memoryCache.clear();

            long setupTime = System.currentTimeMillis();
            if (response.getHosts() != null && response.getHosts().size() > 0) {
                // All records share one setupTime. The pool-level ttl, grace and stale values come
                // from the last host in the list.
                SsidDnsCache pool = new SsidDnsCache();

                for (DnsHostResult host : response.getHosts()) {
                    DnsRecord dnsCache = DnsRecord.from(
                            host,
                            setupTime);
                    memoryCache.put(host.getHost(), dnsCache);
                    pool.records.put(host.getHost(), dnsCache);
                    pool.graceMs = dnsCache.graceMs;
                    pool.ttlMs = dnsCache.ttlMs;
                    pool.staleMs = dnsCache.staleMs;
                    pool.updateTimeMs = setupTime;
                }

                if (fCache != null) {
                    fCache.put(networkIdentifier, pool);
                }
                LogUtility.debug(HttpDnsConstants.TAG, "HttpDnsPool::saveDnsResult "+ "ssid:" + networkIdentifier + " result: " + pool.toString());
            }

            if (response.getDefaultHosts() != null && response.getDefaultHosts().size() > 0) {
                // Default-host records live in a plain map, separate from the per-network entry,
                // and are persisted only when the file cache is open.
                Map<String, DnsRecord> dnsPools = new HashMap<String, DnsRecord>();

                for (DnsHostResult host : response.getDefaultHosts()) {
                    DnsRecord dnsCache = DnsRecord.from(
                            host,
                            setupTime);
                    dnsPools.put(host.getHost(), dnsCache);
                }

                if (fCache != null) {
                    fCache.put(DEFAULT_CACHE_KEY, dnsPools);
                }

                // The default host record is saved separately when the file cache is open.
                if (fCache != null && dnsPools.get(HttpDnsConstants.DEFAULT_HOST) != null) {
                    fCache.put(DEFAULT_DNS_CACHE_KEY,
                            dnsPools.get(HttpDnsConstants.DEFAULT_HOST));
                }
                LogUtility.debug(HttpDnsConstants.TAG,
                        "HttpDnsPool::saveDnsResult" + " default result: " + SsidDnsCache.describe(dnsPools));
            }
        }
    }

}
