/*
 * Central HTTPDNS controller, held as a singleton. It answers hostname lookups from HttpDnsPool,
 * throttles and issues GSLB queries through HttpDnsQuerier, and saves successful results into the
 * pool in onResult. It also applies gateway commands that can forbid HTTPDNS or clear its caches.
 * The querying flag admits one query at a time and is cleared by onResult whatever the outcome.
 * Lookups call pool.scheduleUpdate, whose handler thread calls tryNormalUpdate; that method checks
 * the interval and cache freshness before calling queryGslb.
 */
package com.nearme.network.httpdns;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.nearme.common.util.Singleton;
import com.nearme.network.NetworkClient;
import com.nearme.network.gateway.GatewayCommandManager;
import com.nearme.network.monitor.NetStateMonitor;
import com.nearme.network.util.LogUtility;
import com.nearme.network.util.NetAppUtil;

import dnscache.DnsAddress;
import dnscache.DnsRecord;
import dnsquery.DnsQueryParam;
import dnsquery.DnsQueryResult;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class HttpDnsManager implements HttpDnsQuerier.QueryCallback {

    private static final String PREFS_NAME = "httpdns_sp";

    public static final int SOURCE_NORMAL = 0;
    public static final int SOURCE_FORCE = 1;

    private long lastUpdateTime = 0; //上一次更新时间
    /**
     * Set by a forbid command and cleared by update, reset or none. While it is set, lookup
     * returns null and queryGslb does nothing.
     */
    private boolean forbidden = false;
    private long lastFailCheckTime = 0;//上一次更新失败的时间

    /**
     * 600000 ms is 10 minutes between normal update attempts; 10800000 ms is 3 hours between
     * failure-triggered updates.
     */
    private static final long UPDATE_INTERVAL_MS = 600000; //更新间隔.
    private static final long FAIL_CHECK_INTERVAL_MS = 10800000; //连接失败的IP最短重试间隔

    HttpDnsPool pool;
    Context context;
    NetworkClient engine;
    private boolean querying = false;
    private SharedPreferences prefs;

    private static Singleton<HttpDnsManager, Context> SINGLETON = new Singleton<HttpDnsManager, Context>() {
        @Override
        protected HttpDnsManager create(Context params) {
            return new HttpDnsManager();
        }
    };

    public static HttpDnsManager getInstance() {
        return SINGLETON.getInstance(null);
    }

    /**
     * A linear scan of the accepted codes 0 to 3; masked gateway values 4 to 7 are rejected here.
     */
    private boolean isValidCommand(int cmd) {
        for (int valid : GatewayCommandManager.VALID_COMMANDS) {
            if (cmd == valid) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResult(DnsQueryResult result) {
        // querying is cleared on every branch, so a failed query does not block later ones. Only a
        // result with code 0 is saved to the pool.
        if (result == null) {
            LogUtility.debug(HttpDnsConstants.TAG, "HttpDns::query failed" + "#result null");
            querying = false;
        } else if (result.getCode() != 0) {
            LogUtility.debug(HttpDnsConstants.TAG, "HttpDns::query failed" + "#result code: " + result.getCode());
            querying = false;
        } else {
            LogUtility.debug(HttpDnsConstants.TAG, "HttpDns::query success" + "#result " + result.getCode());
            pool.saveDnsResult(result);
            querying = false;
        }
    }

    public void resetUpdateTime() {
        //添加重置更新时间逻辑
        lastUpdateTime = 0;
    }

    public NetworkClient getNetworkEngine() {
        return engine;
    }

    public void reportIpFailure(DnsAddress address) {
        if (pool != null) {
            pool.handleIpFail(address);
        }
    }

    /**
     * Returns null when HTTPDNS is skipped (no network identifier, or forbidden). Returns a list,
     * possibly empty, when the pool was consulted. Every lookup except one for DEFAULT_HOST also
     * schedules a background update, which the pool drops if one is already queued.
     */
    public List<DnsAddress> lookup(String hostname) throws UnknownHostException {
        if (TextUtils.isEmpty(hostname)) {
            throw new UnknownHostException("HttpDns::lookup fail" + "#hostname is empty");
        }

        if (TextUtils.isEmpty(NetStateMonitor.getInstance().getNetworkIdentifier())) {
            return null;
        }

        if (forbidden) {
            LogUtility.debug(HttpDnsConstants.TAG, "HttpDns::lookup fail" + "#forbide");
            return null;
        }

        //会在后台的线程中更新. 如果更新时是异步或可线程安全,这里是不是需要同步？
        DnsRecord record = pool.getRecord(hostname);

        List<DnsAddress> list = new ArrayList<>();
        if (record != null) {
            list.addAll(record.addresses);
            LogUtility.debug(HttpDnsConstants.TAG, "HttpDns::lookup succ"
                    + "#" + record);
        }
        if (!HttpDnsConstants.DEFAULT_HOST.equals(hostname)) {
            pool.scheduleUpdate(SOURCE_NORMAL);
        }
        return list;
    }

    /**
     * fromLocal is true when the stored command is replayed at startup, and then only the
     * forbidden flag changes. Commands taken from a response also clear the pool. An update
     * without betterDefer forces a query at once, and sends history only while the cache is still
     * valid.
     */
    public void applyGslbCommand(int gatewayCmd, boolean fromLocal, boolean betterDefer) {
        if (!isValidCommand(gatewayCmd)) {
            return;
        }
        LogUtility.info(HttpDnsConstants.TAG, "HttpDns::performGslbCmd(" + gatewayCmd + "," + fromLocal + "," + betterDefer + ")");
        switch (gatewayCmd) {
            case GatewayCommandManager.CMD_FORBID:
                forbidden = true;
                if (!fromLocal) {
                    pool.clearAllCache();
                }
                break;
            case GatewayCommandManager.CMD_UPDATE:
                forbidden = false;
                if (!fromLocal) {
                    pool.clearAllCache();
                    if (!betterDefer) {
                        LogUtility.info(HttpDnsConstants.TAG, "HttpDns::forceUpdate");
                        queryGslb(HttpDnsQuerier.MODE_FORCE, pool.isCacheValid() ? HttpDnsCache.getHistory() : null);
                    }
                }
                break;
            case GatewayCommandManager.CMD_RESET:
                forbidden = false;
                if (!fromLocal) {
                    pool.clearAllCache();
                }
                break;
            case GatewayCommandManager.CMD_NONE:
                forbidden = false;
                break;
            default:
                break;
        }
    }

    public synchronized void queryGslb(int queryMode, List<DnsQueryParam> historyParams) {
        if (forbidden) {
            LogUtility.debug(HttpDnsConstants.TAG, "HttpDns::query" + " notry" + "#forbide query");
            return;
        }

        // A second call made while a query is in flight is dropped, not queued.
        if (querying) {
            return;
        }
        querying = true;
        HttpDnsQuerier.query(queryMode, historyParams, this);
    }

    public void setNetworkEngine(NetworkClient engine) {
        this.engine = engine;
    }

    public synchronized void tryFailUpdate() {
        String networkIdentifier = NetStateMonitor.getInstance().getNetworkIdentifier();
        if (TextUtils.isEmpty(networkIdentifier)) {
            LogUtility.debug(HttpDnsConstants.TAG, "HttpDnsPool::put" + "@ERROR:UNKNOWN NET SSID!!!");
            return;
        }

        if (querying) {
            return;
        }

        long time = System.currentTimeMillis();
        // Loaded from prefs on first use, so the 3-hour spacing survives restarts. Example: if the
        // last check was at T, a call at T+2h returns early; a call at T+3h plus 1 ms stores the
        // new time and queries.
        if (lastFailCheckTime <= 0) {
            lastFailCheckTime = prefs.getLong("lastFailCheckUpateTime", 0);
        }

        if (lastFailCheckTime > 0 && time - lastFailCheckTime <= FAIL_CHECK_INTERVAL_MS) {
            LogUtility.debug(HttpDnsConstants.TAG, "HttpDns::tryUpdate" + " notry" + " ssid:" + networkIdentifier + "#UPDATE INTERVAL INVALID");
            return;
        }

        lastFailCheckTime = time;
        prefs.edit().putLong("lastFailCheckUpateTime", lastFailCheckTime).apply();
        LogUtility.debug(HttpDnsConstants.TAG, "HttpDns::tryFailUpdate" + " ssid:" + networkIdentifier);
        queryGslb(HttpDnsQuerier.MODE_NORMAL, pool.isCacheValid() ? HttpDnsCache.getHistory() : null);
    }

    public synchronized void tryNormalUpdate(int source) {
        String networkIdentifier = NetStateMonitor.getInstance().getNetworkIdentifier();
        if (TextUtils.isEmpty(networkIdentifier)) {
            LogUtility.debug(HttpDnsConstants.TAG, "HttpDns::tryNormalUpdate" + " notry#ssid empty");
            return;
        }

        if (querying) {
            return;
        }

        if (source == SOURCE_NORMAL) {
            //不是强制间隔
            long time = System.currentTimeMillis();
            // The window is ignored when lastUpdateTime is in the future, for example after the
            // clock moved back. Example: last 1,000,000 and now 1,500,000 gives 500,000 ≤ 600,000,
            // so the method returns. SOURCE_FORCE skips this check and leaves lastUpdateTime
            // unchanged.
            if (lastUpdateTime > 0 && lastUpdateTime < time && time - lastUpdateTime <= UPDATE_INTERVAL_MS) {
                return;
            }
            // The time is stamped before the cache check, so an attempt stopped by a fresh cache
            // still starts a new 10-minute window.
            lastUpdateTime = time;
        }

        if (pool.isCacheAvailable(networkIdentifier)) {
            LogUtility.debug(HttpDnsConstants.TAG, "HttpDns::tryNormalUpdate" + " notry" + " ssid:" + networkIdentifier + "#cache available");
            return;
        }
        LogUtility.debug(HttpDnsConstants.TAG, "HttpDns::tryNormalUpdate" + " ssid:" + networkIdentifier + "#" + source);
        queryGslb(HttpDnsQuerier.MODE_NORMAL, pool.isCacheValid() ? HttpDnsCache.getHistory() : null);
    }

    /**
     * Constructing the pool also starts its handler thread and registers it for network state
     * changes.
     */
    private HttpDnsManager() {
        context = NetAppUtil.getContext();
        pool = new HttpDnsPool(context);
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
