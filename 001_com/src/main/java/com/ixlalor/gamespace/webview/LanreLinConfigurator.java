/*
 * Sets up the web-view caching library: init builds a config and installs it on the manager
 * singleton, and setDebugMode later edits the config the manager holds and pushes it back. The
 * cache's host list comes from a whitelist loaded on first request and kept in a static field for
 * the life of the process.
 */
package com.ixlalor.gamespace.webview;

import android.content.Context;
import android.util.Log;

import com.nearme.common.util.DeviceUtil;
import com.nearme.lanrelin.LanreLinConfig;
import com.nearme.lanrelin.LanreLinManager;
import com.nearme.lanrelin.util.CacheStorage;

import java.util.Set;

public class LanreLinConfigurator {

    private final static String TAG = "k";
    /**
     * Filled on the first call to loadWhitelist and reused after that.
     */
    private static Set<String> whitelistDomains;

    private static String buildUserAgent() {
        String brandPrefix = DeviceUtil.getPhoneBrand() + " Games";
        Log.d(TAG, "WebView userAgent prefix:" + brandPrefix);
        return brandPrefix;
    }

    /**
     * Synchronized so that concurrent first calls load the whitelist only once.
     */
    private static synchronized Set<String> loadWhitelist(Context context) {
        if (whitelistDomains == null) {
            whitelistDomains = WebViewWhitelist.getAllowedHosts();
        }
        return whitelistDomains;
    }

    public static void init(final Context context) {
        // 7 * 24 * 3600 * 1000 is 604,800,000 ms, which is seven days and still fits in an int.
        LanreLinConfig config = new LanreLinConfig.Builder()
                .setCacheExpireTime(7 * 24 * 3600 * 1000)
                .setUserAgent(buildUserAgent())
                .setPowerUsageLoader(new NetRequestEngine())
                .setCacheStorage(new CacheStorage() {
                    @Override
                    public Set<String> getHosts() {
                        // The whitelist is read when the library asks for hosts, not when init
                        // runs.
                        return loadWhitelist(context);
                    }
                })
                .setCacheEnabled(true)
                .build();
        LanreLinManager.getInstance().setConfig(config);
    }

    public static void setDebugMode(boolean debug) {
        LanreLinConfig config = LanreLinManager.getInstance().getConfig();
        // setDebug changes the config object the manager already holds, and updateConfig then
        // hands that config back to the manager.
        config.setDebug(debug);
        LanreLinManager.getInstance().updateConfig(config);
    }
}
