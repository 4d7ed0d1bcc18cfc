/*
 * Keeps the gateway command a server sends in the ocd and ogv response headers, persists the
 * newest one in shared preferences, and passes it to HttpDnsManager.applyGslbCommand, which turns
 * it into forbid, update or reset actions on the HTTPDNS pool. initGatewayCommand must run before
 * handleGatewayCommand, because it is the only place prefs is assigned; it also replays the stored
 * command in init mode. Separately, responses that carry an ols header have that value cached per
 * host. HttpDnsInterceptor adds the cached value back as a request header when no HTTPDNS route
 * exists for that host.
 */
package com.nearme.network.gateway;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.nearme.common.util.Singleton;
import com.nearme.network.httpdns.HttpDnsConstants;
import com.nearme.network.httpdns.HttpDnsManager;
import com.nearme.network.util.LogUtility;
import com.nearme.network.util.NetAppUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Response;
import okhttp3.internal.Util;

public class GatewayCommandManager {

    private static final String COMMAND_PREFS_NAME = "gateway_command";

    public static final int CMD_NONE = 0;
    public static final int CMD_UPDATE = 1;
    public static final int CMD_FORBID = 2;
    public static final int CMD_RESET = 3;

    /**
     * -1 means the command has not been loaded yet, so handleGatewayCommand reads prefs lazily
     * while it still holds -1.
     */
    private int gatewayCmd = -1;
    private long gatewayVersion = -1;

    /**
     * A concurrent map lets cacheResponseIdc and getIdc run on different threads; each value is
     * the last ols header seen for its host.
     */
    private Map<String, String> idcByHost = new ConcurrentHashMap<>();

    public static int[] VALID_COMMANDS = new int[] {
            CMD_NONE,
            CMD_UPDATE,
            CMD_FORBID,
            CMD_RESET
    };

    private static Singleton<GatewayCommandManager, Context> SINGLETON = new Singleton<GatewayCommandManager, Context>() {
        @Override
        protected GatewayCommandManager create(Context params) {
            return new GatewayCommandManager();
        }
    };

    private Context context;
    private SharedPreferences prefs;

    private void cacheIdc(String host, String idc) {
        LogUtility.debug("network", "cacheIdc : " + host + "#"  + idc);
        idcByHost.put(host, idc);
    }

    private String resolveHost(Response response) {
        String host = response.request().header("host");
        if (!TextUtils.isEmpty(host)) {
            return host;
        }
        host = response.request().url().host();
        if (!Util.verifyAsIpAddress(host)){
            return host;
        }
        return null;
    }

    public static GatewayCommandManager getInstance() {
        return SINGLETON.getInstance(null);
    }

    private void applyGatewayCommand(int gatewayCmd, boolean initMode, boolean betterDefer) {
        // Only the low three bits are kept. A value of 9 becomes 1 (update), while 6 stays 6 and
        // is then rejected by applyGslbCommand because it is not in VALID_COMMANDS.
        gatewayCmd = (gatewayCmd & 0x07);
        HttpDnsManager.getInstance().applyGslbCommand(gatewayCmd, initMode, betterDefer);
    }

    private synchronized void saveCommand(int gatewayCmd, long gatewayVersion) {
        this.gatewayCmd = gatewayCmd;
        this.gatewayVersion = gatewayVersion;
        prefs.edit().putInt("DnsGatewayCmd", this.gatewayCmd).apply();
        prefs.edit().putLong("DnsGatewayVersion", this.gatewayVersion).apply();
    }

    public void cacheResponseIdc(Response response) {
        if (!TextUtils.isEmpty(response.header(HttpDnsConstants.HEADER_OLS))) {
            String host = resolveHost(response);
            if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(response.header(HttpDnsConstants.HEADER_OLS))) {
                cacheIdc(host, response.header(HttpDnsConstants.HEADER_OLS));
            }
        }
    }

    public String getIdc(String host) {
        return idcByHost.get(host);
    }

    public synchronized void handleGatewayCommand(Response response) {
        if (response == null) {
            return;
        }
        try {
            // A missing or non-numeric header makes parsing throw NumberFormatException, which is
            // swallowed below, so ordinary responses without these headers change nothing.
            final int gatewayCmd = Integer.parseInt(response.header("ocd"));
            final long gatewayVersion = Long.parseLong(response.header("ogv"));

            if (gatewayVersion <= 0 || gatewayCmd < 0) {
                return;
            }

            if (this.gatewayCmd == -1) {
                this.gatewayCmd = prefs.getInt("DnsGatewayCmd", CMD_NONE);
                this.gatewayVersion = prefs.getInt("DnsGatewayVersion", 0);
            }

            // With no stored version yet, whatever the server sent is accepted. betterDefer is
            // set, so an update command clears caches without forcing an immediate query.
            if (this.gatewayVersion <= 0)
            {
                LogUtility.info("httpdns", "handleGatewayCommand first recv#local([" + this.gatewayCmd + "," + this.gatewayVersion + "], svr[" + gatewayCmd + "," + gatewayVersion + "]");
                saveCommand(gatewayCmd, gatewayVersion);
                applyGatewayCommand(gatewayCmd, false, true);
            }
            else if (gatewayVersion > this.gatewayVersion) {
                // Only strictly newer versions are applied. With local version 5, a response with
                // ogv 6 and ocd 1 is saved and triggers a forced refresh; ogv 5 or lower is
                // ignored.
                LogUtility.info("httpdns", "handleGatewayCommand new version#local([" + this.gatewayCmd + "," + this.gatewayVersion + "], svr[" + gatewayCmd + "," + gatewayVersion + "]");
                saveCommand(gatewayCmd, gatewayVersion);
                applyGatewayCommand(gatewayCmd, false, false);
            }
        }
        catch (NumberFormatException e) {}
        catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void initGatewayCommand() {
        context = NetAppUtil.getContext();
        prefs = context.getSharedPreferences(COMMAND_PREFS_NAME, Context.MODE_PRIVATE);
        gatewayCmd = prefs.getInt("DnsGatewayCmd", CMD_NONE);
        gatewayVersion = prefs.getLong("DnsGatewayVersion", 0);
        LogUtility.debug(HttpDnsConstants.TAG, "initGatewayCommand [" + gatewayCmd + "," + gatewayVersion + "]");
        // Because initMode is true, applyGslbCommand only sets the forbidden flag from the stored
        // command, without clearing caches or querying.
        applyGatewayCommand(gatewayCmd, true, false);
    }

    private GatewayCommandManager() {
    }
}
